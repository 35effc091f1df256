/*
 * Checks that TextBuilder.appendViewLabel appends to a builder the same text that RecyclerView's
 * package-private exceptionLabel() gives for one view, read here through Robolectric's
 * ReflectionHelpers.
 */
package com.example.love_review;

import static org.junit.Assert.*;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import app.text.TextBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** app.text.TextBuilder.appendViewLabel stands in for RecyclerView's package-private exceptionLabel(). */
@RunWith(RobolectricTestRunner.class)
public class TextBuilderTest {

    @Test
    public void viewLabelIsRecyclerViewsExceptionLabel() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        String label = ReflectionHelpers.callInstanceMethod(view, "exceptionLabel");
        // The result is the builder's whole text, so the prefix stays in front.
        assertEquals("rows:" + label, TextBuilder.appendViewLabel(view, new StringBuilder("rows:")));
    }
}
