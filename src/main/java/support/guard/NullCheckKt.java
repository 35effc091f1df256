/*
 * Static helpers that build null-related exceptions and throw them after sanitizeStackTrace strips
 * this class's own frames, so each trace starts at the calling code. areEqual adds a null-safe
 * comparison.
 */
package support.guard;

import app.text.TextBuilder;
import support.NullValueException;

import java.util.Arrays;
import java.util.List;

public class NullCheckKt {
    public NullCheckKt() {
    }

    public static void throwNpe() {
        NullValueException exception = new NullValueException();
        throw (NullValueException) sanitizeStackTrace(exception);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            IllegalStateException exception = new IllegalStateException(TextBuilder.concatStrings(name, " must not be null"));
            throw (IllegalStateException) sanitizeStackTrace(exception);
        }
    }

    public static void throwParameterNull(String parameterName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // With the usual frame layout, index 0 is getStackTrace, 1 is this method and 2 is its
        // caller, so index 3 names the method that called that caller. A shallower stack throws
        // ArrayIndexOutOfBoundsException.
        StackTraceElement caller = stackTrace[3];
        String className = caller.getClassName();
        String methodName = caller.getMethodName();
        IllegalArgumentException exception = new IllegalArgumentException("Parameter specified as non-null is null: method " + className + "." + methodName + ", parameter " + parameterName);
        throw (IllegalArgumentException) sanitizeStackTrace(exception);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; otherwise the first value's equals method decides.
        return first == null ? second == null : first.equals(second);
    }

    // Drops every stack frame up to and including the last one from this class.
    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        String className = NullCheckKt.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;

        for(int index = 0; index < length; ++index) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }

        List frames = Arrays.asList(stackTrace);
        // The trace [NullCheckKt.throwNpe, Caller.run, Main.main] has lastIndex 0 and becomes
        // [Caller.run, Main.main]. If no frame comes from this class, lastIndex stays -1 and the
        // whole trace is kept.
        frames = frames.subList(lastIndex + 1, length);
        throwable.setStackTrace((StackTraceElement[])frames.toArray(new StackTraceElement[frames.size()]));
        return throwable;
    }
}
