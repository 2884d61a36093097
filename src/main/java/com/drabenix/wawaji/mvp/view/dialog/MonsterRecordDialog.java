/*
 * Shows a room's monster records in a two-column paged list inside a dialog fragment, with two tab
 * texts that switch between record types 1 and 2. initView reads the room id from the arguments
 * and wires pull-to-refresh, load-more and the tabs to RoomMonsterRecordPresenter.reqRoomRecord.
 * It then makes the first request. The PagedListView methods it implements either replace or
 * append the adapter's rows and end the refresh or load-more animation. recordType is shared state
 * that every request reads, so a tab click sets it before asking again. Views found by id are
 * cached until onDestroyView clears them.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.zww.R;
import com.drabenix.wawaji.databinding.DialogRoomMonsterRecordBinding;
import com.drabenix.wawaji.mvp.adapter.RoomMonsterRecordAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.presenter.RoomMonsterRecordPresenter;
import com.drabenix.wawaji.mvp.view.base.PagedListView;
import com.drabenix.wawaji.network.data.UserMonsterBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

public final class MonsterRecordDialog extends BaseMvpFragment<RoomMonsterRecordPresenter, DialogRoomMonsterRecordBinding> implements PagedListView<UserMonsterBean> {
    public static final MonsterRecordDialog.Companion Companion = new MonsterRecordDialog.Companion(null);

    /**
     * The adapter is built only once, on the first getAdapter call, so initView's list and the
     * data methods all share one instance.
     */
    private final Lazy adapter$delegate = LazyKt.lazy((Function0) MonsterRecordDialog.AdapterFactory.INSTANCE);
    /**
     * Maps a view id to the View found under the fragment's root view; it is filled lazily by
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Set from the ROOM_ID argument in initView and null before that.
     */
    private String roomId;

    public final RoomMonsterRecordAdapter getAdapter() {
        return (RoomMonsterRecordAdapter) adapter$delegate.getValue();
    }

    // 1: soul collection records, 2: machine burst records
    private int recordType = 1;

    /**
     * These static accessors let the anonymous listeners in initView read and write recordType.
     */
    public static final int getRecordType(MonsterRecordDialog dialog) {
        return dialog.recordType;
    }

    public static final void setRecordType(MonsterRecordDialog dialog, int value) {
        dialog.recordType = value;
    }

    @Override
    public void setData(List<UserMonsterBean> beans) {
        if (beans != null) {
            getAdapter().addData(beans);
        }
    }

    @Override
    public void addData2(List<UserMonsterBean> beans) {
        if (beans != null) {
            if (beans.size() > 0) {
                TextView tv_desc = (TextView) _$_findCachedViewById(R.id.tv_desc);
                Intrinsics.checkExpressionValueIsNotNull(tv_desc, "tv_desc");
                tv_desc.setVisibility(8);
            } else {
                TextView tv_desc2 = (TextView) _$_findCachedViewById(R.id.tv_desc);
                Intrinsics.checkExpressionValueIsNotNull(tv_desc2, "tv_desc");
                tv_desc2.setVisibility(0);

                if (recordType == 1) {
                    TextView tv_desc3 = (TextView) _$_findCachedViewById(R.id.tv_desc);
                    Intrinsics.checkExpressionValueIsNotNull(tv_desc3, "tv_desc");
                    tv_desc3.setText("暂无任何收魂记录");
                } else if (recordType == 2) {
                    TextView tv_desc4 = (TextView) _$_findCachedViewById(R.id.tv_desc);
                    Intrinsics.checkExpressionValueIsNotNull(tv_desc4, "tv_desc");
                    tv_desc4.setText("暂无任何爆机记录");
                }
            }

            // This runs for empty lists too, so switching to a tab with no records clears rows
            // left over from the other tab.
            getAdapter().setNewData(beans);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        ((DialogRoomMonsterRecordBinding) getBinding()).refreshLayout.setEnableLoadMore(enabled);
    }

    @Override
    public void showEmpty() {
        ((DialogRoomMonsterRecordBinding) getBinding()).refreshLayout.finishRefresh();
    }

    @Override
    public void hideLoading() {
        ((DialogRoomMonsterRecordBinding) getBinding()).refreshLayout.finishLoadMore();
    }

    public final String getRoomId() {
        return this.roomId;
    }

    @Override
    protected RoomMonsterRecordPresenter createPresenter() {
        return new RoomMonsterRecordPresenter(this);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing the cache stops views from a destroyed hierarchy being returned after the view
        // is created again.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Looks the id up in the cache and, on a miss, searches the current root view and stores the
     * result. It returns null without caching while the fragment has no view. A null from
     * findViewById is stored, but get returns null for it again, so the search repeats on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return com.drabenix.zww.R.layout.dialog_room_monster_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments there is no room to query, so the dialog closes instead of building
        // the list.
        if (getArguments() == null) {
            dismiss();
        } else {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The close button is the way to dismiss; taps outside the dialog are ignored.
                dialog.setCanceledOnTouchOutside(false);
            }

            ((DialogRoomMonsterRecordBinding) getBinding()).closeButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    MonsterRecordDialog.this.dismiss();
                }
            }));
            // A missing ROOM_ID gives "" rather than null.
            this.roomId = requireArguments().getString("ROOM_ID", "");
            RecyclerView recordList = ((DialogRoomMonsterRecordBinding) getBinding()).recordList;
            recordList.setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(recordList.getContext(), 2)));
            recordList.setAdapter((RecyclerView.Adapter) getAdapter());

            SmartRefreshLayout layout = ((DialogRoomMonsterRecordBinding) getBinding()).refreshLayout;
            layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                @Override
                public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // roomId and recordType are read when the pull happens, so a tab chosen
                    // earlier is honoured. Refresh passes false where load-more passes true.
                    getPresenter().reqRoomRecord(false, getRoomId(), getRecordType(MonsterRecordDialog.this));
                }
            });
            layout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
                @Override
                public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    getPresenter().reqRoomRecord(true, getRoomId(), getRecordType(MonsterRecordDialog.this));
                }
            });
            // The initial load uses the default type 1 as soon as the view is set up.
            getPresenter().reqRoomRecord(false, this.roomId, recordType);

            ((DialogRoomMonsterRecordBinding) getBinding()).soulRecordText.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // recordType changes before the request, so the reload fetches the chosen
                    // type. The chosen tab turns yellow and the other one takes the dim color.
                    setRecordType(MonsterRecordDialog.this, 1);
                    ((DialogRoomMonsterRecordBinding) MonsterRecordDialog.this.getBinding()).soulRecordText.setTextColor(Color.parseColor("#FFFF00"));
                    ((DialogRoomMonsterRecordBinding) MonsterRecordDialog.this.getBinding()).explosionRecordText.setTextColor(Color.parseColor("#4b6f96"));
                    getPresenter().reqRoomRecord(false, getRoomId(), getRecordType(MonsterRecordDialog.this));
                }
            }));

            ((DialogRoomMonsterRecordBinding) getBinding()).explosionRecordText.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // This mirrors the soul tab: type 2, the colors swapped, and a fresh request.
                    setRecordType(MonsterRecordDialog.this, 2);
                    ((DialogRoomMonsterRecordBinding) MonsterRecordDialog.this.getBinding()).soulRecordText.setTextColor(Color.parseColor("#4b6f96"));
                    ((DialogRoomMonsterRecordBinding) MonsterRecordDialog.this.getBinding()).explosionRecordText.setTextColor(Color.parseColor("#FFFF00"));
                    getPresenter().reqRoomRecord(false, getRoomId(), getRecordType(MonsterRecordDialog.this));
                }
            }));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views along with the destroyed view hierarchy.
        _$_clearFindViewByIdCache();
    }

    /**
     * Static form of Companion.newInstance, for Kotlin callers.
     */
    public static MonsterRecordDialog newInstance(String roomId) {
        return Companion.newInstance(roomId);
    }

    public static final class Companion {

        public final MonsterRecordDialog newInstance(String roomId) {
            // A null roomId throws here. The id goes under ROOM_ID, the key that initView reads.
            Intrinsics.checkParameterIsNotNull(roomId, "roomId");
            MonsterRecordDialog dialog = new MonsterRecordDialog();
            Bundle bundle = new Bundle();
            bundle.putString("ROOM_ID", roomId);
            dialog.setArguments(bundle);
            return dialog;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Supplies the adapter to the lazy delegate; the shared INSTANCE is reused, but each dialog's
     * Lazy invokes it once.
     */
    static final class AdapterFactory extends Lambda<RoomMonsterRecordAdapter> implements Function0<RoomMonsterRecordAdapter> {
        public static final AdapterFactory INSTANCE = new AdapterFactory();

        AdapterFactory() {
            super(0);
        }

        @Override
        public final RoomMonsterRecordAdapter invoke() {
            // Each row uses the item_monster_record_new layout.
            return new RoomMonsterRecordAdapter(com.drabenix.zww.R.layout.item_monster_record_new, null);
        }
    }
}
