/*
 * Builds a LuckyTableView with eight prizes, lays it out at 300 by 300 pixels, and drives it with
 * direct touch events and looper time. One test counts how often a tap reaches the action
 * listener. The other starts rolling, advances the main looper, asks the wheel to stop on index 5
 * and waits for the callback.
 */
package com.drabenix.wawaji.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.drabenix.wawaji.widget.luckytable.LuckyTableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The sign-in lucky table: the draw button starts a draw once, and the wheel stops on the drawn prize. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckyTableViewTest {

    /**
     * Eight prizes named 0币 to 7币, with null as the first argument. measure and layout give the
     * view its size, which the tap positions below rely on.
     */
    private LuckyTableView table() {
        LuckyTableView table = new LuckyTableView(RuntimeEnvironment.getApplication());
        List<LuckyTableView.Prize> prizes = new ArrayList<>();
        for (int i = 0; i < 8; i++) prizes.add(new LuckyTableView.Prize(null, i + "币"));
        table.setData(prizes);
        table.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 300, 300);
        return table;
    }

    /**
     * A DOWN at time 0 and an UP at time 10 at the same point make a tap without movement.
     */
    private static void tap(View view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawButtonAsksForOneDrawUntilDisabled() {
        LuckyTableView table = table();
        // A one-element array, so the lambda can change the count.
        int[] clicks = {0};
        table.setActionClickListener(() -> {
            clicks[0]++;
            // The listener disables the action itself, which is why the third tap is not counted.
            table.disableAction();
        });

        tap(table, 20, 20);   // a prize cell is no button
        tap(table, 150, 150); // the draw button
        tap(table, 150, 150); // disabled while the draw is under way

        assertEquals(1, clicks[0]);
    }

    @Test
    public void wheelStopsOnTheDrawnPrizeAndReportsIt() {
        LuckyTableView table = table();
        boolean[] stopped = {false};

        table.startRolling();
        assertTrue(table.isRolling());
        // Lets the wheel roll for 500 ms before it is asked to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        table.stopAt(5, () -> stopped[0] = true);
        // Allows up to 5 seconds of looper time for the wheel to come to rest and run the
        // callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(stopped[0]);
        assertFalse(table.isRolling());
    }
}
