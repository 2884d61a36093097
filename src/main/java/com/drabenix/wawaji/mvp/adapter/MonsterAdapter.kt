/*
 * Binds each UserMonsterBean to a row with its icon, a gradient-coloured name and count, and a
 * soul progress bar. The icon load uses the image view itself as Glide's lifecycle scope and shows
 * dragon_icon until the image arrives.
 */
package com.drabenix.wawaji.mvp.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.network.data.UserMonsterBean
import com.drabenix.wawaji.widget.GradientTextView
import com.drabenix.zww.R

class MonsterAdapter(layoutResId: Int, data: MutableList<UserMonsterBean>?) : BaseQuickAdapter<UserMonsterBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UserMonsterBean) {
        (Glide.with(helper.getView<View>(R.id.ivMonsterIcon))
                .load(item.icon)
                .placeholder(R.drawable.dragon_icon) as RequestBuilder<*>)
                .into(helper.getView<View>(R.id.ivMonsterIcon) as ImageView)
        helper.getView<GradientTextView>(R.id.tv_task_desc)
                .apply {
                    setStartColor(Color.parseColor("#9C63BB"))
                    setEndColor(Color.parseColor("#F4D8F5"))
                }
        // The name and count are joined with " x", so a name "A" with cur_count 3 shows "A x3".
        helper.setText(R.id.tv_task_desc, item.name + " x" + item.cur_count)
        helper.setText(R.id.tvSoulCount, item.cur_soul.toString() + "/" + item.soul)
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max, which may be left over from a recycled row. With soul 10 and cur_soul 4, the row
        // shows "4/10" and a bar 40% full.
        helper.setMax(R.id.pbSoul, item.soul)
        helper.setProgress(R.id.pbSoul, item.cur_soul)
    }
}
