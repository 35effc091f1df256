package support;

/**
 * Marker for function types. It declares no members; ArityFunction adds the parameter count.
 */
public interface FunctionBase {
}
