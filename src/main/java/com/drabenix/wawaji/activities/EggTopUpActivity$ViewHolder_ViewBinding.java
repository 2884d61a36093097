/*
 * Binds the six child views of one egg top-up list row into the fields of an
 * EggTopUpActivity.ViewHolder, and later clears them. The constructor finds each view by id in the
 * inflated row and casts it to the field's type, failing if an id is missing. unbind nulls the
 * same six fields and works only once per binding, because a second call throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggTopUpActivity$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a later unbind can tell the binding was
     * already released.
     */
    private EggTopUpActivity.ViewHolder target;

    public EggTopUpActivity$ViewHolder_ViewBinding(EggTopUpActivity.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name only labels the error raised when this id is missing from the row
        // layout or has the wrong view type.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", ConstraintLayout.class);
        target.coinsNum = Utils.findRequiredViewAsType(source, R.id.coins_num, "field 'coinsNum'", TextView.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vip'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        EggTopUpActivity.ViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // clearing a holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLayout = null;
        target.coinsNum = null;
        target.vip = null;
        target.price = null;
        target.tvTag = null;
        target.desc = null;
    }
}
