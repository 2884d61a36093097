package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A new address is refused, with the app's message and without a call to the server, while the
 * receiver's name is shorter than two characters, the phone number is not 11 digits starting with
 * 1, or no region is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class EditAddressRulesTest {
    /** Logged in, as the app opens this screen: its own address request then answers ok, with no toast of its own. */
    @Rule
    public final PrizeServer prizes = new PrizeServer();

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void refusesShortNameBadPhoneAndMissingRegion() {
        EditAddressActivity activity = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        activity.addressDetail.setText("科技园南路一号");

        activity.name.setText("张");
        activity.phoneNum.setText("13800138000");
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.name_not_less_than_two_words), latestToast());

        activity.name.setText("张三");
        activity.phoneNum.setText("2380013800");
        activity.save();
        assertEquals(activity.getString(R.string.input_correct_phone), latestToast());

        activity.phoneNum.setText("13800138000");
        activity.save();
        assertEquals(activity.getString(R.string.please_select_area), latestToast());

        assertFalse(prizes.server.calls().contains("address/create"));
    }
}
