package com.drabenix.wawaji.mvp.view.dialog

import com.drabenix.wawaji.mvp.adapter.NewerPackAdapter
import com.drabenix.zww.R

/**
 * Builds a NewerPackAdapter with the newer-pack item layout and no initial data; NewerPackDialog
 * passes it to lazy, so the adapter is created once on first use.
 */
internal object AdapterFactory : () -> NewerPackAdapter {
    override fun invoke(): NewerPackAdapter {
        return NewerPackAdapter(R.layout.item_newer_pack, null)
    }
}
