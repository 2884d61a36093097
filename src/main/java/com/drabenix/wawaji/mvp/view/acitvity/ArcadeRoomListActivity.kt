/*
 * Shows one arcade game's banner image or video and its description above a paged, refreshable
 * room list whose footer creates a room. The presenter is built from game JSON in the launching
 * intent and drives the screen through the RoomView callbacks, which fill or extend the adapter,
 * update room status, toggle load-more and stop the refresh indicators. Refresh and load-more
 * gestures call the presenter's requestRooms, and entering or creating a room opens
 * ArcadeRoomActivity.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.drabenix.wawaji.databinding.ActivityArcadeRoomListBinding
import com.drabenix.wawaji.mvp.adapter.ArcadeRoomAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.ArcadeRoomListPresenter
import com.drabenix.wawaji.network.data.ArcadeGameBean
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.response.ArcadeRoomStatus
import com.drabenix.wawaji.utils.ClickUtils
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.zww.R
import com.shuyu.gsyvideoplayer.GSYVideoManager

class ArcadeRoomListActivity : BaseMvpActivity<ArcadeRoomListPresenter, ActivityArcadeRoomListBinding>(), RoomView {

    companion object

    fun asContext(): android.content.Context = this

    val adapter by lazy {
        ArcadeRoomAdapter(
            R.layout.item_arcade_room,
            mutableListOf(),
            asContext()
        )
    }

    override fun showArcadeGame(gameBean: ArcadeGameBean) {
        gameBean.banner?.let { banner ->
            if (banner.endsWith("jpg") || banner.endsWith("png") || banner.endsWith("jpeg")) {
                Glide.with(binding.ivGameBg).load(gameBean.banner).into(binding.ivGameBg)
                binding.simpleVideoPlayer.visibility = View.GONE
                binding.ivGameBg.visibility = View.VISIBLE
            } else if (banner.endsWith("mp4") || banner.endsWith("flv") || banner.endsWith("mov")) {
                setupVideoPlayer(banner)
                binding.simpleVideoPlayer.visibility = View.VISIBLE
                binding.ivGameBg.visibility = View.GONE
            }
        }
        binding.tvGameDesc.text = gameBean.desc

    }

    override fun showRoom(room: RoomBean) {
        // A room handed back by the presenter is opened with true as the last argument, while
        // tapping an existing list item passes false.
        ArcadeRoomActivity.start(room._id, presenter.gameBean, asContext(), true)
    }

    override fun showLoading(isEnable: Boolean) {
        binding.refreshLayout.setEnableLoadMore(isEnable)
    }

    override fun showRoomStatusList(statusList: MutableList<ArcadeRoomStatus>?) {
        // Null or empty lists change nothing; otherwise each status goes to the adapter in order.
        if (!statusList.isNullOrEmpty()) {
            for (status in statusList) {
                adapter.updateRoomUsers(status)
            }
        }
    }

    override fun showRoomList(roomList: List<RoomBean>, isRefresh: Boolean) {
        // A refresh replaces the whole list, while a load-more page is appended after the existing
        // rooms.
        if (isRefresh) {
            adapter.setNewData(roomList)
        } else {
            adapter.addData(roomList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_arcade_room_list
    }

    override fun onViewReady() {
        super.onViewReady()
        setImmersiveMode(true)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Load more stays off until the presenter enables it through showLoading.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            presenter.requestRooms(true, false)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            presenter.requestRooms(false, false)
        }
        binding.rvRooms.layoutManager = LinearLayoutManager(binding.rvRooms.context)
        binding.rvRooms.adapter = adapter
        val inflate = layoutInflater.inflate(R.layout.layout_create_room, null)
        // The footer label joins price and duration; for example, price 10 and minute 5 give
        // "10币/5分钟".
        inflate.findViewById<TextView>(R.id.tv_game_create)!!.text = presenter.gameBean.price.toString() + "币/${presenter.gameBean.minute}分钟"
        inflate.findViewById<View>(R.id.layout_create_room)!!.setOnClickListener { view ->
            createRoom(view)
        }
        adapter.addFooterView(inflate)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_enter_room) {
                ArcadeRoomActivity.start((adapter.getItem(position) as RoomBean)._id, presenter.gameBean, asContext(), false)
            }
        }

    }

    fun createRoom(v: View) {
        // Returns early when ClickUtils reports a fast click within the 3_000 window, so repeated
        // taps do not request several rooms.
        if (ClickUtils.isFastClick(v, 3_000)) {
            return
        }
        // An equal balance passes: with 10 coins and a price of 10, the presenter is asked for a
        // random room.
        if (UserUtils.getCoins() >= presenter.gameBean.price) {
            presenter.enterRandomRoom()
        } else {
            ToastUtils.show("剩余金币不足,无法创建房间")
        }
    }

    override fun createPresenter(): ArcadeRoomListPresenter {
        // The game arrives as JSON in the "GAME" extra, and the presenter keeps it as gameBean for
        // the footer, the coin check and room launches.
        val bean = Gson().fromJson(intent.getStringExtra("GAME"), ArcadeGameBean::class.java)
        return ArcadeRoomListPresenter(bean, this)
    }

    fun setupVideoPlayer(videoUrl: String) {
        // Title, back and fullscreen controls are hidden, so the player sits inline as a banner.
        binding.simpleVideoPlayer.setUp(videoUrl, false, presenter.gameBean.name)
        binding.simpleVideoPlayer.titleTextView.visibility = View.GONE
        binding.simpleVideoPlayer.backButton.visibility = View.GONE
        binding.simpleVideoPlayer.fullscreenButton.visibility = View.GONE
        binding.simpleVideoPlayer.setIsTouchWiget(true)
        binding.simpleVideoPlayer.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    override fun showEmpty() {
        // Both indicators are finished because either a refresh or a load-more may be pending.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onPause() {
        // Playback pauses before super.onPause and resumes after super.onResume, following the
        // activity's visibility.
        binding.simpleVideoPlayer.onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.simpleVideoPlayer.onVideoResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is re-applied when focus returns and switched off when it is lost.
        setImmersiveMode(hasFocus)
    }

}
