/*
 * Connects InviteSucceedDialogFragment to its inflated view. The constructor fills the fragment's
 * two view fields and routes taps on the close view to close(); unbind later clears those
 * references and the listener. A view missing from the layout makes the constructor fail.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class InviteSucceedDialogFragment_ViewBinding implements Unbinder {
    private InviteSucceedDialogFragment target;

    private View closeView;

    public InviteSucceedDialogFragment_ViewBinding(final InviteSucceedDialogFragment target, View source) {
        this.target = target;

        View view;
        target.roundLayout = Utils.findRequiredViewAsType(source, R.id.roundLayout, "field 'roundLayout'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        // The debouncing listener ignores taps that arrive before the previous tap has been
        // handled, so a quick double tap does not run close() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        InviteSucceedDialogFragment target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundLayout = null;
        target.textView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
