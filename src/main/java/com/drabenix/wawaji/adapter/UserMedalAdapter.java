/*
 * Shows a list of medals in a RecyclerView, one inflated item_user_medal row per medal, with the
 * medal's image loaded through Glide and its name set as text. setMedals swaps in a new list and
 * redraws every row. lockState picks one of each medal's two image URLs for the whole list, not
 * per row.
 */
package com.drabenix.wawaji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.network.response.MedalInfoResp;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

public class UserMedalAdapter extends RecyclerView.Adapter<UserMedalAdapter.Holder> {
    private final Context context;
    private List<MedalInfoResp.LockMedalBean> medals = new ArrayList<>();
    private String lockState = "";

    public UserMedalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MedalInfoResp.LockMedalBean medalBean = medals.get(position);
        // Only the exact string "unLock" selects the disabled image. Any other value, including
        // the initial empty string, falls through to the cover image.
        if ("unLock".equals(lockState)){
            Glide.with(context).load(medalBean.getDisableimg()).into(holder.ivMedalIcon);
        }else {
            Glide.with(context).load(medalBean.getCoverimg()).into(holder.ivMedalIcon);
        }
        holder.tvMedalName.setText(medalBean.getName());
    }

    public void setMedals(List<MedalInfoResp.LockMedalBean> medals) {
        // The list is kept by reference, not copied, and must be non-null because getItemCount
        // calls size on it. A caller's later edits to it show only after another notify call.
        this.medals = medals;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the row still gets
        // parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_medal, parent, false);
        return new Holder(view);
    }


    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMedalIcon)
        ImageView ivMedalIcon;
        @BindView(R.id.tvMedalName)
        TextView tvMedalName;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills ivMedalIcon and tvMedalName here, so both are set before
            // onBindViewHolder first uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
