/*
 * Takes a list of picture URLs, stores it in the arguments, and shows each picture in a vertical
 * RecyclerView in list order. Each row is a full-width ImageView created in code and filled by
 * Glide, so no item layout is needed.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a prize's detail pictures one below the other, full width, in the order given.
 */
public class WaDetailWithPicFragment extends BaseFragment {

    /**
     * urls must not be null; it is copied into a new ArrayList, which putStringArrayList needs, so
     * later changes to the caller's list do not reach the fragment.
     */
    public static WaDetailWithPicFragment newInstance(List<String> urls) {
        WaDetailWithPicFragment fragment = new WaDetailWithPicFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("urls", new ArrayList<>(urls));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wa_detail_pics;
    }

    @Override
    protected String getPageName() {
        return "WaDetailWithPicFragment";
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no "urls" entry, the adapter gets an empty list and shows zero rows
        // instead of failing.
        List<String> urls = getArguments() != null ? getArguments().getStringArrayList("urls") : null;
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new PicAdapter(urls != null ? urls : new ArrayList<>()));
    }

    /**
     * Inner, not static, so onBindViewHolder can pass the fragment to Glide and tie each load to
     * the fragment's lifecycle.
     */
    private class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;

        PicAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Full width with WRAP_CONTENT height and adjustViewBounds lets each row's height
            // follow its picture's aspect ratio.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // ImageView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A recycled row gets a new Glide load into the same ImageView, which replaces the
            // load for the row's earlier position.
            Glide.with(WaDetailWithPicFragment.this).load(urls.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
