package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.InGameTopupDialog
import com.drabenix.wawaji.fragments.WebViewDialogFragment
import com.drabenix.wawaji.fragments.WebViewDialogFragment2
import com.drabenix.wawaji.fragments.WithdrawDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.base.IntentsKt
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.mvp.view.dialog.MonsterRecordDialog
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.network.response.NextRoomResp
import com.drabenix.wawaji.utils.ExitPkEvent
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.AppSettings
import com.drabenix.wawaji.utils.ActivityNavigator
import com.drabenix.wawaji.utils.EventTracker
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameRoomView {
    private var roomCode: String? = null
    private var dialogShown = false
    private var dropCount = 0
    private var backgroundLoaded = false
    private var pendingCount = 0
    companion object {
        /**
         * 启动房间Activity
         */
        fun start5(ctx: Context, room_id: String) {
            val intent = IntentsKt.createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            ctx.startActivity(intent)
        }
        /**
         * This uses the same ROOM_ID key as start5 and only adds the type extra.
         */
        fun startWithType(ctx: Context, room_id: String, type: Int) {
            val intent = IntentsKt.createIntent(GameRoomActivity::class)
            intent.putExtra("ROOM_ID", room_id)
            intent.putExtra("type", type)
            ctx.startActivity(intent)
        }

    }

    private val dollNames = arrayOf("", "", "", "", "", "", "", "")
    private val dollCounts = IntArray(16)

    private var isAutoEnabled = true
    private var slotViews: Array<View?> = arrayOfNulls(4)
    private var catchSlotViews: MutableList<View> = mutableListOf()

    private var overlayView: View? = null
    private var livePullFragment: LivePullFragment? = null

    private lateinit var hideAutoRunnable: Runnable
    private var loadTask: ThreadPool.SimpleTask<*>? = null

    /**
     * Delivered on the main thread because showing a dialog commits a fragment transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInGameTopup(event: ExitPkEvent) {
        InGameTopupDialog.newInstance().show(this.supportFragmentManager, "InGameTopupFragment")
    }

    private var catchTask: ThreadPool.SimpleTask<Any>? = null
    private var fireTask: ThreadPool.SimpleTask<Any>? = null
    private var refreshTask: ThreadPool.SimpleTask<Any>? = null

    inner class ViewEventHandler {

        fun onBackClick(view: View) {
            onBackPressed()
        }

        fun onCatchGhostClick(view: View) {
            // The button is disabled before the message is sent, so repeated taps can't queue more
            // catch messages.
            binding.btnCatchGhost.isEnabled = false
            startEnableCatchTimer()
            val presenter = mPresenter
            // This uses the same action 36 as the withdraw score message. Only the event value
            // tells them apart.
            val req = MessageBean().apply {
                action = 36
                event = 98
                roomId = presenter.roomsBean._id
                userId = presenter.userId
                detectId = this@GameRoomActivity.currentDetectId()
                gamePos = presenter.position
                userName = presenter.nickname
            }
            presenter.sendMessage(req)
        }

        fun onRecordClick(view: View) {
            MonsterRecordDialog.newInstance(mPresenter.roomsBean._id).show(supportFragmentManager, "RoomMonsterRecordDialog")
        }

        fun onNextRoomClick(view: View) {
            ApiClient2.service.nextRoom(UserUtils.getToken(), mPresenter.roomsBean._id, mPresenter.roomsBean.doll?._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<NextRoomResp>() {
                    // Kept in compositeDisposable so the request is disposed together with the
                    // activity's other subscriptions.
                    override fun onSubscribe(d: Disposable) {
                        compositeDisposable.add(d)
                    }

                    override fun onNext(next: NextRoomResp) {
                        if (next.isOk) {
                            // The current room connection is closed before this activity finishes
                            // and the next room starts.
                            mPresenter.disconnect()
                            // Falls back to this activity while it is alive if the main activity is gone
                            val target = if (ActivityNavigator.findActivity(MainCNActivity::class.java) == null && !isDestroyed)
                                this@GameRoomActivity
                            else
                                ActivityNavigator.findActivity(MainCNActivity::class.java)
                            // target is only a null check here. The next room is always started
                            // from this activity's context, even when the main activity was found.
                            if (target != null) {
                                if (!isDestroyed) {
                                    finish()
                                }
                                AppSettings.setRotate(false)
                                val temp = next.room
                                val subte = temp.subtype
                                start5(this@GameRoomActivity, next.room._id)
                            }
                        } else {
                            // A non-OK response and a network error show the same toast.
                            ToastUtils.show(getString(R.string.nomore_room))
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.show(getString(R.string.nomore_room))
                    }
                })
        }

        fun onControlToggleClick(view: View) {
            prepareControlLayout(this@GameRoomActivity)
            binding.controlLayout.visibility = View.VISIBLE
            resetCatchState(this@GameRoomActivity)
        }

        fun onAdviseClick(view: View) {
            val builder = StringBuilder()
            builder.append(ApiClient.urlConfig.baseUrl()).append("doc/wcss/message.html")
            builder.append("?").append("appName=" + resources.getString(R.string.app_name))
            builder.append("&").append("userName=" + UserUtils.getNickname())
            builder.append("&").append("userId=" + UserUtils.getUid())
            builder.append("&").append("totalValue=" + UserUtils.getConsume())
            builder.append("&").append("scaleParameter=1")
            WebViewDialogFragment2.newInstance(builder.toString()).show(this@GameRoomActivity.supportFragmentManager, "WebViewAdviseDialogFragment")
        }

        fun onDropClick(view: View) {
            runOnCountdownEnd(this@GameRoomActivity)
            invokeHideEffects(this@GameRoomActivity)
            // Any other view id gives 0, and 0 is still passed to triggerRoundEnd. The countdown
            // and hide effects above have already run by then.
            val count = when (view.id) {
                R.id.drop5 -> 5
                R.id.drop10 -> 10
                R.id.drop20 -> 20
                else -> 0
            }
            triggerRoundEnd(this@GameRoomActivity, count)
        }

        fun onControlButtonClick(view: View) {
            when (view.id) {
                R.id.a -> {
                    runDismissDialog(this@GameRoomActivity)
                    mPresenter.sendPressClicked(4)
                }

                R.id.b -> mPresenter.sendPressClicked(5)
                R.id.drop -> resetCatchState(this@GameRoomActivity)
                R.id.d -> {
                    // Withdraw only happens in the rotated state. Otherwise the tap does nothing.
                    if (isRotated()) {
                        runDismissDialog(this@GameRoomActivity)
                        handleWithdraw()
                    }
                }
            }
        }

        private fun handleWithdraw() {
            // These three steps run on every tap, including taps that the throttle below turns
            // away.
            runOnCountdownEnd(this@GameRoomActivity)
            runShowLoading(this@GameRoomActivity)
            runRefreshButtons(this@GameRoomActivity)
            // At most one withdraw request every 10 seconds
            if (System.currentTimeMillis() - lastWithdrawTime < 10000L) {
                return
            }
            mPresenter.sessionKey = null
            // The timestamp is stored only after the throttle check passes, so turned-away taps
            // don't extend the 10 second window.
            lastWithdrawTime = System.currentTimeMillis()
            EventTracker.reportUserScore(mPresenter.roomsBean._id, mPresenter.position)
            binding.d.isEnabled = false
            WithdrawDialog.newInstance(mPresenter.position, 0, true).show(supportFragmentManager, "GameWithDrawFragment")
            // The score message goes out 2 seconds after the dialog is shown, on a ThreadPool
            // thread rather than the main thread.
            ThreadPool.schedule(object : ThreadPool.SimpleTask<Any>() {
                // SimpleTask<Any> needs a non-null result, so Unit is returned.
                override fun doInBackground(): Any {
                    sendUserScore()
                    return Unit
                }

                fun sendUserScore() {
                    val presenter = mPresenter
                    val req = MessageBean()
                        .setAction(36)
                        .setUserId(mPresenter.userId)
                        .setUserName(mPresenter.nickname)
                        .setGamePos(mPresenter.position)
                        .setRoomId(mPresenter.roomsBean._id)
                        .setEvent(21)
                    presenter.sendMessage(req)
                }
            }, 2, TimeUnit.SECONDS)
        }

        /**
         * This starts at 0, so the first withdraw always passes the throttle. The field lives in
         * this handler instance, so the limit applies per ViewEventHandler.
         */
        private var lastWithdrawTime: Long = 0

        fun onRuleClick(v: View) {
            WebViewDialogFragment.newInstance(ApiClient.urlConfig.baseUrl() + "doc/arc/arcRuleV2.html?room_id=" +
                    mPresenter.roomsBean._id + "&type=" + mPresenter.roomsBean.type + "&sub_type=" + mPresenter.roomsBean.subtype + "&monster=" + mPresenter.roomsBean.monster
            ).show(supportFragmentManager, "WebViewDialogFragment")
        }

        fun onTopupClick(v: View) {
            val existing =
                supportFragmentManager.findFragmentByTag("InGameTopupFragment") as InGameTopupDialog?
            if (null != existing && existing.isVisible) {
                return
            }
            InGameTopupDialog.newInstance().show(supportFragmentManager, "InGameTopupFragment")
        }

    }

    inner class GhostSlot {
        var index: Int = -1
        var icon: ImageView? = null
        var badge: ImageView? = null
        var titleText: TextView? = null
        var subtitleText: TextView? = null
        var timer: CountDownTimer? = null
        var translateAnimation: TranslateAnimation? = null
        var scaleAnimation: ScaleAnimation? = null
    }

    /**
     * Both values are private with getters only, so callers can't change an Offset after it is
     * created.
     */
    class Offset(private var offsetX: Float, private var offsetY: Float) {

        fun x(): Float {
            return offsetX
        }

        fun y(): Float {
            return offsetY
        }

        fun isBeyondThreshold(): Boolean {
            // The check is strictly greater than 50 and only looks at Y. For example, offsetY 50
            // gives false and 50.5 gives true.
            return offsetY > 50
        }
    }
}
