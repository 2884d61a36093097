/*
 * Calls ClickUtils' two guards directly: isFastClick, keyed by view id, and isGlobalFastClick,
 * which takes no view.
 */
package com.drabenix.wawaji.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The double-click guard: a repeat within the interval is refused, per view id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickUtilsTest {

    @Test
    public void secondClickOfTheSameViewWithinTheIntervalIsFast() {
        View first = new View(RuntimeEnvironment.getApplication());
        first.setId(1001);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(1002);

        // The first click on id 1001 passes and a second click within 1000 ms is refused. Id 1002
        // keeps its own record, and a null view is never refused.
        assertFalse(ClickUtils.isFastClick(first, 1000));
        assertTrue(ClickUtils.isFastClick(first, 1000));
        assertFalse(ClickUtils.isFastClick(other, 1000));
        assertFalse(ClickUtils.isFastClick(null, 1000));
    }

    @Test
    public void globalGuardRefusesARepeat() {
        // The result is ignored. This call records a click, and the next call, with a 60-second
        // interval, then counts as a repeat.
        ClickUtils.isGlobalFastClick(0);
        assertTrue(ClickUtils.isGlobalFastClick(60_000));
    }
}
