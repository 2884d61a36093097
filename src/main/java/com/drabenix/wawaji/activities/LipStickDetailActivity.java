/*
 * Gathers the picture urls from the launching intent into one list in onCreate, and a vertical
 * RecyclerView shows one full-width picture per entry, loaded by Glide.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.zww.R;

import java.util.ArrayList;

/**
 * The pictures of a lipstick prize: the main picture first, then the detail pictures if there are
 * any, one under the other.
 */
public class LipStickDetailActivity extends BaseActivity {
    /**
     * Holds the urls in display order; its size is the adapter's item count.
     */
    private final ArrayList<String> images = new ArrayList<>();

    public static void start(Context context, String image, ArrayList<String> details) {
        Intent intent = new Intent(context, LipStickDetailActivity.class);
        intent.putExtra("image", image);
        intent.putStringArrayListExtra("details", details);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lipstick_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("口红详情");
        // A null main picture is skipped: with no image and details [b, c] the list is [b, c], and
        // with image a it is [a, b, c].
        if (getIntent().getStringExtra("image") != null) {
            images.add(getIntent().getStringExtra("image"));
        }
        ArrayList<String> details = getIntent().getStringArrayListExtra("details");
        // Null details add nothing; with neither extra the list stays empty and no rows show.
        if (details != null) {
            images.addAll(details);
        }
        RecyclerView recycler = findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a bare ImageView with full width and wrapped height, and
                // adjustViewBounds lets the height follow the picture's aspect ratio.
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setAdjustViewBounds(true);
                // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide, tied to this activity, loads the url at the row's position into the
                // recycled view.
                Glide.with(LipStickDetailActivity.this).load(images.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }
}
