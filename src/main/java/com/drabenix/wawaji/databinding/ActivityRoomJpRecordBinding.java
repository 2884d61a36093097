/*
 * Declares the typed view fields and the click-handler slot for the room record layout, plus
 * static factories that inflate or bind activity_room_jp_record through the data binding runtime.
 * The shorter bind and inflate forms pass the default binding component to the deprecated
 * overloads, which cast the runtime's result to this type. A subclass supplies setHandlers, and
 * getHandlers reads the protected field that subclass writes.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity;
import com.drabenix.zww.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityRoomJpRecordBinding extends ViewDataBinding {

    /**
     * Holds whatever setHandlers last stored, and stays null until it is first called.
     */
    protected RoomJpRecordActivity.ClickHandlers mHandlers;
    public final ImageView backButton;
    public final RecyclerView recyclerRecords;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only three of the passed views are kept as fields; the subclass must pass them in this
     * parameter order.
     */
    protected ActivityRoomJpRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, RecyclerView recyclerRecords, SmartRefreshLayout refreshLayout, RelativeLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.recyclerRecords = recyclerRecords;
        this.refreshLayout = refreshLayout;
    }

    public static ActivityRoomJpRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomJpRecordBinding bind(View view, Object component) {
        // The cast depends on the runtime returning the binding registered for the layout id
        // passed here, so the view must come from that layout.
        return (ActivityRoomJpRecordBinding) ViewDataBinding.bind(component, view, R.layout.activity_room_jp_record);
    }

    public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Root and attachToRoot pass through unchanged; with attachToRoot true the inflated view is
     * added to root.
     */
    public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityRoomJpRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_jp_record, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityRoomJpRecordBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityRoomJpRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_jp_record, (ViewGroup) null, false, component);
    }

    /**
     * The shown implementation stores the value in mHandlers, marks it dirty and schedules a
     * rebind.
     */
    public abstract void setHandlers(RoomJpRecordActivity.ClickHandlers handlers);

    public RoomJpRecordActivity.ClickHandlers getHandlers() {
        return this.mHandlers;
    }
}
