package com.drabenix.wawaji.mvp.view.acitvity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBinding
import com.drabenix.wawaji.fragments.ExitConfirmFragment
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.GameRoomPresenter
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.ThreadPool
import com.drabenix.wawaji.widget.Joystick
import com.drabenix.zww.R

class GameRoomActivity : BaseMvpActivity<GameRoomPresenter, ActivityGameRoomNewBinding>(), RoomGameView {

    private var roomCode: String? = null
    private var dropCount = 0
    private var countDownTimer: CountDownTimer? = null
    private var gameCountDownTimer: CountDownTimer? = null
    private var isPlaying = false
    private var pollTask: ThreadPool.SimpleTask<Any>? = null
    private var isWaiting = false
    private var isReady = false
    private var machineId: String? = null
    private var remainTime = 0
    private var coinCount = 0
    private val statusTexts = arrayOf("", "", "", "", "", "", "", "")
    private var directionViews = arrayOfNulls<View>(4)
    private var animatedViews: MutableList<View> = ArrayList()
    private var delayTask: ThreadPool.SimpleTask<*>? = null
    private var hideCountDownTimer: CountDownTimer? = null

    class TouchPosition(val x: Float, val y: Float) {

        /**
         * Only y is compared. x plays no part in the threshold.
         */
        fun isBeyondThreshold(): Boolean = y > 50
    }


    @SuppressLint("ClickableViewAccessibility")

    private fun bindFireButtons() {

        binding.a.setOnTouchListener(object : View.OnTouchListener {
            private val pressThresholdMs = 500
            private var downTime = 0L
            private var lastUpTime = 0L
            // Starts at 1000, above the 500 ms threshold, so the first two taps after binding can
            // never satisfy the triple-tap check.
            private var lastInterval: Long = 1000
            
            private val longPressRunnable = object : Runnable {
                override fun run() {
                    // The runnable is posted to the view and can run after the activity is
                    // destroyed, so the call is skipped then.
                    if (!isDestroyed) {
                        runShowResult(this@GameRoomActivity)
                    }
                }
            }
            
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.logDebug("Fire DOWN")
                        downTime = System.currentTimeMillis()
                        binding.a.setImageResource(R.drawable.fire_bt01)
                        // 延迟执行长按逻辑
                        binding.a.postDelayed(longPressRunnable, 1000L)
                        runStopAnimation(this@GameRoomActivity)
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // 移除长按任务
                        binding.a.removeCallbacks(longPressRunnable)
                        // Fires only on the third quick release in a row: both this release gap
                        // and the previous one must be under 500 ms. For releases at 0, 300 and
                        // 600 ms, the 300 ms release fails because lastInterval still holds its
                        // starting 1000, and the 600 ms one passes.
                        if (System.currentTimeMillis() - lastUpTime < pressThresholdMs && lastInterval < pressThresholdMs) {
                            runShowResult(this@GameRoomActivity)
                        }
                        // Must be computed before lastUpTime is overwritten, so it holds the gap
                        // between the previous two releases.
                        lastInterval = System.currentTimeMillis() - lastUpTime
                        lastUpTime = System.currentTimeMillis()
                        binding.a.setImageResource(R.drawable.fire_bt)
            
                            runRefreshButtons(this@GameRoomActivity)

                            // A short press under 400 ms sends 4. Holding for 1000 ms or more
                            // instead lets the posted runnable fire, since it is only removed on
                            // release.
                            if (System.currentTimeMillis() - downTime < 400)
                                mPresenter.sendPressClicked(4)
                        }
                    else -> binding.a.setImageResource(R.drawable.fire_bt01)
            }
            // Every event is consumed, so these views never receive normal click handling.
            return true
        }

        })
        binding.b.setOnTouchListener(object : View.OnTouchListener{
            
                private var lastUpTime = 0L
            
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.tipGroup.visibility == View.VISIBLE)
                            binding.tipGroup.visibility = View.GONE
                        // Despite the name, this is set on press, so the check on release measures
                        // how long the button was held.
                        lastUpTime = System.currentTimeMillis()
                        binding.b.setImageResource(R.drawable.double_bt01)
                        runCancelHideTimer(this@GameRoomActivity)
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.b.setImageResource(R.drawable.double_bt)
                           
                                runResetState(this@GameRoomActivity)

                                // Sends 5 only when the press lasted under 400 ms. Longer holds
                                // still reset state but send nothing.
                                if (System.currentTimeMillis() - lastUpTime < 400)
                                    mPresenter.sendPressClicked(5)
                            }
                    else -> binding.b.setImageResource(R.drawable.double_bt01)
                }
                return true
            }

        })
        binding.drop.setOnTouchListener(object : View.OnTouchListener {
            private val pressThresholdMs = 500
            private var lastUpTime = 0L
            private var lastInterval: Long = 1000
            
            private val longPressRunnable = object : Runnable {
                override fun run() {
                    if (!isDestroyed) {
                        invokeHideEffects(this@GameRoomActivity)
                    }
                }
            }
            
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (binding.tipGroup.visibility == View.VISIBLE)
                            binding.tipGroup.visibility = View.GONE
                        binding.drop.postDelayed(longPressRunnable, 1000L)
                        binding.drop.setImageResource(R.drawable.upperscore_bt01)
                        runShowWinAnimation(this@GameRoomActivity)
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.drop.removeCallbacks(longPressRunnable)
                        // Same triple-release rule as the fire button: this gap and the previous
                        // one must both be under 500 ms.
                        if (System.currentTimeMillis() - lastUpTime < pressThresholdMs && lastInterval < pressThresholdMs) {
                            invokeHideEffects(this@GameRoomActivity)
                        }
                        lastInterval = System.currentTimeMillis() - lastUpTime
                lastUpTime = System.currentTimeMillis()
                binding.drop.setImageResource(R.drawable.upperscore_bt)
                    runOnCountdownEnd(this@GameRoomActivity)
                }

                else -> binding.drop.setImageResource(R.drawable.upperscore_bt01)

            }
            return true
        }
        })
    }

    private fun hideNotice() {
        binding.noticeText.hide()
        binding.layoutNotice.visibility = View.GONE
    }
    private fun setupJoystick() {
        binding.joystick.setJoystickListener(object : Joystick.JoystickListener {

            private var isPressed: Boolean = true
            // -1 means no direction is held.
            private var position: Int = -1

            override fun onRelease() {
                isPressed = true
                LogUtil.logDebug("onJoyStickUp")
                reset()
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE

                // Called even when position is -1, which happens when the stick already returned
                // to center before release.
                invokeOperateCommand(this@GameRoomActivity, position)
                position = -1
            }

            private fun reset() {
                binding.soundImage.setImageResource(R.drawable.jj_control)
                binding.shareImage.setImageResource(R.drawable.jj_control)
                binding.ruleImage.setImageResource(R.drawable.jj_control)
                binding.chatImage.setImageResource(R.drawable.jj_control)
            }

            override fun onMove(angle: Float, strength: Float) {
                // Strength under 0.2 counts as back at center: the held direction is ended once
                // and the position cleared, without a new direction.
                if(strength < 0.2f)//如果靠近中心，说明摇杆回归了
                {
                    if (position != -1) {
                        reset()
                        invokeOperateCommand(this@GameRoomActivity, position)
                        position = -1
                    }
                    return
                }

                if (isPressed) {
                    isPressed = false
                }

                // Angle ranges: (-45, 45] is right (4), (45, 135] is up (1), (-135, -45] is down
                // (2). Everything else, including above 135 and at or below -135, is left (3).
                if (angle > -45f && angle <= 45) {
                    LogUtil.logDebug("drag right")
                    // Staying in the same sector returns early, so each direction is sent once per
                    // change, not on every move event.
                    if (position == 4)
                        return
                    reset()
                    binding.chatImage.setImageResource(R.drawable.jj_control_r001)
                    // Ends the previous direction before starting the new one. On the first move
                    // the old position is still -1.
                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 4)
                    position = 4
                } else if (angle > 45 && angle <= 135) {
                    LogUtil.logDebug("drag up")
                    if (position == 1)
                        return
                    reset()
                    binding.soundImage.setImageResource(R.drawable.jj_control_r001)

                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 1)
                    position = 1
                } else if (angle > -135 && angle <= -45) {
                    LogUtil.logDebug("drag down")
                    if (position == 2)
                        return
                    reset()
                    binding.shareImage.setImageResource(R.drawable.jj_control_r001)

                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 2)
                    position = 2
                } else {
                    LogUtil.logDebug("drag left")
                    if (position == 3)
                        return
                    reset()
                    binding.ruleImage.setImageResource(R.drawable.jj_control_r001)

                    invokeOperateCommand(this@GameRoomActivity, position)
                    invokeSendCommand(this@GameRoomActivity, 3)
                    position = 3
                }
            }

            override fun onPress() {
                LogUtil.logDebug("onDown")
                binding.joyCenter0.visibility = View.INVISIBLE
                binding.joyCenter.visibility = View.INVISIBLE
            }
        })
    }

    
    
    private fun showExitConfirm() {
        // 检查Fragment是否已经显示
        val exitConfirmFragment = supportFragmentManager.findFragmentByTag("GameExitConfirmFragment") as ExitConfirmFragment?
        if (exitConfirmFragment != null && exitConfirmFragment.isVisible) {
            // 如果Fragment已经可见，直接返回，不再重复显示
            return
        }
        
        // 使用工厂方法创建实例
        val newFragment = ExitConfirmFragment.newDefaultInstance()
        
        // 显示Fragment
        newFragment.show(supportFragmentManager, "GameExitConfirmFragment")
    }



    private fun showDropCounts() {
        // The pop-in runs only when the layout was hidden. The hide timer below restarts on every
        // call, so repeated calls keep the layout on screen longer.
        if (binding.layoutDropCount.visibility != View.VISIBLE) {
            binding.layoutDropCount.visibility = View.VISIBLE
            // 为每个按钮设置入场动画（缩放从0开始）
            val buttons = arrayOf(binding.drop5, binding.drop10, binding.drop20)
            buttons.forEach { v ->
                v.scaleX = 0f
                v.scaleY = 0f
            }

            binding.drop5.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 同时缩放回1.0
                        binding.drop5.animate()
                            .scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
            binding.drop10.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 同时缩放回1.0
                        binding.drop10.animate()
                            .scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
            binding.drop20.animate()
                .scaleX(1.1f).scaleY(1.1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 同时缩放回1.0
                        binding.drop20.animate()
                            .scaleX(1f).scaleY(1f)
                            .setListener(null)
                            .setDuration(200)
                            .start()
                    }
                })
                .start()
        }

        restartHideTimer()
    }
    
    private fun showTipOnce() {
        if (!AppPrefs.isGameTipShown()) {
            binding.tipGroup.visibility = View.VISIBLE
            binding.tipGroup.postDelayed({
                // 检查Activity是否已销毁
                if (!isDestroyed) {
                    binding.tipGroup.visibility = View.GONE
                }
            }, 5000)
            // Marked as shown immediately, not when the 5 s hide fires, so the tip appears at most
            // once even if the activity closes early.
            AppPrefs.setGameTipShown(true)
        }
    }
}
