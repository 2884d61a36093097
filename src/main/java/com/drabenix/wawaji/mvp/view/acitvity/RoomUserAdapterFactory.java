/*
 * Factory function that builds a DBRoomUserAdapter for viewer portraits. Each invoke creates a
 * fresh adapter backed by its own new empty list, so callers never share rows. INSTANCE holds no
 * state and can be shared.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.wawaji.mvp.adapter.DBRoomUserAdapter;
import com.drabenix.zww.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoomUserAdapterFactory extends Lambda<DBRoomUserAdapter> implements Function0<DBRoomUserAdapter> {

    public static final RoomUserAdapterFactory INSTANCE = new RoomUserAdapterFactory();

    RoomUserAdapterFactory() {
        super(0);
    }

    @Override
    public final DBRoomUserAdapter invoke() {
        ArrayList arrayList = new ArrayList();
        return new DBRoomUserAdapter(R.layout.item_viewer_portrait, arrayList);
    }
}
