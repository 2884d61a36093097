/*
 * Keeps a list of UserBean watchers shown as rows. Each row is filled through data binding plus an
 * ImageWithFrameView portrait that gets the avatar, the VIP flag and a fixed size. addUser,
 * removeUser, addUsers and refreshSelfVip edit the list given to the constructor in place and
 * notify the RecyclerView of each change. A listener set through setOnWatcherClickListener
 * receives the user of a tapped row.
 */
package com.drabenix.wawaji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinLegendWatcherAdapter extends RecyclerView.Adapter<GoldCoinLegendWatcherAdapter.GoldCoinWatcherHolder> {

  private final List<UserBean> users;
  private final Context context;
  /**
   * Stays null until setOnWatcherClickListener is called, and taps are dropped while it is null.
   */
  private GoldCoinWatcherClickListener watcherClickListener = null;

  public GoldCoinLegendWatcherAdapter(Context context, List<UserBean> users) {
    this.users = users == null ? new ArrayList<>() : users;
    this.context = context;
  }

  @Override public GoldCoinWatcherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ViewDataBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(this.context),
        R.layout.item_gold_coin_legend_watcher,
        parent,
        false
    );
    return new GoldCoinWatcherHolder(binding);
  }

  @Override public void onBindViewHolder(GoldCoinWatcherHolder holder, int position) {
    ViewDataBinding binding = holder.binding;
    // Binding variable 7 receives the user. The portrait is set by hand after it, and
    // executePendingBindings then applies the binding at once, so a recycled row shows the new
    // user right away.
    binding.setVariable(7, users.get(position));
    // The portrait is looked up on every bind instead of being cached in the holder.
    ImageWithFrameView portraitView = holder.itemView.findViewById(R.id.portrait);
    portraitView.setPortraitUrl(users.get(position).getAvatar());
    portraitView.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_watcher_avatar);
    portraitView.setVip(users.get(position).getVip());
    portraitView.setImgSize(31);
    binding.executePendingBindings();
    // The position is read when the row is clicked. A click is ignored if the row has no position
    // or the list has since shrunk to that size or smaller.
    binding.getRoot().setOnClickListener(v -> {
      int clickedPosition = holder.getAdapterPosition();
      if (clickedPosition == RecyclerView.NO_POSITION || clickedPosition >= users.size()) return;
      if (watcherClickListener != null) watcherClickListener.onWatcherClick(users.get(clickedPosition));
    });
  }

  /**
   * Ignores a user whose id is already in the list. Otherwise it appends the user and announces
   * only the new last position; for example, size 4 becomes 5 and position 4 is inserted.
   */
  public void addUser(UserBean user) {
    for (UserBean userBean : users) {
      if (userBean.get_id().equals(user.get_id())) return;
    }
    users.add(user);
    notifyItemInserted(users.size() - 1);
  }

  /**
   * Removes only the first row with a matching id and announces that position; an id not in the
   * list changes nothing.
   */
  public void removeUser(String uid) {
    for (int i = 0; i < users.size(); i++) {
      if (users.get(i).get_id().equals(uid)) {
        users.remove(i);
        notifyItemRemoved(i);
        break;
      }
    }
  }

  /**
   * Appends every given user without the id check that addUser makes, then redraws all rows; null
   * is ignored.
   */
  public void addUsers(List<UserBean> newUsers) {
    if (newUsers != null) {
      users.addAll(newUsers);
      notifyDataSetChanged();
    }
  }

  /**
   * Copies the VIP value from UserUtils into the first row whose id equals UserUtils.getId(), then
   * redraws every row even when no row matched.
   */
  public void refreshSelfVip() {
    for (UserBean userBean : users) {
      if (userBean.get_id().equals(UserUtils.getId())) {
        userBean.setVip(UserUtils.getVip());
        break;
      }
    }
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return users == null ? 0 : users.size();
  }

  public static class GoldCoinWatcherHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;
    public GoldCoinWatcherHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public interface GoldCoinWatcherClickListener {
    void onWatcherClick(UserBean user);
  }

  public void setOnWatcherClickListener(GoldCoinWatcherClickListener onWatcherClickListener) {
    this.watcherClickListener = onWatcherClickListener;
  }
}
