/*
 * Shows a full-screen, non-cancelable pager of the user's occupied rooms, where each room can be
 * ended or opened. create packs each bean as a JSON string into the arguments, and initView
 * decodes them into roomList, which RoomPagerAdapter reads directly for its count, ids and pages.
 * stopOccupy calls the server and, on success, hands off to removeRoom, which animates the page
 * out and only later shrinks roomList and notifies the adapter. The dialog dismisses itself once
 * the list is empty.
 */
package com.drabenix.wawaji.fragments

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.drabenix.wawaji.anim.RoomItemAnimator
import com.drabenix.wawaji.transformer.RoomPageTransformer
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.activities.TuibiRoomActivity
import com.drabenix.wawaji.databinding.DialogBackBajiListBinding
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.MediaTypes
import com.drabenix.wawaji.network.data.BajiRoomInfoBean
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.zww.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class BackBajiListDialog : BaseDialogFragment<DialogBackBajiListBinding>() {
    /**
     * Shared live with RoomPagerAdapter, so it must change only together with a matching adapter
     * notification, as removeRoom does.
     */
    lateinit var roomList: MutableList<RoomBean>  // 房间列表
    var showClose = true  // 显示关闭按钮
        private set

    companion object {
        @JvmStatic
        fun create(roomList: List<BajiRoomInfoBean>, showClose: Boolean): BackBajiListDialog {
            val arg = Bundle()
            arg.putStringArray("roomList", roomList.map { Gson().toJson(it) }.toTypedArray())
            arg.putBoolean("showClose", showClose)
            val fragment = BackBajiListDialog()
            fragment.arguments = arg
            return fragment
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val tag = "BackTuibiBajiListDialog"
        (fragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dismissAllowingStateLoss()
        super.show(fragmentManager, tag)
    }

    override fun initView() {
        super.initView()
        applyFullScreenWindow()
        setCancelable(false)
        // Each string is decoded as RoomBean; if the arguments or the array are missing, the next
        // line throws.
        val list = arguments?.getStringArray("roomList")?.map { Gson().fromJson(it, RoomBean::class.java) }
        roomList = list?.toMutableList() ?: throw NullPointerException()
        showClose = arguments?.getBoolean("showClose") ?: true  // 显示关闭按钮
        // ViewPager2's first child is its internal RecyclerView. Padding it with clipToPadding off
        // lets neighbouring pages show at the edges: 47dp per side in portrait, or 60dp in
        // landscape, where the pager is also fixed at 500dp wide.
        val recyclerView = binding.vpTubiRooms.getChildAt(0) as RecyclerView
        val res = binding.vpTubiRooms.resources
        if (res.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val padding = DensityUtils.dp2px(binding.vpTubiRooms.context, 47f)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
        } else {
            val padding = DensityUtils.dp2px(binding.vpTubiRooms.context, 60f)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            binding.vpTubiRooms.layoutParams.width = DensityUtils.dp2px(binding.vpTubiRooms.context, 500f)
        }
        recyclerView.itemAnimator = RoomItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        binding.vpTubiRooms.setPageTransformer(RoomPageTransformer())
        // As many pages are kept bound off screen as there are rooms at start, so none are
        // recreated while swiping.
        binding.vpTubiRooms.offscreenPageLimit = roomList.size
        binding.vpTubiRooms.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter holds the dialog itself rather than a copy of the list, so later removals
        // are seen through roomList.
        binding.vpTubiRooms.adapter = RoomPagerAdapter(childFragmentManager, lifecycle, this)
    }

    override fun getLayoutId(): Int = R.layout.dialog_back_baji_list

    override fun useDataBinding(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reports true only when the server answers ok; a network error reports false. On success the
     * room's removal starts before the callback runs.
     */
    fun stopOccupy(roomBean: RoomBean, position: Int, callback: (Boolean) -> Unit) {
        // The body is a JSON object with the user's token and this room's occupation id.
        val body = RequestBody.create(
            MediaTypes.JSON_TYPE,
            DataUtil.buildShuffledJson(
                arrayOf("token", "occupy_id"),
                arrayOf(UserUtils.getToken(), roomBean.occupied._id)
            )
                .toString()
        )
        ApiClient2.service.stopOccupyRoom(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addToCompositeDisposable(d)
            }

            override fun onNext(it: BaseResponse) {
                if (it.isOk) {
                    ToastUtils.showToast("结束${roomBean.name}霸机成功")
                    removeRoom(roomBean.uid)
                }
                // Runs on every server response, so a response that is not ok also reports false.
                callback.invoke(it.isOk)
            }

            override fun onError(e: Throwable) {
                callback.invoke(false)
            }

            override fun onComplete() {
            }
        })
    }

    fun openRoom(gameId: String) {
        EventBus.getDefault().post(BaseSettleEvent())
        val bean = RoomBean()
        bean._id = gameId
        val intent = Intent(context, TuibiRoomActivity::class.java)
        intent.putExtra("roomBean", bean)
        startActivity(intent)
        dismiss()
        // The host activity is finished too, unless it is MainCNActivity.
        if (activity !is MainCNActivity) {
            activity?.finish()
        }
    }

    /**
     * Removes the last room with this uid. The page plays a 300ms exit animation, and the list
     * shrinks and the adapter is notified only after the animation ends.
     */
    fun removeRoom(id: Int) {
        try {
            // If several rooms share the uid, the last one is taken; -1 means no match, and then
            // nothing happens.
            val i = roomList.indexOfLast { it.uid == id }
            if (i > -1) {
                // The holder is null when the page is not laid out; the animation is then skipped,
                // but the removal still happens after the delay.
                val holder = (binding.vpTubiRooms.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)
                val v = holder?.itemView
                val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_up)
                anim.duration = 300L
                v?.startAnimation(anim)
                // The room is kept by reference because another removal during the delay can shift
                // indices.
                val room = roomList[i]
                // 动画结束后再通知页面移除
                Handler(Looper.getMainLooper()).postDelayed({
                    // Matches by identity and recomputes the position: if the room was picked at
                    // index 2 and index 0 was removed meanwhile, it is found at 1, and 1 is
                    // notified.
                    val j = roomList.indexOfFirst { it === room }
                    if (j > -1) {
                        roomList.removeAt(j)
                        (binding.vpTubiRooms.adapter as FragmentStateAdapter).notifyItemRemoved(j)
                    }
                    // Checked even when the room was already gone, so the last removal always
                    // closes the dialog.
                    if (roomList.isEmpty()) {
                        dismiss()
                    }
                }, anim.duration)
            }
        } catch (e: IndexOutOfBoundsException) { }
    }

    class RoomPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, val dialog: BackBajiListDialog)
            : FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int = dialog.roomList.size
        /**
         * Ids are room uids. FragmentStateAdapter uses getItemId and containsItem to decide which
         * page fragments to keep after notifyItemRemoved, so both must use this same key.
         */
        override fun getItemId(position: Int): Long = dialog.roomList[position].uid.toLong()
        override fun containsItem(itemId: Long): Boolean = dialog.roomList.any { it.uid.toLong() == itemId }
        override fun createFragment(position: Int): Fragment {
            return ItemBackTuibiFragment.newInstance(dialog.roomList[position], position)
        }

    }
}
