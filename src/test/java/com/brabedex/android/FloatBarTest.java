/*
 * Launches the game, then checks that showFloatBar appends one view to the content and
 * hideFloatBar detaches that same view.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The float bar is added to and removed from the activity's content.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBarTest {

    @Test
    public void floatBarAddsAndRemovesView() {
        ViewGroup content = TestApp.launch().get().findViewById(android.R.id.content);
        // The current child count is the baseline, since the banner may already be in content.
        int n = content.getChildCount();
        Helper.showFloatBar();
        assertEquals(n + 1, content.getChildCount());
        // The bar is appended at the end, index n.
        View bar = content.getChildAt(n);
        Helper.hideFloatBar();
        assertEquals(n, content.getChildCount());
        assertNull(bar.getParent());
    }
}
