/*
 * Binds the views of an egg detail screen into an EggDetailActivity's fields, wires three click
 * handlers, and removes the same bindings in unbind. The constructor looks up each view by id in
 * the given source view and assigns it to a widget field. For the convert, convertGems and back
 * controls, it also keeps the view in a private field so unbind can later detach its listener.
 * unbind may run only once per binding: it clears the target reference first, so a second call
 * throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how unbind detects a repeat call.
     */
    private EggDetailActivity target;

    /**
     * The three views that take clicks are kept here only so unbind can remove their listeners;
     * back has no field on the target.
     */
    private View convertView;
    private View convertGemsView;
    private View backView;

    public EggDetailActivity_ViewBinding(final EggDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is absent from source
        // or the view has a different type, so the layout must contain every id bound here.
        target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
        target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
        target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
        target.gameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'gameNumber'", TextView.class);
        target.deadLineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadLineState'", TextView.class);
        target.enablePrice = Utils.findRequiredViewAsType(source, R.id.enable_price, "field 'enablePrice'", TextView.class);
        // convert is both a field and a click target, so the view is found once untyped, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.convert, "field 'convert' and method 'convert'");
        target.convert = Utils.castView(view, R.id.convert, "field 'convert'", TextView.class);
        convertView = view;
        // DebouncingOnClickListener ignores further taps until the current one is released, so a
        // quick double tap calls target.convert() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.convert();
            }
        });
        view = Utils.findRequiredView(source, R.id.convert_gems, "field 'convertGems' and method 'convertGems'");
        target.convertGems = Utils.castView(view, R.id.convert_gems, "field 'convertGems'", TextView.class);
        convertGemsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.convertGems();
            }
        });
        target.gameNumberLayout = Utils.findRequiredViewAsType(source, R.id.game_number_layout, "field 'gameNumberLayout'", RelativeLayout.class);
        target.synthesizeLayout = Utils.findRequiredViewAsType(source, R.id.synthesize_layout, "field 'synthesizeLayout'", RelativeLayout.class);
        target.firstIV = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIV'", ImageView.class);
        target.secondIV = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'secondIV'", ImageView.class);
        target.thirdIV = Utils.findRequiredViewAsType(source, R.id.third_iv, "field 'thirdIV'", ImageView.class);
        target.ivSynthesize = Utils.findRequiredViewAsType(source, R.id.iv_synthesize, "field 'ivSynthesize'", ImageView.class);
        target.ivHighSynthesize = Utils.findRequiredViewAsType(source, R.id.iv_high_synthesize, "field 'ivHighSynthesize'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvCurrLv = Utils.findRequiredViewAsType(source, R.id.tv_curr_lv, "field 'tvCurrLv'", TextView.class);
        // layoutGems uses the untyped lookup, so the target field receives a plain View.
        target.layoutGems = Utils.findRequiredView(source, R.id.layout_gems, "field 'layoutGems'");
        target.convertGemDesc = Utils.findRequiredViewAsType(source, R.id.convert_to_gems_desc, "field 'convertGemDesc'", TextView.class);
        target.layoutCoins = Utils.findRequiredViewAsType(source, R.id.layout_coins, "field 'layoutCoins'", RelativeLayout.class);
        target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // back is only a click target: the view is kept for unbind but never assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and nulling this.target before anything else makes a second unbind throw instead
        // of clearing fields twice.
        EggDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor so the activity stops holding the widgets after
        // unbinding.
        target.dollImage = null;
        target.dollName = null;
        target.timestamp = null;
        target.result = null;
        target.gameNumber = null;
        target.deadLineState = null;
        target.enablePrice = null;
        target.convert = null;
        target.convertGems = null;
        target.gameNumberLayout = null;
        target.synthesizeLayout = null;
        target.firstIV = null;
        target.secondIV = null;
        target.thirdIV = null;
        target.ivSynthesize = null;
        target.ivHighSynthesize = null;
        target.tvLevel = null;
        target.tvCurrLv = null;
        target.layoutGems = null;
        target.convertGemDesc = null;
        target.layoutCoins = null;
        target.tvTitle=null;

        // Listeners are detached before the saved views are dropped, so the views no longer hold
        // anonymous listeners that call into the activity.
        convertView.setOnClickListener(null);
        convertView = null;
        convertGemsView.setOnClickListener(null);
        convertGemsView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
