/*
 * Shows a countdown as HH MM SS, one digit per inflated TextView, refreshed every second by a
 * CountDownTimer, and invokes callOnFinish when time runs out. The init block collects the
 * TextViews, startCountDown replaces the single timer and cancelCountDown stops and drops it.
 */
package com.drabenix.wawaji.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.drabenix.zww.R

class CountDownBoard(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val tvs: ArrayList<TextView> by lazy { ArrayList<TextView>() }
    private var timer: CountDownTimer? = null
    var callOnFinish: (() -> Unit)? = null

    init {
        // In the layout editor nothing is inflated, so tvs stays empty and ticks change no view.
        if (!isInEditMode) {
            LayoutInflater.from(context)
                .inflate(R.layout.view_count_down_board, null, false)
                .apply {
                    addView(this)
                    (this as ViewGroup).children.forEach {
                        when (it) {
                            is TextView -> {
                                tvs.add(it)
                            }
                        }
                    }
                }
        }
    }

    fun cancelCountDown() {
        // A cancelled CountDownTimer delivers no further onTick or onFinish, so callOnFinish is
        // not invoked.
        timer?.cancel()
        timer = null
    }

    fun startCountDown(countDownMillisInFuture: Long) {
        // Starting again cancels the earlier timer before the reference is replaced.
        timer?.cancel()
        timer = object : CountDownTimer(countDownMillisInFuture, 1000) {

            override fun onFinish() {
                // The callback is read when the timer ends, so it may be set or replaced after
                // starting.
                callOnFinish?.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,000 ms is 3725 s, giving h=1, m=2, s=5 and digits 0 1 0 2 0 5.
                val h = millisUntilFinished/1000/60/60
                val m = millisUntilFinished/1000/60%60
                val s = millisUntilFinished/1000 % 60
                // One digit per text view: HH MM SS
                val digits = arrayOf(h/10, h%10, m/10, m%10, s/10, s%10)
                tvs.forEachIndexed { index, textView ->
                    textView.text = "${digits[index]}"
                }
            }
        }
        timer?.start()
    }
}
