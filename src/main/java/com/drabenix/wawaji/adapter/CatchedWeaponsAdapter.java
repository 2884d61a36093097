/*
 * Shows a list of CatchedEntity items in the weapons row layout, each row with a Glide-loaded icon
 * and the entity's count. It follows the same inflate, bind and replace flow as
 * CatchedMonsterAdapter, except that it uses its own layout and shows getCount instead of getSoul.
 * setEntities replaces the list and redraws all rows.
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

public class CatchedWeaponsAdapter extends RecyclerView.Adapter<CatchedWeaponsAdapter.Holder> {

  private final Context context;
  /**
   * Starts empty so rows can be counted before setEntities is called. The list passed later is
   * stored as given and must not be null.
   */
  private List<CatchedEntity> entities = new ArrayList<>();

  public CatchedWeaponsAdapter(Context context) {
    this.context = context;
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_catched_weapons, parent, false);
    return new Holder(view);
  }

  @Override public void onBindViewHolder(Holder holder, int position) {
    CatchedEntity entity = entities.get(position);
    Glide.with(holder.ivIcon).load(entity.getIcon()).into(holder.ivIcon);
    // Appending an empty string makes a CharSequence, so setText shows the count as text (5 shows
    // as 5) instead of using the overload that takes a resource id.
    holder.tvMonsterCount.setText(entity.getCount() + "");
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
    @BindView(R.id.tvMonsterCount) TextView tvMonsterCount;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
