/*
 * Shows the prizes of an egg machine as one vertical scrolling list, with each prize's name row
 * followed by its description pictures. newInstance packs the prize list and egg type into the
 * arguments, and initView reads them back. When there are no prizes, initView shows a tip panel;
 * otherwise it hands the list to DetailAdapter, which flattens it into title and image rows. The
 * egg type is kept in a field so the adapter can pick the egg icon drawn on every title row.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扭蛋奖品详情（带图片）
 */

public class EggAwardDetailWithPicFragment extends BaseFragment {

    @BindView(R.id.rv_doll_desc)
    RecyclerView rvDollDesc;
    private EggMachineBean.EggType eggType;
    @BindView(R.id.image_tip)
    RelativeLayout imageTip;

    public EggAwardDetailWithPicFragment() {
    }

    /**
     * Arguments are set only when dollList is non-null, so a null list also drops eggType and
     * leaves the fragment with no arguments at all.
     */
    public static EggAwardDetailWithPicFragment newInstance(ArrayList<DollBean> dollList,
        EggMachineBean.EggType eggType) {
        EggAwardDetailWithPicFragment awardDescriptionFragment = new EggAwardDetailWithPicFragment();
        if (dollList != null) {
            Bundle args = new Bundle();
            args.putSerializable("dollList", dollList);
            args.putSerializable("eggType", eggType);
            awardDescriptionFragment.setArguments(args);
        }
        return awardDescriptionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wa_detail_with_pics;
    }

    @Override
    protected String getPageName() {
        return "WaDetailFragment";
    }

    @Override
    protected void initView() {
        // Without arguments neither the list nor the tip panel is touched.
        if (getArguments() == null) {
            return;
        }
        List<DollBean> dollList = (List<DollBean>) getArguments().getSerializable("dollList");
        eggType = (EggMachineBean.EggType) getArguments().getSerializable("eggType");
        LogUtil.logDebugWithTag("WaDetailDescImgs", dollList != null ? dollList.toString() : "");
        // An empty list is treated like a missing one: only the tip panel is revealed, and the
        // RecyclerView gets no adapter.
        if (dollList == null || dollList.isEmpty()) {
            imageTip.setVisibility(View.VISIBLE);
        } else {
            DetailAdapter awardDescriptionAdapter = new DetailAdapter(dollList);
            LinearLayoutManager llm =
                new LinearLayoutManager(WaApplication.getInstance(), LinearLayoutManager.VERTICAL, false);
            rvDollDesc.setLayoutManager(llm);
            rvDollDesc.setAdapter(awardDescriptionAdapter);
            awardDescriptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns the prize list into a flat row list once, in its constructor; the row type stored on
     * each DescItem decides both which holder is created and how it is bound.
     */
    class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<DescItem> items;

        public DetailAdapter(List<DollBean> dollList) {
            if (dollList == null) {
                return;
            }
            List<DescItem> newItems = new ArrayList<>();
            // Every prize yields one TITLE row, then one IMAGE row per description URL in order;
            // e.g. prize A with two pictures and prize B with none give four rows: A, image,
            // image, B.
            for (DollBean dollBean : dollList) {
                if (dollBean.getDescimgs() == null || dollBean.getDescimgs().isEmpty()) {
                    DescItem titleDescItem = new DescItem(DescItem.TITLE, null, dollBean.getName());
                    newItems.add(titleDescItem);
                } else {
                    DescItem titleDescItem = new DescItem(DescItem.TITLE, null, dollBean.getName());
                    newItems.add(titleDescItem);
                    for (String url : dollBean.getDescimgs()) {
                        DescItem imageDescItem = new DescItem(DescItem.IMAGE, url, null);
                        newItems.add(imageDescItem);
                    }
                }
            }
            this.items = newItems;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Negative positions fall back to the title type instead of indexing the list.
            if (position < 0) {
                return DescItem.TITLE;
            }
            return items.get(position).itemType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (getItemViewType(position) == DescItem.TITLE) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The egg drawable depends only on the fragment's eggType, so every title row
                // shows the same egg; a null or unlisted type uses the white egg.
                if (eggType == null) {
                    titleViewHolder.ivEgg.setImageResource(R.drawable.whiteegg_details);
                } else switch (eggType) {
                    case RED:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.redegg_details);
                        break;
                    case GOLD:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.goldegg_details);
                        break;
                    case GRAY:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.silveregg_details);
                        break;
                    case BLACK:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.blackegg_details);
                        break;
                    default:
                        titleViewHolder.ivEgg.setImageResource(R.drawable.whiteegg_details);
                }
                titleViewHolder.tvName.setText(items.get(position).title);
            } else {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Glide is scoped to the image view and loads the row's URL straight into it,
                // replacing whatever a recycled holder showed before.
                Glide.with(imageViewHolder.image).load(items.get(position).imageUrl).into(imageViewHolder.image);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than TITLE gets the picture layout, so the adapter only ever produces
            // the two holder kinds that onBindViewHolder casts to.
            if (viewType == DescItem.TITLE) {
                View view =
                    getActivity().getLayoutInflater().inflate(R.layout.item_detail_title, parent, false);
                return new TitleViewHolder(view);
            } else {
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_egg_detail_pics, parent, false);
                return new ImageViewHolder(view);
            }
        }
    }

    /**
     * One flattened row: a TITLE row uses only title, an IMAGE row uses only imageUrl, and the
     * other field stays null.
     */
    public static class DescItem {

        public static final int TITLE = 0, IMAGE = 1;
        public int itemType;
        public String title;
        public String imageUrl;

        /**
         * The constructor takes imageUrl before title, the reverse of the field order, so callers
         * pass null in the unused slot by position.
         */
        public DescItem(int itemType, String imageUrl, String title) {
            this.itemType = itemType;
            this.imageUrl = imageUrl;
            this.title = title;
        }
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_egg)
        ImageView ivEgg;

        public TitleViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills tvName and ivEgg through the matching TitleViewHolder binding
            // class, so the holder's fields are ready before onBindViewHolder uses them.
            butterknife.ButterKnife.bind(this, view);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_doll_desc)
        ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            butterknife.ButterKnife.bind(this, view);
        }
    }

}
