/*
 * Declares the typed view fields for the room monster record dialog layout and the static entry
 * points that inflate that layout or attach to an already inflated view. Each inflate or bind call
 * hands the layout id to ViewDataBinding, which builds the concrete binding; that binding's
 * constructor fills the five final fields. Callers then reach the close button, the two texts, the
 * list and the refresh layout through these fields without looking views up. The overloads without
 * a component pass DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Base binding for dialog_room_monster_record.
 */
public abstract class DialogRoomMonsterRecordBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView explosionRecordText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recordList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView soulRecordText;

    /**
     * _localFieldCount tells the base how many observable fields it must track; the subclass
     * passes 0 because the layout observes none.
     */
    protected DialogRoomMonsterRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.TextView explosionRecordText
        , androidx.recyclerview.widget.RecyclerView recordList
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView soulRecordText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.explosionRecordText = explosionRecordText;
        this.recordList = recordList;
        this.refreshLayout = refreshLayout;
        this.soulRecordText = soulRecordText;
    }

    @NonNull
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRoomMonsterRecordBinding>inflateInternal(inflater, R.layout.dialog_room_monster_record, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogRoomMonsterRecordBinding>inflateInternal(inflater, R.layout.dialog_room_monster_record, null, false, component);
    }

    /**
     * Use this on a view already inflated from dialog_room_monster_record; the cast in the
     * two-argument overload assumes that layout.
     */
    public static DialogRoomMonsterRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRoomMonsterRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRoomMonsterRecordBinding)bind(component, view, R.layout.dialog_room_monster_record);
    }
}
