/*
 * Shows a list of CatchedEntity items as rows, each with an icon loaded by Glide and a count.
 * onCreateViewHolder inflates the row, its Holder binds the two views, and onBindViewHolder fills
 * them from the entity at that position. setEntities swaps in a new list and redraws every row.
 */
package com.drabenix.wawaji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.entity.CatchedEntity;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

public class CatchedMonsterAdapter extends RecyclerView.Adapter<CatchedMonsterAdapter.Holder> {

  private final Context context;
  /**
   * Starts empty so getItemCount works before setEntities is called. setEntities stores the given
   * list itself, and a null list would fail in getItemCount.
   */
  private List<CatchedEntity> entities = new ArrayList<>();

  public CatchedMonsterAdapter(Context context) {
    this.context = context;
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_catched_monster, parent, false);
    return new Holder(view);
  }

  @Override public void onBindViewHolder(Holder holder, int position) {
    CatchedEntity entity = entities.get(position);
    Glide.with(holder.ivIcon).load(entity.getIcon()).into(holder.ivIcon);
    // The row shows the soul value after an x; for example, a soul of 3 gives x3.
    holder.tvCount.setText("x" + entity.getSoul());
  }

  public void setEntities(List<CatchedEntity> entities) {
    this.entities = entities;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return entities.size();
  }

  public static class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivIcon) ImageView ivIcon;
    @BindView(R.id.tvCount) TextView tvCount;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
