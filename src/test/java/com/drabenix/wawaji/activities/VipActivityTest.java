/*
 * Opens the VIP screen through the PayTestServer rule and waits for the progress text to end in
 * 0%. It then checks the first level's tip text and that the VIP mark is hidden. Clicking be_vip
 * must start the top-up screen.
 */
package com.drabenix.wawaji.activities;

import static com.drabenix.wawaji.mvp.view.acitvity.PayTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.PayTestServer;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP screen shows the server's first level and the progress towards it, and leads to top-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class VipActivityTest {
    @Rule
    public final PayTestServer stand = new PayTestServer();

    @Test
    public void showsProgressTowardsTheFirstLevelAndLeadsToTopUp() throws Exception {
        VipActivity activity = stand.start(VipActivity.class, null);
        TextView progress = activity.findViewById(R.id.current_progress);
        // The progress text is filled in asynchronously, so the test waits for its percentage
        // before asserting.
        await(() -> progress.getText().toString().endsWith("0%"));

        assertEquals(activity.getString(R.string.vip_progress, "0%"), progress.getText().toString());
        assertEquals("累积充值满10元，即可成为VIP（购买期卡不计算在内）",
                ((TextView) activity.findViewById(R.id.vip_tip1)).getText().toString());
        // With 0% progress the user is not VIP, so the mark is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.vip_mark).getVisibility());

        activity.findViewById(R.id.be_vip).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopUpActivity.class.getName(), started.getComponent().getClassName());
    }
}
