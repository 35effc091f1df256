package support.guard;

import support.FunctionBase;

import java.io.Serializable;

/**
 * A function with a defined number of parameters.
 */
public interface ArityFunction extends FunctionBase, Serializable {
    /**
     * The number of parameters this function takes.
     */
    public int getArity();
}
