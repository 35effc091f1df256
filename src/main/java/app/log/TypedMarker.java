/*
 * Generic marker interface with no members; it carries only its type parameter.
 */
package app.log;

public interface TypedMarker<T> {

}
