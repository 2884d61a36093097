/*
 * Footer row for a RecyclerView list that switches among a loading spinner, a text tip and a
 * full-height image tip. The constructor binds the view fields through ButterKnife, and
 * updateLoadState then picks which of these shows and how tall the row is.
 */
package com.drabenix.wawaji.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.zww.R;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.load_more)
    public SpinKitView loadMore;
    @BindView(R.id.text_tip)
    public TextView text;
    @BindView(R.id.image_tip)
    public RelativeLayout image;
    @BindView(cn.nodemedia.R.id.image)
    public ImageView ivNoMore;

    @BindView(R.id.tv_tip)
    public  TextView tvTip;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    // status 0 shows the text tip, status 1 shows the full-size image tip
    public void updateLoadState(boolean isNoMore, int status) {
        // When isNoMore is true, status is ignored: the row wraps its content, the spinner shows,
        // the text hides, and control falls through to the last line, which hides the image.
        if (isNoMore) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(lp);
            loadMore.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);
        } else {
            switch (status) {
                case 0: {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rootLayout.setLayoutParams(lp);
                    loadMore.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                }
                break;
                // This case returns instead of breaking, so the image tip stays visible; the root
                // takes MATCH_PARENT height so the tip can fill the space.
                case 1: {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rootLayout.setLayoutParams(lp);
                    loadMore.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                }
                return;
                // Any other status returns without touching a view, so the row keeps whatever
                // state it last had.
                default:
                    return;
            }
        }
        // Reached only from the isNoMore branch and from status 0, so the image tip is hidden in
        // exactly those two cases.
        image.setVisibility(View.GONE);
    }
}
