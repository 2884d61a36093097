/*
 * ButterKnife binding for one egg-machine row: the constructor looks up the eight row views in the
 * inflated item and assigns them to the holder's fields, and unbind clears them.
 * Utils.findRequiredViewAsType fails at bind time if an id is missing or has the wrong view type,
 * naming the field in its message.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggFragment$EggItemViewHolder_ViewBinding implements Unbinder {
    private EggFragment.EggItemViewHolder target;

    public EggFragment$EggItemViewHolder_ViewBinding(EggFragment.EggItemViewHolder target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.tvEggDesc = Utils.findRequiredViewAsType(source, R.id.tv_egg_desc, "field 'tvEggDesc'", TextView.class);
        target.eggAwardDesc = Utils.findRequiredViewAsType(source, R.id.egg_award_desc, "field 'eggAwardDesc'", TextView.class);
        target.tvEggPrice = Utils.findRequiredViewAsType(source, R.id.tv_egg_price, "field 'tvEggPrice'", TextView.class);
    }

    /**
     * Nulls the target first, so a second call throws IllegalStateException instead of clearing
     * twice. Then every bound field is reset so the holder no longer references its views.
     */
    @Override
    public void unbind() {
        EggFragment.EggItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.tvEggDesc = null;
        target.eggAwardDesc = null;
        target.tvEggPrice = null;
    }
}
