/*
 * Binds BackToTuibiDialogFragment's @BindView fields to views in the inflated layout and routes
 * clicks on enter_room and cancel_baji to enterRoom() and close(). The constructor performs every
 * lookup and throws if a required view is absent. It keeps the two clickable views so that
 * unbind() can detach their listeners. unbind() nulls the fragment's fields and may be called only
 * once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class BackToTuibiDialogFragment_ViewBinding implements Unbinder {
    private BackToTuibiDialogFragment target;

    /**
     * These are kept apart from the target's fields because unbind clears those fields before it
     * detaches the listeners.
     */
    private View viewEnterRoom;
    private View viewCancelBaji;

    public BackToTuibiDialogFragment_ViewBinding(final BackToTuibiDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title0, "field 'tvTitle'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.tvBajiTime = Utils.findRequiredViewAsType(source, R.id.tv_baji_time, "field 'tvBajiTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.enter_room, "field 'enterRoom' and method 'enterRoom'");
        target.enterRoom = view;
        viewEnterRoom = view;
        // The debouncing listener filters rapid repeat clicks, which limits back-to-back enterRoom
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterRoom();
            }
        });
        target.tipMaintaince = Utils.findRequiredView(source, R.id.tip_maintance, "field 'tipMaintaince'");
        view = Utils.findRequiredView(source, R.id.cancel_baji, "field 'cancelBaji' and method 'close'");
        // cancelBaji is both a bound TextView and a click target, so the view is found once and
        // then cast.
        target.cancelBaji = Utils.castView(view, R.id.cancel_baji, "field 'cancelBaji'", TextView.class);
        viewCancelBaji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        BackToTuibiDialogFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above fire on any later call.
        this.target = null;

        target.tvTitle = null;
        target.cover = null;
        target.tvBajiTime = null;
        target.enterRoom = null;
        target.tipMaintaince = null;
        target.cancelBaji = null;
        target.ivClose = null;

        viewEnterRoom.setOnClickListener(null);
        viewEnterRoom = null;
        viewCancelBaji.setOnClickListener(null);
        viewCancelBaji = null;
    }
}
