/*
 * Holds the watcher list behind the item_magic_ball_game_watcher rows. Each row gets its user
 * through data binding, and a portrait view cached in its holder gets the avatar, the VIP flag and
 * a fixed size. addUser, removeUser, addUsers and refreshSelfVip change the constructor's list in
 * place and notify the RecyclerView. A tap hands the row's current user to the listener from
 * setOnWatcherClickListener.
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

public class MagicBallWatcherAdapter extends RecyclerView.Adapter<MagicBallWatcherAdapter.MagicBallWatcherHolder> {

  private final List<UserBean> users;
  private final Context context;
  /**
   * Null until setOnWatcherClickListener is called; taps are dropped while it is null.
   */
  private MagicBallWatcherClickListener watcherClickListener;

  public MagicBallWatcherAdapter(Context context, List<UserBean> users) {
    this.users = users == null ? new ArrayList<>() : users;
    this.context = context;
  }

  @Override public MagicBallWatcherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ViewDataBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(this.context),
        R.layout.item_magic_ball_game_watcher,
        parent,
        false
    );
    return new MagicBallWatcherHolder(binding);
  }

  @Override public void onBindViewHolder(MagicBallWatcherHolder holder, int position) {
    ViewDataBinding binding = holder.binding;
    // Variable 7 takes the user and is applied immediately. The portrait calls after it are not
    // part of the binding, so they always run by hand on each bind.
    binding.setVariable(7, users.get(position));
    binding.executePendingBindings();
    holder.portraitView.setPortraitUrl(users.get(position).getAvatar());
    holder.portraitView.setDefAvatarStrokeResId(R.drawable.shape_magic_ball_watcher_avatar);
    holder.portraitView.setVip(users.get(position).getVip());
    holder.portraitView.setImgSize(31);
    // The position is read when the row is clicked. A click is ignored if the row has no current
    // position or the list has since shrunk to that size or smaller.
    binding.getRoot().setOnClickListener(v -> {
      int pos = holder.getAdapterPosition();
      if (pos == RecyclerView.NO_POSITION || pos >= users.size()) return;
      if (watcherClickListener != null) watcherClickListener.onWatcherClick(users.get(pos));
    });
  }

  /**
   * Skips a user whose id is already listed. A new user goes to the end and only that position is
   * announced, so with 2 users the new one lands at position 2.
   */
  public void addUser(UserBean user) {
    for (UserBean userBean : users) {
      if (userBean.get_id().equals(user.get_id())) return;
    }
    users.add(user);
    notifyItemInserted(users.size() - 1);
  }

  /**
   * Stops at the first id match and announces that single removal; with no match, nothing happens.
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
   * A bulk append without the id check that addUser makes. A null list is ignored; otherwise every
   * row is redrawn.
   */
  public void addUsers(List<UserBean> newUsers) {
    if (newUsers != null) {
      users.addAll(newUsers);
      notifyDataSetChanged();
    }
  }

  /**
   * Updates the VIP value of the first row whose id equals UserUtils.getId(), then redraws all
   * rows whether or not one matched.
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

  public static class MagicBallWatcherHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;
    /**
     * Looked up once per holder, so later binds that reuse the holder skip the view search.
     */
    private final ImageWithFrameView portraitView;

    public MagicBallWatcherHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      portraitView = binding.getRoot().findViewById(R.id.portrait);
    }
  }

  public interface MagicBallWatcherClickListener {
    void onWatcherClick(UserBean user);
  }

  public void setOnWatcherClickListener(MagicBallWatcherClickListener onWatcherClickListener) {
    this.watcherClickListener = onWatcherClickListener;
  }
}
