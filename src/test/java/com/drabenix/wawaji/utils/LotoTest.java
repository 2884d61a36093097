/*
 * Initializes Loto and draws 2000 values from each source, checking randomBelow(10) in [0, 10) and
 * randomFloat in [0, 1).
 */
package com.drabenix.wawaji.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Loto's draws from the native generator stay in the ranges its callers use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LotoTest {

    @Test
    public void drawsStayInRange() {
        // Initialized with null and no other set-up.
        Loto.initialize(null);
        for (int i = 0; i < 2000; i++) {
            int below = Loto.randomBelow(10);
            float f = Loto.randomFloat();
            assertTrue(below >= 0 && below < 10);
            assertTrue(f >= 0f && f < 1f);
        }
        // A bound of 0 yields 0 rather than an exception.
        assertEquals(0, Loto.randomBelow(0));
    }
}
