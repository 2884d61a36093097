/*
 * Displays text that collapses to maxLineCount lines unless the changed flag marks it as expanded.
 * On every measure it lays out the full text at the available width with StaticLayout. When the
 * text overflows, it sets either the full text or a truncated version ending in ellipsizeText, and
 * it reports no overflow, expanded or collapsed to the registered callback. It then sets its own
 * height from the bounds of the lines it keeps.
 */
package com.drabenix.wawaji.utils.expandlayout

import android.content.Context
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 底层实现类
 */
class ExpandTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 最大行数
    var maxLineCount: Int = 3

    // 完整文本
    private var fullText: String = ""

    /**
     * Appended to the cut last line in the collapsed state.
     */
    var ellipsizeText: String = "..."

    // 展开状态标记
    private var changed = false

    /**
     * requestLayout makes onMeasure run again, so the new flag takes effect.
     */
    fun setChanged(changed: Boolean) {
        this.changed = changed
        requestLayout()
    }

    /**
     * The flag and the callback are stored before setText, so the measure pass that setText
     * triggers already sees them.
     */
    fun setContent(text: String, changed: Boolean, callback: TextStateCallback) {
        // 定义属性
        this.fullText = text
        this.changed = changed
        this.callback = callback

        // 设置属性
        setText(text)
    }

    // 状态回调
    private var callback: TextStateCallback? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width excludes horizontal padding, matching the area the text is drawn in.
        val staticLayout = StaticLayout(
                fullText,
                paint,
                measuredWidth - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_CENTER,  // 文本对其方式，居中对齐
                1f,  // 行间距乘数，1表示正常
                0f,  // 行间距附加值，0表示不额外增加行间距
                true  // 是否启用包含字体的额外空间，true表示启用
        )
        var lineCount = staticLayout.lineCount
        // 超过最大行数时折叠
        if (lineCount > maxLineCount) {
            if (changed) {
                // 展开状态，显示全部文本
                callback?.onExpanded()
                setText(fullText)
            } else {
                // 折叠状态，末行追加省略文字
                callback?.onCollapsed()
                lineCount = maxLineCount
                val symbolWidth = paint.measureText(ellipsizeText)
                val lastLineStart = staticLayout.getLineStart(lineCount - 1)
                val lastLineEnd = staticLayout.getLineEnd(lineCount - 1)
                val lastLineText = fullText.substring(lastLineStart, lastLineEnd)
                var preIndex = 0
                // Scans from the end of the line for the shortest tail at least as wide as the
                // ellipsis, and that tail is then replaced. If the line is "abcdef" and "ef" is
                // the first tail wide enough, preIndex is 4 and the line becomes "abcd...". If no
                // tail is wide enough, preIndex stays 0 and the whole line is replaced.
                for (i in lastLineText.indices.reversed()) {
                    if (paint.measureText(lastLineText.substring(i, lastLineText.length)) >= symbolWidth) {
                        preIndex = i
                        break
                    }
                }
                val result = lastLineText.substring(0, preIndex) + ellipsizeText
                // The lines before the last kept line are copied unchanged from the full text.
                val last = fullText.substring(0, lastLineStart) + result
                setText(last)
            }
        } else {
            callback?.onNoOverflow()
            setText(fullText)
        }
        var measureHeight = 0
        // In the collapsed state lineCount was cut to maxLineCount, so only the visible lines
        // count towards the height.
        for (i in 0 until lineCount) {
            val tempRect = Rect()
            staticLayout.getLineBounds(i, tempRect)
            // 通过行数计算出文本实际的高度
            measureHeight += tempRect.height()
        }
        // The height adds vertical padding plus a fixed 20 pixels to the summed line heights.
        measureHeight = measureHeight + paddingTop + paddingBottom + 20
        setMeasuredDimension(measuredWidth, measureHeight)
    }

    // 状态回调 展开收起
    interface TextStateCallback {
        fun onNoOverflow()
        fun onExpanded()
        fun onCollapsed()
    }
}
