/*
 * ButterKnife binding for the fragment: the constructor resolves the eight views from the inflated
 * layout and assigns them to the fragment's fields, and unbind releases them. layoutMyEgg and
 * awardView are looked up with findRequiredView, so any view type fits; the others must match
 * their declared classes or binding fails.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.FitHeightImage;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EggFragment_ViewBinding implements Unbinder {
    private EggFragment target;

    public EggFragment_ViewBinding(EggFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layoutMyEgg = Utils.findRequiredView(source, R.id.layout_my_eggs, "field 'layoutMyEgg'");
        target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img_egg, "field 'topImg'", FitHeightImage.class);
        target.awardView = Utils.findRequiredView(source, R.id.award_layout, "field 'awardView'");
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageWithFrameView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'content'", TextView.class);
        target.tvTicketsNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketsNum'", TextView.class);
    }

    /**
     * Clears the target reference before anything else, so a repeated call throws
     * IllegalStateException. Each field is then nulled so the fragment stops holding its destroyed
     * view tree.
     */
    @Override
    public void unbind() {
        EggFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.layoutMyEgg = null;
        target.topImg = null;
        target.awardView = null;
        target.portrait = null;
        target.content = null;
        target.tvTicketsNum = null;
    }
}
