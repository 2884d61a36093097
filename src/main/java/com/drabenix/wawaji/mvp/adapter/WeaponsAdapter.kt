/*
 * Binds each UserWeaponsBean into a row with its icon, a gradient-coloured name and a count. The
 * icon load uses the image view as Glide's lifecycle scope and shows icon_exchange_laser as a
 * placeholder until the image arrives.
 */
package com.drabenix.wawaji.mvp.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.network.data.UserWeaponsBean
import com.drabenix.wawaji.widget.GradientTextView
import com.drabenix.zww.R

class WeaponsAdapter(layoutResId: Int, data: MutableList<UserWeaponsBean>?) : BaseQuickAdapter<UserWeaponsBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UserWeaponsBean) {
        (Glide.with(helper.getView<View>(R.id.ivWeaponsBg))
                .load(item.icon)
                .placeholder(R.drawable.icon_exchange_laser) as RequestBuilder<*>)
                .into(helper.getView<View>(R.id.ivWeaponsBg) as ImageView)
        helper.setText(R.id.tvWeaponsName, item.name)
        // The name and count views get the same start and end gradient colours, set again on every
        // bind.
        helper.getView<GradientTextView>(R.id.tvWeaponsName)
                .apply {
                    setStartColor(Color.parseColor("#9C63BB"))
                    setEndColor(Color.parseColor("#F4D8F5"))
                }
        // The count is prefixed with "x", so cur_count 5 shows "x5".
        helper.setText(R.id.tvWeaponsCount, "x" + item.cur_count)
        helper.getView<GradientTextView>(R.id.tvWeaponsCount)
                .apply {
                    setStartColor(Color.parseColor("#9C63BB"))
                    setEndColor(Color.parseColor("#F4D8F5"))
                }
    }
}
