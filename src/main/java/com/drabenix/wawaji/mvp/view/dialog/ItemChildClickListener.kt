/*
 * Handles child-view clicks in the newer-pack list. A click on the tv_get_it view marks that row's
 * item as got and redraws only that row. Clicks on other child views are ignored.
 */
package com.drabenix.wawaji.mvp.view.dialog

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabenix.wawaji.mvp.adapter.NewerPackAdapter
import com.drabenix.wawaji.network.data.NewerPackItemBean
import com.drabenix.zww.R

internal class ItemChildClickListener constructor(private val newerPackAdapter: NewerPackAdapter) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every item in the clicked adapter is a NewerPackItemBean, or the cast throws.
        val item = adapter.getItem(position) as NewerPackItemBean
        when (view.id) {
            R.id.tv_get_it -> {
                item.gotIt = true
                newerPackAdapter.notifyItemChanged(position)
            }
        }
    }
}
