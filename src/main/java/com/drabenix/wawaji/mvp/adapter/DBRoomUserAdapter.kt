/*
 * Shows room viewers as tappable avatars with a VIP mark and keeps the list keyed by user id.
 * addUser puts only unseen ids at the top, and removeUser drops the first row with a matching id.
 * Tapping an avatar opens OtherUserAchieveActivity for the user bound to that row.
 */
package com.drabenix.wawaji.mvp.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.OtherUserAchieveActivity
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.zww.R

class DBRoomUserAdapter(layoutResId: Int, data: List<UserBean>?) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: UserBean?) {
        val image = helper.getView<ImageView>(R.id.viewer_portrait)
        Glide.with(WaApplication.getInstance())
                .load(bean?.avatar)
                .into(image)
        // A new listener replaces the old one on every bind, so a recycled view opens the profile
        // of the user it currently shows.
        image.setOnClickListener(ProfileClickListener(bean))
        helper.setVisible(R.id.vip_mark, bean!!.vip!! >= 1)
    }

    fun addUser(bean: UserBean?) {
        var isContain = false
        for (user in data) {
            // Kotlin's nullable String equals treats two null ids as equal, so a bean with a null
            // _id is not added once any row already has a null _id.
            if (user?._id.equals(bean?._id)) {
                isContain = true
                break
            }
        }
        if (!isContain) {
            data.add(0, bean)
            notifyItemInserted(0)
        }
    }

    fun removeUser(id: String?) {
        if (id == null)
            return
        for (i in data.indices) {
            // Only the first matching row is removed, and the whole list is redrawn.
            if ((data[i] as UserBean)._id == id) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * The listener keeps the bean captured at bind time. It starts the profile from the clicked
     * view's context with that bean's _id, which may be null.
     */
    private class ProfileClickListener(private val bean: UserBean?) : View.OnClickListener {
        override fun onClick(view: View) {
            val context = view.context
            OtherUserAchieveActivity.start(context, bean?._id)
        }
    }
}
