/*
 * Shows PreparingDialog(1) in a bare FragmentActivity under TestWaApplication, recreates the
 * activity and finds the restored dialog again by tag in the new fragment manager. A white title
 * is how the test tells that the room look survived. Posting CloseDialogEvent on the default
 * EventBus and then draining the main looper checks that the restored instance still reacts to the
 * event and closes.
 */
package com.drabenix.wawaji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.utils.CloseDialogEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The rooms' preparing dialog comes back in its room look when the screen is recreated (e.g. a
 * rotation), and the close event still closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class PreparingDialogTest {

    @Test
    public void comesBackWhenTheScreenIsRecreatedAndClosesOnTheEvent() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A recreated fragment is rebuilt by the fragment manager, not through this constructor,
        // so the argument must be kept in state for the room look to return.
        new PreparingDialog(1).show(screen.get().getSupportFragmentManager(), "PreparingDialogFragment");
        screen.get().getSupportFragmentManager().executePendingTransactions();

        screen.recreate();
        // Fetched after recreate, because the old activity's manager belongs to the destroyed
        // activity.
        FragmentManager fm = screen.get().getSupportFragmentManager();
        TextView word = fm.findFragmentByTag("PreparingDialogFragment").getView().findViewById(R.id.tvTitle);
        assertEquals(Color.WHITE, word.getCurrentTextColor());

        EventBus.getDefault().post(new CloseDialogEvent());
        // Runs whatever the event or the dismissal posted to the main looper before the absence is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("PreparingDialogFragment"));
    }
}
