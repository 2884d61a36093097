/*
 * Lists spectators of a PK match and shows a seat badge for anyone listed in playerList. The badge
 * number comes from PkPlayerBean.pos, and only values above zero show it. addUser and replaceUsers
 * both leave out the ids of current players. playerList is a public var: changing it affects only
 * later binds and filters, not rows already built.
 */
package com.drabenix.wawaji.mvp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.data.pk.PkPlayerBean
import com.drabenix.wawaji.widget.ImageWithFrameView
import com.drabenix.zww.R

class PKGameUserAdapter(
        layoutResId: Int,
        data: List<UserBean>?,
        var playerList: List<PkPlayerBean>
) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UserBean) {
        helper.getView<ImageWithFrameView>(R.id.viewer_portrait)
                .apply {
                    setPortraitUrl(item.avatar)
                    setDefAvatarStrokeResId(R.drawable.jj_onlookersbox)
                    setVip(item.vip)
                    setImgSize(37)

                    getPlayerPos(item._id).apply {
                        // pos 1 to 7 map directly to qc_1p to qc_7p, and any pos of 8 or more uses
                        // qc_8p. A pos of zero or below, or -1 for a user who is not a player,
                        // hides the badge layout.
                        if (this > 0) {
                            helper.setGone(R.id.layout_game_pos, true)
                            helper.setImageResource(R.id.iv_game_pos, when (this) {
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
     * Finds the first player whose user _id equals id and returns that player's pos. A null or
     * empty id, or no matching player, gives -1.
     */
    private fun getPlayerPos(id: String?): Int {
        return if (TextUtils.isEmpty(id)) -1
        else playerList.firstOrNull { it.user._id == id }?.pos ?: -1
    }

    fun addUser(user: UserBean) {
        var isContain = false
        for (bean in data) {
            if ((bean as UserBean)._id == user._id) {
                isContain = true
                break
            }
        }
        // A user is added only if the id is neither already listed nor one of the current players.
        // The whole list is then refreshed instead of a single insert.
        if (!isContain && !playerList.map { it.user._id }.contains(user._id)) {
            data.add(0, user)
            notifyDataSetChanged()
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
     * Player ids are collected before the filter runs. A null list leaves data untouched;
     * otherwise data is cleared and refilled without the players, so [a,b,c] with player b becomes
     * [a,c]. Duplicates inside the list are kept.
     */
    fun replaceUsers(list: List<UserBean>?) {
        val playerIds = playerList.map { it.user._id }
        list?.let {
            data.clear()
            data.addAll(list.filter { it._id !in playerIds })
            notifyDataSetChanged()
        }
    }
}
