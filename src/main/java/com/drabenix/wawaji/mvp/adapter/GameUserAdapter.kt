/*
 * Lists game spectators with framed avatars and, for users who hold a game seat, adds a badge with
 * their seat number. inGameUserIds is read by index: index 0 is seat 1, and only the first eight
 * entries are checked. Single adds keep ids unique and put new users at the top, while addUsers
 * appends a batch exactly as given.
 */
package com.drabenix.wawaji.mvp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.widget.ImageWithFrameView
import com.drabenix.zww.R

class GameUserAdapter(layoutResId: Int, data: List<UserBean>?, private var inGameUserIds: Array<String>) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UserBean) {
        helper.getView<ImageWithFrameView>(R.id.viewer_portrait)
                .apply {
                    setPortraitUrl(item.avatar)
                    setDefAvatarStrokeResId(R.drawable.jj_onlookersbox)
                    setVip(item.vip)
                    setImgSize(37)
                    // A seat index i selects badge i+1, so an id found at index 2 shows qc_3p and
                    // index 7 falls to qc_8p. For -1, setGone with false removes the badge layout
                    // from the row.
                    findPosition(item._id).apply {
                        if (this != -1) {
                            helper.setGone(R.id.layout_game_pos, true)
                            helper.setImageResource(R.id.iv_game_pos, when (this + 1) {
                                1 -> R.drawable.qc_1p
                                2 -> R.drawable.qc_2p
                                3 -> R.drawable.qc_3p
                                4 -> R.drawable.qc_4p
                                5 -> R.drawable.qc_5p
                                6 -> R.drawable.qc_6p
                                7 -> R.drawable.qc_7p
                                else -> R.drawable.qc_8p
                            })
                        } else {
                            helper.setGone(R.id.layout_game_pos, false)
                        }
                    }
                }
    }

    /**
     * Returns the index of id in inGameUserIds, scanning indices 0 to 7 and skipping any index
     * past the array's size. A null or empty id and an unmatched id both return -1. For example,
     * with ["a","b"] and id "b" the result is 1.
     */
    private fun findPosition(id: String?): Int {
        return if (TextUtils.isEmpty(id)) -1
        else {
            for (i in 0..7)
                if (inGameUserIds.size > i
                        && id == inGameUserIds[i])
                    return i
            -1
        }
    }

    fun addUser(bean: UserBean) {
        var isContain = false
        for (user in data) {
            if ((user as UserBean)._id == bean._id) {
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
            if ((data[i] as UserBean)._id == id) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Unlike addUser, this appends without a duplicate check, and a null list changes nothing.
     */
    fun addUsers(list: List<UserBean>?) {
        list?.let {
            data.addAll(it)
            notifyDataSetChanged()
        }
    }
}
