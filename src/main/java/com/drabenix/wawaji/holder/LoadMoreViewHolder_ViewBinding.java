/*
 * Performs the ButterKnife binding for LoadMoreViewHolder. The constructor looks up each view by
 * id in the source view and assigns it to the matching holder field, and unbind nulls those fields
 * again. unbind works once; a second call throws.
 */
package com.drabenix.wawaji.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.zww.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
    private LoadMoreViewHolder target;

    public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", SpinKitView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'image'", RelativeLayout.class);
        // This id comes from the cn.nodemedia R class, not from the app's own R.
        target.ivNoMore = Utils.findRequiredViewAsType(source, cn.nodemedia.R.id.image, "field 'ivNoMore'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source,R.id.tv_tip,"field 'tvTip'",TextView.class);
    }

    @Override
    public void unbind() {
        LoadMoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the IllegalStateException
        // above.
        this.target = null;

        target.rootLayout = null;
        target.loadMore = null;
        target.text = null;
        target.image = null;
        target.ivNoMore = null;
        target.tvTip = null;
    }
}
