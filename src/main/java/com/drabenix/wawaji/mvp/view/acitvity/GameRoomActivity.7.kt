package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import com.bumptech.glide.Glide
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.entity.CatchedEntity
import com.drabenix.wawaji.fragments.CoinsNotEnoughDialog
import com.drabenix.wawaji.fragments.WithdrawDialog
import com.drabenix.wawaji.fragments.WithdrawResultDialog
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.network.protocal.MessageBean
import com.drabenix.wawaji.utils.GameResultEvent
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.webrtc.LivePullFragment
import com.drabenix.zww.R
import org.greenrobot.eventbus.EventBus

/**
 * Game room screen. It renders presenter state and reacts to settlement and action messages pushed
 * for this room.
 */
class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), GameRoomView {

    private var roomCode: String? = null

    private var dropCount = 0

    private var catchIndex = 0

    private var backgroundLoaded = false

    private var pendingCount = 0

    private var playerImageUpdated = false

    private var heartbeatActive = false

    private var coinsDialogShown = false

    private var livePullFragment: LivePullFragment? = null

    private var controlFragment: WithdrawResultDialog? = null

    private val dollCounts = IntArray(16)

    private val touchPoints: MutableList<Offset2ScreenRatio> = ArrayList()

    private var loadTask: ThreadPool.SimpleTask<*>? = null

    private lateinit var catchedEntities: MutableMap<String, CatchedEntity>

    private lateinit var catchedEntities2: MutableMap<String, CatchedEntity>

    /**
     * Shows the player's seat view. Positions 1 to 7 get their own image, and any other value,
     * including 0, falls back to qc_8p.
     */
    fun showPlayerImage(position: Int) {
        // 游戏结束前只设置一次机位图片
        if (!playerImageUpdated) {
            val imageRes = when (position) {
                1 -> R.drawable.qc_1p
                2 -> R.drawable.qc_2p
                3 -> R.drawable.qc_3p
                4 -> R.drawable.qc_4p
                5 -> R.drawable.qc_5p
                6 -> R.drawable.qc_6p
                7 -> R.drawable.qc_7p
                else -> R.drawable.qc_8p
            }
            binding.doorImage.setImageResource(imageRes)
        }

        // This stays true until onGameOver, so repeated calls in one game keep the first seat
        // image.
        playerImageUpdated = true
        binding.btnChangeRooms.visibility = View.GONE
        binding.btnCatchRecord.visibility = View.GONE
        binding.layoutMe.visibility = View.VISIBLE
        // The avatar loads once per activity instance because backgroundLoaded is never reset.
        if (!backgroundLoaded) {
            Glide.with(this).load(UserUtils.getPortrait()).into(binding.ownerAvatar)
            backgroundLoaded = true
        }
        // presenter.position is 1-based. Position 3 reads touchPoints[2], so touchPoints needs an
        // entry for every position, and position 0 would throw.
        if (!touchPoints[presenter.position - 1].isBeyondThreshold) {
            // The dialog is skipped only when pendingCount is exactly 180.
            if (pendingCount != 180) {
                CoinsNotEnoughDialog.newInstance(0, 5).show(supportFragmentManager, "GameCoinsNotEnoughFragment")
            }
        } else {
            binding.controlLayout.visibility = View.VISIBLE
        }
        binding.dynamicStartLayout.visibility = View.GONE

        showTipOnce()
    }

    /**
     * The first block handles only this user's messages. The event 20 block further down runs for
     * every player's message, so other seats' progress also resets.
     */
    override fun onReceiveResult(msg: MessageBean) {
        if (msg.userId != null && msg.userId == UserUtils.getId()) {
            if (msg.score == null) {
                EventBus.getDefault().post(GameResultEvent())
            }
            // msg.status = 0 表示结算失败
            if (msg.status != null && msg.status == 0) {
                if (msg.gamePos != null && msg.gamePos == presenter.position) {
                    showLoading()
                    if (msg.settleStatus != null && msg.settleStatus == 0) {
                        if (!coinsDialogShown) {
                            CoinsNotEnoughDialog.newInstance(
                                "结算失败",
                                "当前机位结算失败，机位将进入维护状态，请联系客服进行结算"
                            )
                                .show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                        }
                    } else {
                        if (!coinsDialogShown) {
                            CoinsNotEnoughDialog.newInstance(
                                "下分失败",
                                "当前机位下分失败，机位将进入维护状态"
                            )
                                .show(supportFragmentManager, "GameCoinsNotEnoughFragment")
                        }
                    }
                    if (msg.message != null) {
                        ToastUtils.show(msg.message)
                    }
                    onGameOver()
                }
                return
            }

            val resultText = "onReceiveResult: 收到结算成功消息 $msg"
            if (msg.event != null && msg.event == 21) {
                if (msg.KEY_USER_COINS != null) {
                    val userCoins: Long = msg.KEY_USER_COINS!!
                    UserUtils.setCoins(userCoins)
                    binding.tvCurrentCoins.text = "" + userCoins
                }

                // 没中奖
                if (msg.KEY_WIN_COINS == null || msg.KEY_WIN_COINS == 0) {
                    // Both maps empty means nothing was caught, so only the ready state is
                    // restored and no result dialog opens.
                    if (catchedEntities2.isEmpty() && catchedEntities.isEmpty()) {
                        // 没抓到
                        showLoading()
                        showResult()
                        controlFragment?.showReadyStatus()
                    } else {
                        // 有战绩，显示结算界面
                        showLoading()
                        // An attached result dialog is reused instead of stacking a second one
                        // under the same tag.
                        if (controlFragment?.isAdded != true) {
                            controlFragment = WithdrawResultDialog.newInstance(
                                presenter.position,
                                0,
                                catchedEntities,
                                catchedEntities2,
                                dropCount,
                                roomCode,
                                true
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        } else {
                            controlFragment?.showReadyStatus()
                        }
                        showResult()
                    }
                    cancelWeaponsTimer()
                    startWeaponsCountdown()

                    binding.tvCurrentWeapons.text = "0"
                    binding.topBannerImage.setImageResource(R.drawable.selector_fire_bt)
                    return
                }

                // 中奖了，显示结算界面
                cancelWeaponsTimer()
                if (msg.gamePos != null && msg.gamePos == presenter.position) {
                    // timeout arrives in seconds, so 3 becomes 3000 ms. Without it the countdown
                    // uses 4000 ms.
                    startFinishCountDown(if (msg.timeout != null) msg.timeout!! * 1000 else 4000L)
                    if (!coinsDialogShown) {
                        // Both branches build the same dialog. The loading view is shown only
                        // while the withdraw dialog is still attached.
                        val withdrawFragment = supportFragmentManager.findFragmentByTag("GameWithDrawFragment") as WithdrawDialog?
                        if (withdrawFragment != null && withdrawFragment.isAdded) {
                            showLoading()
                            controlFragment = WithdrawResultDialog.newInstance(
                                presenter.position,
                                msg.KEY_WIN_COINS!!,
                                catchedEntities,
                                catchedEntities2,
                                dropCount,
                                roomCode,
                                false
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        } else {
                            controlFragment = WithdrawResultDialog.newInstance(
                                presenter.position,
                                msg.KEY_WIN_COINS!!,
                                catchedEntities,
                                catchedEntities2,
                                dropCount,
                                roomCode,
                                false
                            )
                            controlFragment?.show(supportFragmentManager, "GameWithDrawResultDialogFragment")
                        }
                    }
                }
                // A positive blockTime means a cooldown, so the continue and start controls stay
                // hidden.
                if (msg.blockTime != null && msg.blockTime > 0.0) {
                    binding.layoutContinue.visibility = View.GONE
                    binding.dynamicStartLayout.visibility = View.GONE
                }
            } else if (msg.event != null && msg.event == 20) {
                if (msg.gamePos != null && msg.gamePos == presenter.position) {
                    if (msg.KEY_USER_COINS != null) {
                        val userCoins: Long = msg.KEY_USER_COINS!!
                        UserUtils.setCoins(userCoins)
                        binding.tvCurrentCoins.text = "" + userCoins
                    }
                    showLoading()
                    onGameOver()
                    controlFragment?.showReadyStatus()
                    cancelWeaponsTimer()
                    startWeaponsCountdown()
                    if (msg.blockTime != null && msg.blockTime > 0.0) {
                        binding.layoutContinue.visibility = View.GONE
                        binding.dynamicStartLayout.visibility = View.GONE
                    }
                }
            }
        }
        if (msg.event != null && msg.event == 20) {
            if (msg.gamePos != null) {
                // 更新娃娃进度
                dollCounts[msg.gamePos - 1] = 0
                setSlotLabel(msg.gamePos - 1, "")
                updateSlotStates()
                // Only the current user's catch records and drop count are cleared when a seat
                // resets.
                if (UserUtils.isCurrentUser(msg.userId)) {
                    catchedEntities.clear()
                    catchedEntities2.clear()
                    dropCount = 0
                    binding.tvCurrentWeapons.text = "0"
                }
            }
            // 有冷却则隐藏按钮
            if (msg.blockTime != null && msg.blockTime > 0.0) {
                binding.layoutContinue.visibility = View.GONE
                binding.dynamicStartLayout.visibility = View.GONE
            }
        }
    }

    override fun showError() {
        binding.dynamicStartLayout.visibility = View.GONE
    }

    override fun onActionMessage(msg: MessageBean) {
        // actionFrom 2 aimed at this user deactivates the presenter and stops the live stream. The
        // room message is still shown for every action.
        if (msg.actionFrom != null && msg.actionFrom == 2 && UserUtils.getId() == msg.userId) {
            presenter.active = false
            livePullFragment?.stop()
        }
        showRoomMessage(msg.userId)
    }

    fun setLivePlaying(isPlaying: Boolean) {
        heartbeatActive = isPlaying
    }

    /**
     * Clearing sessionKey and token ends the session. Resetting playerImageUpdated lets the next
     * game set its seat image again.
     */
    override fun onGameOver() {
        presenter.sessionKey = null
        presenter.token = null
        playerImageUpdated = false
        hideContinueLayout()
        cancelEnableCatchTimer()

        binding.btnCatchGhost.isEnabled = true
        binding.layoutMe.visibility = View.GONE
        binding.btnChangeRooms.visibility = View.VISIBLE
        // The catch record button returns only for rooms with monsters enabled, matching its
        // removal in showPlayerImage.
        if (presenter.room.monsterEnable()) {
            binding.btnCatchRecord.visibility = View.VISIBLE
        }

        binding.dynamicStartLayout.visibility = View.VISIBLE
        binding.controlLayout.visibility = View.GONE
    }

    fun setCatchIndex(index: Int) {
        catchIndex = index
    }

}
