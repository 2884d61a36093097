/*
 * Fills the six view fields of InviteMarqueeView from a source view by id, and clears them again
 * on unbind.
 */
package com.drabenix.wawaji.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class InviteMarqueeView_ViewBinding implements Unbinder {

    private InviteMarqueeView target;

    public InviteMarqueeView_ViewBinding(InviteMarqueeView target, View source) {
        this.target = target;
        // findRequiredView throws with the given field description when an id is absent, so a
        // layout missing any of these ids fails at bind time.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteMarqueeView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.root = null;
        target.layout1 = null;
        target.iv1 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
    }
}
