/*
 * Binds a list of UserBean records to rows that show an avatar and a VIP mark, and updates that
 * list as users arrive and leave. addUser and removeUser match users on _id and scan the backing
 * data list from the start each time. addUser puts an unseen user at the top, while addUsers
 * appends a whole batch at the end without checking ids.
 */
package com.drabenix.wawaji.mvp.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.zww.R

class ArcadeUserAdapter(layoutResId: Int, data: List<UserBean>?, inGameUserIds: Array<String>) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: UserBean?) {
        // Glide loads the avatar URL into the portrait through the application instance and shows
        // the default avatar drawable if loading fails.
        val image = helper.getView<ImageView>(R.id.viewer_portrait)
        (Glide.with(WaApplication.getInstance()).load(bean?.avatar)
                .error(R.drawable.defaultavatar) as RequestBuilder<*>)
                .into(image)
        // The VIP mark shows only for vip values of one or more: vip 0 hides it and vip 2 shows
        // it.
        helper.setVisible(R.id.vip_mark, bean!!.vip!! >= 1)
    }

    fun addUser(bean: UserBean) {
        var isContain = false
        for (user in data) {
            if ((user as UserBean)._id == bean._id) {
                isContain = true
                break
            }
        }
        // A user is inserted at index 0 only when no row already has the same _id, and the
        // single-item notify animates just that one new row.
        if (!isContain) {
            data.add(0, bean)
            notifyItemInserted(0)
        }
    }

    fun removeUser(id: String?) {
        if (id == null)
            return
        for (i in data.indices) {
            if ((data[i] as UserBean)._id == id) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    fun addUsers(list: List<UserBean>?) {
        list?.let {
            data.addAll(it)
            notifyDataSetChanged()
        }
    }
}
