/*
 * Zero-argument function that RoomJpRecordActivity's lazy adapter field runs once; invoke builds a
 * RoomJpItemAdapter on the item_room_jp_record layout with no initial data.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.adapter.RoomJpItemAdapter;

final class AdapterFactory extends kotlin.jvm.internal.Lambda<RoomJpItemAdapter>
        implements kotlin.jvm.functions.Function0<RoomJpItemAdapter> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    AdapterFactory() {
        super(0);
    }

    @Override
    public final RoomJpItemAdapter invoke() {
        return new RoomJpItemAdapter(com.drabenix.zww.R.layout.item_room_jp_record, null);
    }
}
