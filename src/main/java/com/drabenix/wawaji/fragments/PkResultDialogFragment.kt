/*
 * A full-screen, non-cancelable PK result dialog. newInstance stores the scoreboard as parcelables
 * and the players as JSON strings in the arguments, and initView rebuilds both from there. The
 * first entry with a positive scoreNumber fills the top panel. The remaining entries are sorted by
 * pkType, highest first, and inflated as rows below it. Each entry's player is found by game
 * position in playerList, so the fragment should be created through newInstance. Every dismissal
 * posts an ExitEvent.
 */
package com.drabenix.wawaji.fragments

import android.os.Bundle
import android.view.View
import com.drabenix.wawaji.databinding.DialogWsyPkResultBinding
import com.drabenix.wawaji.databinding.ItemPkOtherBinding
import com.drabenix.wawaji.network.data.UserBean
import com.drabenix.wawaji.network.data.pk.PkPlayerBean
import com.drabenix.wawaji.network.protocal.MessageBean.PKScoreboard
import com.drabenix.wawaji.utils.ExitEvent
import com.drabenix.zww.R
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson

class PkResultDialogFragment : BaseDialogFragment<DialogWsyPkResultBinding>(){
    override fun getLayoutId(): Int {
        return R.layout.dialog_wsy_pk_result
    }
    override fun useDataBinding(): Boolean {
        return true
    }
    /**
     * Set in initView. getUserByPos force-unwraps it, so it must be non-null before any lookup.
     */
    private var playerList : List<PkPlayerBean>? = null
    override fun initView() {
        super.initView()
        applyFullScreenWindow()
        hideSystemUi()
        isCancelable = false

        // Each JSON string is parsed back into a PkPlayerBean. A missing argument leaves the list
        // null.
        playerList = arguments?.getStringArray("playerList")
            ?.map { Gson().fromJson(it, PkPlayerBean::class.java) }

        // Throws if the "pk_score" argument is absent.
        val pkScores = (arguments!!.getParcelableArray("pk_score")!!)
            .map { it as PKScoreboard }
        // The first entry with a positive award takes the first-place slot
        val firstPlace = pkScores.firstOrNull { v -> (v.scoreNumber?: 0) > 0 }
        if (firstPlace != null) {
            binding.layout1st.visibility = View.VISIBLE
            val firstUser = getUserByPos(firstPlace.gamePos!!)
            binding.resultClose.setOnClickListener(DismissClickListener(firstUser, firstPlace, this))
            binding.avatar.apply {
                setPortraitUrl(firstUser.avatar)
                setImgSize(46)
                setVip(firstUser.vip)
            }
            binding.firstPosition.setImageResource(getPositionIcon(firstPlace.gamePos!!))
            binding.tv1stName.text = firstUser.nickname
            binding.tv1stScore.text = firstPlace.pkType.toString()
            binding.tv1stAward.text = firstPlace.scoreNumber.toString()
        } else {
            binding.layout1st.visibility = View.GONE
            binding.resultClose.setOnClickListener { dismiss() }
        }
        // With no first place, the entries keep their arrival order and are not sorted.
        val otherScores = (firstPlace?.let { score ->
            pkScores.filter { score.gamePos != it.gamePos }
                .sortedWith(ScoreComparator())
        } ?: pkScores)

        binding.otherListLayout.removeAllViews()
        // The fold accumulator is a zero-based rank that goes up once per entry. Rank 0 gives the
        // 2nd icon, rank 2 gives the 4th, and any later rank gives 0 (no icon).
        otherScores.fold(0){
            rank, it ->
            if (it.gamePos != firstPlace?.gamePos) {
                val ibinding = DataBindingUtil.inflate<ItemPkOtherBinding>(
                    layoutInflater, R.layout.item_pk_other, binding.otherScrollView, false
                )!!
                val otherUser = getUserByPos(it.gamePos!!)
                ibinding.apply {
                    // The rank icon is cleared when this list is as long as playerList. That
                    // happens, for example, when no first-place entry was split off.
                    if (otherScores.size == playerList?.size) {
                        rankIcon.setImageResource(0)
                    } else {
                        // Ranks in this list start at second place
                        rankIcon.setImageResource(
                            when(rank+2){
                                2 -> R.drawable.img_pk_2nd
                                3 -> R.drawable.img_pk_3rd
                                4 -> R.drawable.img_pk_4
                                else -> 0
                            }
                        )
                    }
                    avatar.apply {
                        setPortraitUrl(otherUser.avatar)
                        setImgSize(32)
                        setVip(otherUser.vip)
                    }
                    positionIcon.setImageResource(getPositionIcon(it.gamePos!!))
                    tvOtherName.text = otherUser.nickname
                    tvOtherScore.text = it.pkType.toString()
                    // Entries outside first place always show an award of zero.
                    tvOtherAward.text = "0"
                }


                binding.otherListLayout.addView(ibinding.root)
            }
            rank + 1
        }
    }

    /**
     * Positions 1 through 7 each have an icon. Any other position returns 0, which clears the
     * image.
     */
    fun getPositionIcon(position: Int, ) = when(position) {
        1 -> R.drawable.qc_1p
        2 -> R.drawable.qc_2p
        3 -> R.drawable.qc_3p
        4 -> R.drawable.qc_4p
        5 -> R.drawable.qc_5p
        6 -> R.drawable.qc_6p
        7 -> R.drawable.qc_7p
        else -> 0
    }
    /**
     * Throws if playerList is null or no player has this position.
     */
    fun getUserByPos(pos: Int) = playerList!!.firstOrNull{ it.pos == pos}!!.user

    /**
     * The ExitEvent is posted after every dismiss, whether from the close button or from anywhere
     * else.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().post(ExitEvent())
    }
    class ScoreComparator : Comparator<PKScoreboard> {
        override fun compare(o1: PKScoreboard, o2: PKScoreboard): Int {
            // Negating pkType makes the ascending compare put larger values first. For example,
            // pkType 5 and 3 compare as -5 and -3, so 5 comes first. A null pkType counts as 0.
            return (0 - (o1.pkType?:0)).compareTo(0 - (o2.pkType?: 0))
        }
    }

    class DismissClickListener(b: UserBean, s: PKScoreboard, val fragment: PkResultDialogFragment): View.OnClickListener {
        override fun onClick(v : View) {
            fragment.dismiss()
        }
    }
    companion object {
        /**
         * Players go through Gson to JSON strings because the bundle only holds them as a string
         * array. initView parses them back.
         */
        fun newInstance(result : Array<PKScoreboard>, playerList : List<PkPlayerBean>): PkResultDialogFragment {
            val bundle = Bundle()
            bundle.putParcelableArray("pk_score", result)
            bundle.putStringArray(
                "playerList",
                playerList.map { Gson().toJson(it) }.toTypedArray()
            )
            return PkResultDialogFragment().apply{
                arguments = bundle
            }
        }
    }}
