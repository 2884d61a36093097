/*
 * Drives the address list screen and its edit form under Robolectric, and checks each outcome by
 * reading the server's address feed rather than trusting the list alone. The single test adds two
 * addresses through `save`, reloads the list, renames the first row, makes the second the default
 * and deletes the first, so each step depends on the rows the earlier steps left at positions 0
 * and 1. `button` and `row` reach views the test cannot look up by id: a dialog button found by
 * its label, and a list row that only exists once the RecyclerView has been laid out.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.TestWaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Addresses are added, edited, made the default and deleted from the address screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWaApplication.class)
public class AddressManagerActivityTest {
    @Rule public final PrizeServer prizes = new PrizeServer();

    /**
     * Depth-first search over the view tree, checking the root itself first, returning the first
     * Button whose label equals `text` exactly, or null when none matches; the picker's confirm
     * button is found this way by its label.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills in the form and saves; the screen finishes once the server has the address. */
    private void save(Intent intent, String name) {
        // `setup()` runs the form through create, start and resume, so its bound views exist
        // before the fields are written.
        ActivityController<EditAddressActivity> form = Robolectric.buildActivity(EditAddressActivity.class, intent).setup();
        EditAddressActivity edit = form.get();
        edit.name.setText(name);
        edit.phoneNum.setText("13800138000");
        edit.addressDetail.setText("科技园南路一号");
        // Clicking the location field opens a picker dialog, and the newest dialog is taken as
        // that picker so its confirm button can accept the current choice.
        edit.findViewById(R.id.location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        button(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
        edit.findViewById(R.id.save).performClick();
        // `waitFor` returns whether the condition came true, so a save that never finishes the
        // form fails the test instead of passing silently.
        assertTrue(PrizeServer.waitFor(edit::isFinishing));
    }

    private AddressListResp feed() {
        // Reads the address list straight from the service with the current token and blocks for
        // the first emission, so assertions see what the server stored, independent of the screen.
        return ApiClient2.getService().getAddressFeed(UserUtils.getToken(), null).blockingFirst();
    }

    /**
     * The RecyclerView is not laid out on its own here, so it is scrolled, measured and laid out
     * at 480 by 4000 pixels before asking for the row; null means no holder is bound for that
     * position yet, and callers poll until it appears.
     */
    private static View row(AddressManagerActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void addEditSetDefaultAndDelete() {
        AddressManagerActivity activity = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        // The add button starts the edit form, and the intent it started is handed to `save`, so
        // the form is built exactly as the list screen asked for it.
        activity.findViewById(R.id.add_address).performClick();
        save(shadowOf(activity).getNextStartedActivity(), "张三");
        save(new Intent(activity, EditAddressActivity.class), "李四");
        assertEquals(2, feed().getAddresses().size());
        // The list is reloaded after both saves, and the wait requires row 1 to be bound with its
        // name view, so both rows exist before any row is clicked.
        activity.loadAddresses(true);
        assertTrue(PrizeServer.waitFor(() -> row(activity, 1) != null && row(activity, 1).findViewById(R.id.name) != null));

        row(activity, 0).findViewById(R.id.edit).performClick();
        // The edit button on row 0 starts the form for that address; after the rename, index 0 of
        // the feed is expected to carry the new name, which relies on the list and the feed having
        // the same order.
        save(shadowOf(activity).getNextStartedActivity(), "张三丰");
        assertEquals("张三丰", feed().getAddresses().get(0).getName());

        // The second address's id is captured before any change, because the delete below shifts
        // it to index 0.
        String second = feed().getAddresses().get(1).get_id();
        row(activity, 1).findViewById(R.id.default_address).performClick();
        // `getAddress()` of the feed holds the default address's id, which is polled until it
        // becomes the second address.
        assertTrue(PrizeServer.waitFor(() -> second.equals(feed().getAddress())));

        // Deleting row 0 first shows a confirmation dialog, and only its positive button sends the
        // delete.
        row(activity, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(PrizeServer.waitFor(() -> feed().getAddresses().size() == 1));
        assertEquals(second, feed().getAddresses().get(0).get_id());
        // After the first address is deleted, the one left is the second address and is still the
        // default.
        assertEquals(second, feed().getAddress());
    }
}
