/*
 * Asserts how support.guard.NullCheckKt reports nulls. checkNotNull passes a value and otherwise
 * throws IllegalStateException naming the expression. Its trace, and those of throwNpe and of
 * rangeEquals given a null, start outside the checker. areEqual treats two nulls as equal.
 */
package com.example.love_review;

import static org.junit.Assert.*;

import app.card.listeners.CoreUtils;
import support.NullValueException;
import support.guard.NullCheckKt;
import org.junit.Test;

/** support.guard.NullCheckKt: the null checks name the culprit and start their trace at the caller. */
public class NullCheckKtTest {

    @Test
    public void checksThrowWithTracesTrimmedToTheCaller() {
        NullCheckKt.checkNotNull("v", "x");
        IllegalStateException state = assertThrows(IllegalStateException.class, () -> NullCheckKt.checkNotNull(null, "foo()"));
        assertEquals("foo() must not be null", state.getMessage());
        // The top frame is this test class, so the frames of checkNotNull itself were cut from the
        // trace.
        assertEquals(getClass().getName(), state.getStackTrace()[0].getClassName());

        NullPointerException npe = assertThrows(NullValueException.class, () -> NullCheckKt.throwNpe());
        assertEquals(getClass().getName(), npe.getStackTrace()[0].getClassName());

        // The method named in the message depends on the platform's stack depth; the parameter does not.
        IllegalArgumentException param = assertThrows(IllegalArgumentException.class,
                () -> CoreUtils.rangeEquals(new byte[0], 0, null, 0, 0));
        assertTrue(param.getMessage().startsWith("Parameter specified as non-null is null: method "));
        assertTrue(param.getMessage().endsWith(", parameter b"));
        StackTraceElement top = param.getStackTrace()[0];
        assertEquals(CoreUtils.class.getName() + ".rangeEquals", top.getClassName() + "." + top.getMethodName());

        Throwable foreign = new Throwable();
        int frames = foreign.getStackTrace().length;
        // A Throwable made here never went through the checks, so sanitizing it must keep every
        // frame.
        assertEquals(frames, NullCheckKt.sanitizeStackTrace(foreign).getStackTrace().length);
    }

    @Test
    public void areEqualHandlesNulls() {
        assertTrue(NullCheckKt.areEqual(null, null));
        assertFalse(NullCheckKt.areEqual(null, "x"));
        assertFalse(NullCheckKt.areEqual("x", null));
        // new String gives a second object, so this holds only if areEqual compares by equals.
        assertTrue(NullCheckKt.areEqual("a", new String("a")));
    }
}
