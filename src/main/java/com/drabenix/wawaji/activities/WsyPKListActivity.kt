/*
 * Displays the list of PK rooms and keeps it current. Each pull-to-refresh calls loadPkList, which
 * cancels the running countdowns, fetches the room feed and hands it to the adapter. Binding each
 * row derives its status, fills its seats and, for a match still running, starts a CountDownTimer
 * on that row's status text. A countdown that finishes while the screen is neither stopped nor
 * paused triggers another auto-refresh, so the list reloads as matches end. onResume also
 * auto-refreshes, and a background Timer posts an ExpiringValue event every 30 seconds unless
 * paused.
 */
package com.drabenix.wawaji.activities

import okhttp3.RequestBody
import com.google.gson.Gson
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.wawaji.databinding.ActivityWsyPkListBinding
import com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.MediaTypes
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.pk.PkRoomBean
import com.drabenix.wawaji.network.data.pk.PkRuleBean
import com.drabenix.wawaji.network.response.WsyPkListResp
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.ExpiringValue
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.widget.ImageWithFrameView
import com.drabenix.zww.R
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class WsyPKListActivity : BaseActivity<ActivityWsyPkListBinding>() {
    private var refreshTimer: Timer? = null
    private lateinit var adapter: BaseQuickAdapter<PkRoomBean, BaseViewHolder>
    private var pendingTimer: Timer? = null
    /**
     * Holds the countdowns started by bound rows; loadPkList cancels and clears them, and
     * onDestroy cancels them.
     */
    private var countDownTimers: ArrayList<CountDownTimer>? = null
    /**
     * Set true when a load begins or the screen is destroyed, and false again by each new
     * countdown; a finishing countdown only refreshes while it is false.
     */
    private var stopped: Boolean = false
    /**
     * True between onPause and onResume; it blocks both countdown refreshes and the periodic
     * event.
     */
    private var paused: Boolean = false
    /**
     * Counts interval milliseconds down in one-second ticks, writes the remaining time to
     * statusTextView and refreshes the list when it reaches zero.
     */
    fun startCountDown(interval: Long, statusTextView: TextView?, index: Int) {
        if (countDownTimers == null) {
            countDownTimers = java.util.ArrayList()
        }

        val timer = object : CountDownTimer(interval, 1000L) {

            override fun onFinish() {
                if (!isStopped() && !isPaused()) {
                    // Any refresh in progress is ended first; autoRefresh then fires the refresh
                    // listener, which calls loadPkList.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.autoRefresh()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // For example, 125000 ms left gives 125 s, so seconds 5 become "05" and minutes 2
                // become "02", shown as "02:05" plus the suffix; 100 minutes or more prints three
                // digits.
                val secondRemain = millisUntilFinished / 1000
                val secondStr =
                    if ((secondRemain % 60).toString().length < 2) {
                        "0" + (secondRemain % 60)
                    } else {
                        "${secondRemain % 60}"
                    }
                val minuteStr =
                    if ((secondRemain / 60).toString().length < 2) {
                        "0" + (secondRemain / 60).toString()
                    } else {
                        "${secondRemain / 60}"
                    }

                statusTextView?.text = "$minuteStr:${secondStr}后结束"
            }
        }

        countDownTimers!!.add(timer)
        // A fresh bind after loadPkList turns stopped off again, re-arming the refresh on finish
        // that the load had disabled.
        stopped = false
        timer.start()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WsyPKListActivity::class.java))
        }

        /**
         * Same as start, but adds the boolean extra updateUser set to true.
         */
        fun startWithUserUpdate(context: Context) {
            val intent = Intent(context, WsyPKListActivity::class.java)
            intent.putExtra("updateUser", true)
            context.startActivity(intent)
        }
    }

    override fun getNoticeType(): Int {
        return 1
    }

    override fun isDataBindingEnabled(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_wsy_pk_list

    override fun onViewReady() {
        super.onViewReady()
        hideSystemUi()
        setImmersiveMode(true)

        binding.closeIcon.setOnClickListener {
            onBackPressed()
        }

        binding.pkRuleIcon.setOnClickListener {
            // pkRule holds the JSON of the first room's rule and is non-null only after a
            // successful load that returned rooms.
            if(pkRule != null){
                WebViewActivity.start(activityContext, "PK规则", "${ApiClient.urlConfig.baseUrl}doc/arc/pkrule_vertical.html?pkrule=${pkRule}", 0)
            }
        }
        // Kept hidden until a load returns rooms.
        binding.pkRuleIcon.visibility = View.GONE

        adapter = object :
            BaseQuickAdapter<PkRoomBean, BaseViewHolder>(R.layout.item_list_wsy_pk, null) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: PkRoomBean) {
                // Rows are kept out of recycling, so the status TextView given to a countdown
                // stays with this item.
                helper.setIsRecyclable(false)
                // The server status is overridden: no players gives 0 (idle), players with no
                // pk_end gives 1 (waiting), and only players plus a pk_end keep the server value.
                var status = item.status
                if (item.player.size == 0) status = 0
                else {
                    if (item.pk_end == null) status = 1
                }

                val statusTextView = helper.itemView.findViewById<TextView>(R.id.tv_pk_status)!!
                val priceTextView = helper.itemView.findViewById<TextView>(R.id.tv_pk_price)!!
                val nameTextView = helper.itemView.findViewById<TextView>(R.id.tv_pk_name)!!
                val gamerLayout = helper.itemView.findViewById<LinearLayout>(R.id.layout_gamer)!!
                val discountStatusTv = helper.itemView.findViewById<TextView>(R.id.tvDiscountStatus)!!
                val price = helper.itemView.findViewById<TextView>(R.id.iv_discount_del)!!

                nameTextView.text = item.doll.name
                val pkRule = item.pkRule
                // Whatever type pkRule has is read back as a PkRuleBean through a Gson JSON round
                // trip, giving access to curBet, bet and discount.
                val pkRuleJson = Gson().toJson(pkRule)
                val pkRuleBean = Gson().fromJson(pkRuleJson, PkRuleBean::class.java)
                priceTextView.text = "PK门票${pkRuleBean.curBet}币"

                // With discount 1 the original price and discount label show, the ticket text uses
                // 12dp with a 5dp end margin; otherwise they hide and the text uses 10dp with a
                // 15dp margin.
                if (pkRuleBean.discount == 1) {
                    price.visibility = View.VISIBLE
                    priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    priceTextView.typeface =
                        Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    val marginLayoutParams = priceTextView.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.marginEnd = dp2px(5f)

                    discountStatusTv.visibility = View.VISIBLE
                }
                else {
                    price.visibility = View.GONE
                    priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                    val marginLayoutParams = priceTextView.layoutParams as ViewGroup.MarginLayoutParams
                    marginLayoutParams.marginEnd = dp2px(15f)

                    discountStatusTv.visibility = View.GONE
                }
                // The strike-through is set on every bind but is visible only when the discount
                // branch shows the view.
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                price.text = "原价:${pkRuleBean.bet}币"

                var drawableId = R.drawable.shape_pk_status_0
                // Status 2 only changes the background; its text is written by the countdown
                // started below.
                when (status) {
                    2 -> {
                        drawableId = R.drawable.shape_pk_status_2
                    }
                    1 -> {
                        statusTextView.text = "PK等待中"
                        drawableId = R.drawable.shape_pk_status_1
                    }
                    0 -> {
                        statusTextView.text = "空闲中"
                    }
                }
                statusTextView.background = getDrawable(drawableId)

                // All four seats are reset first, so the layout needs at least four
                // ImageWithFrameView children.
                for (i in 0..3) {
                    (gamerLayout.getChildAt(i) as ImageWithFrameView).let {
                        it.setBackgroundColor(0)
                        it.setPortraitResId(R.drawable.avatar_transparent_40)
                        it.setDefAvatarStrokeResId(R.drawable.avatar_transparent_40)
                        it.setVip(0)
                    }
                }
                // seat of the current user in this room, 0 when not playing here
                var ownPos = 0
                // pos is 1-based: a player at pos 1 fills child 0 and pos 4 fills child 3.
                item.player.forEach {
                    (gamerLayout.getChildAt(it.pos - 1) as ImageWithFrameView).let { gameItem ->
                        gameItem.setPortraitUrl(it.user.avatar)
                        gameItem.setVip(it.user.vip)
                        gameItem.setImgSize(40)
                        if(it.user._id == UserUtils.getId()) ownPos = it.pos
                    }
                }

                // A copy of the status is taken for the click listener.
                val sta = status
                helper.itemView.setOnClickListener {
                    // A match in progress can be opened only by a seated player; anyone else gets
                    // a toast.
                    if(sta == 2 && ownPos < 1){
                        ToastUtils.showToast(getString(R.string.pk_has_start))
                    }else {
                        WsyPkRoomActivity.start(activityContext, item)
                    }
                }
                // The countdown length is pk_end minus now, so a pk_end 90000 ms ahead shows
                // "01:30".
                if (status == 2 && item.pk_end != null && item.pk_end!! > System.currentTimeMillis()) {
                    // A pk_end already past starts no countdown, so it cannot trigger an
                    // immediate list refresh.
                    startCountDown(item.pk_end!! - System.currentTimeMillis(), statusTextView, data.indexOf(item))
                }
            }
        }
        binding.pkList.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Puts a 15dp gap below every row.
                    outRect.bottom = dp2px(15f)
                }
            })
            it.adapter = adapter
        }

        // Each pull, and each autoRefresh, reloads the list.
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { loadPkList() })
        binding.refreshLayout.setEnableLoadMore(false)
        // java.util.Timer runs this task on its own thread, first after 1 second and then every 30
        // seconds, until onDestroy cancels it.
        refreshTimer = Timer()
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (isPaused()) return
                EventBus.getDefault().post(ExpiringValue(false, pageName))
            }
        }, 1000L, 30000L)

    }

    private var pkRule: String? = null
    fun loadPkList(){
        // Marked stopped before cancelling, so no countdown of the old list can start another
        // refresh.
        stopped = true
        countDownTimers?.forEach {
            it.cancel()
        }
        countDownTimers?.clear()
        // Hidden for the duration of the request; onNext shows it again only if rooms arrive.
        binding.pkRuleIcon.visibility = View.GONE

        val json = DataUtil.buildShuffledJson(
            arrayOf("token", "rtc"),
            arrayOf(UserUtils.getToken(), 1)
        )

        // The token and rtc fields become a JSON request body; the call runs on the io scheduler
        // and results arrive on the main thread.
        val body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString())
        ApiClient2.getService().getPkRoomFeed(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<WsyPkListResp>() {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)
                    // Registered with the activity's disposables so the request can be dropped
                    // along with the screen.
                    addDisposable(d)
                }

                override fun onComplete() {
                    super.onComplete()
                    // Both completion and error end the refresh indicator, so a failed load does
                    // not leave it spinning.
                    binding.refreshLayout.finishRefresh()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.refreshLayout.finishRefresh()
                }

                override fun onNext(r: WsyPkListResp) {
                    super.onNext(r)
                    // A response that is not ok leaves the current rows and the hidden icon as
                    // they are.
                    if (r.isOk) {
                        adapter.setNewData(r.rooms)
                        if(r.rooms.isNotEmpty()){
                            // The rule of the first room is taken to stand for the list and feeds
                            // the rule page link.
                            pkRule = Gson().toJson(r.rooms[0].pkRule)
                            binding.pkRuleIcon.visibility = View.VISIBLE
                        }else {
                            pkRule = null
                            binding.pkRuleIcon.visibility = View.GONE
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Countdowns and the periodic timer are cancelled so none of them touches the views after
        // destruction.
        stopped = true
        countDownTimers?.forEach {
            it.cancel()
        }
        pendingTimer?.cancel()
        refreshTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Returning to the screen always ends any refresh and reloads, which also restarts the
        // countdowns.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.autoRefresh()
    }

    override fun onStart() {
        super.onStart()
        // User info is refetched each time the screen becomes visible.
        UserUtils.fetchUserInfo(null)
    }

    fun isStopped(): Boolean {
        return stopped
    }

    fun isPaused(): Boolean {
        return paused
    }
}
