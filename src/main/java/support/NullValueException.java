/*
 * An unchecked NullPointerException subtype with no message; catching NullPointerException also
 * catches it.
 */
package support;

/**
 * Thrown by NullCheckKt.throwNpe when a value that must not be null is null. It is unchecked, so
 * it can be thrown from methods that declare no exceptions.
 */
public class NullValueException extends NullPointerException {
    public NullValueException() {
        super();
    }
}
