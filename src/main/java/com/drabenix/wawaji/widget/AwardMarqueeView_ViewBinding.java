/*
 * Binds the child views of an AwardMarqueeView layout into its fields, acting as a ButterKnife
 * Unbinder. The constructor looks up each view by id inside source and casts it where a type is
 * given. The lookup fails at once if a required id is missing. unbind() nulls every field again
 * and may be called only once.
 */
package com.drabenix.wawaji.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

/**
 * Holds the bound view until unbind() clears it, which makes a second unbind detectable.
 */
public class AwardMarqueeView_ViewBinding implements Unbinder {
    private AwardMarqueeView target;

    public AwardMarqueeView_ViewBinding(AwardMarqueeView target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", MarqueeTextView.class);
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", MarqueeTextView.class);
    }

    @Override
    public void unbind() {
        AwardMarqueeView target = this.target;
        // A second unbind() throws here because this.target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.layout1 = null;
        target.iv1 = null;
        target.tv1 = null;
        target.layout2 = null;
        target.iv2 = null;
        target.tv2 = null;
    }
}
