/*
 * Trims its text to a maximum number of lines ending in a custom ellipsis, or shows all of it when
 * flagged as expanded, deciding this in onMeasure. Each pass lays the full text out at the content
 * width, sets a cut-down or full text, notifies the listener and sizes its height from the kept
 * lines. text holds the full string and shownText what onMeasure last displayed.
 */
package com.misatix.expandlayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface ExpandStateListener {
        fun onExpanded()
        fun onEllipsized()
        fun onFits()
    }

    private var listener: ExpandStateListener? = null
    private var maxLineCount: Int = 3

    // Expand or collapse
    private var changed = false
    /**
     * true shows every line when the text is longer than maxLineCount; requestLayout reruns
     * onMeasure so the switch is applied.
     */
    fun setChanged(changed: Boolean) {
        this.changed = changed
        requestLayout()
    }

    // Pure text
    private var text: String = ""
    // Text last shown by onMeasure
    private var shownText: String? = null

    // Etc
    private var ellipsizeText: String = "..."
    fun setEllipsizeText(ellipsizeText: String) {
        this.ellipsizeText = ellipsizeText
    }

    fun setMaxLineCount(maxLineCount: Int) {
        this.maxLineCount = maxLineCount
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val current = super.getText().toString()
        // Only text differing from what the last pass set counts as new from the caller; otherwise
        // the stored full text is kept, so an already ellipsized string is never trimmed again.
        if (current != shownText) text = current

        val layout =
                StaticLayout(text,
                        paint,
                        measuredWidth - paddingLeft - paddingRight,
                        Layout.Alignment.ALIGN_CENTER,
                        1f,
                        0f,
                        true
                )
        val lineCount: Int

        if (layout.lineCount > maxLineCount && !changed) {
            // Ellipsized
            listener?.onEllipsized()
            lineCount = this.maxLineCount

            // 省略号宽度
            val ellipsizeWidth = paint.measureText(ellipsizeText)
            val start: Int = layout.getLineStart(lineCount - 1)
            val end: Int = layout.getLineEnd(lineCount - 1)
            val lastRow: String = text.substring(start, end)
            // Walk back from the line end until the cut-off tail is as wide as the ellipsis
            var index = lastRow.length - 1
            // Example: with an ellipsis 12 px wide and a last row "hello world" whose tail "ld"
            // measures 13 px, index stops at 9 and the row becomes "hello wor" plus the ellipsis;
            // a row narrower than the ellipsis is replaced by it entirely.
            while (true) {
                if (index < 0) {
                    index = 0
                    break
                }
                if (paint.measureText(lastRow.substring(index)) >= ellipsizeWidth) {
                    break
                }
                index--
            }
            val endText: String = lastRow.substring(0, index) + ellipsizeText
            val newText = text.substring(0, start) + endText
            setText(newText)
        } else if (layout.lineCount > maxLineCount && changed) {
            // Expanded
            listener?.onExpanded()
            lineCount = layout.lineCount
            setText(text)
        } else {
            // Fits
            // 这里表示可以放得下，也是更新 lineCount 的函数
            listener?.onFits()
            lineCount = layout.lineCount
            setText(text)
        }

        shownText = super.getText().toString()

        var height = 0
        // Only the kept lines count, so a trimmed view is as tall as maxLineCount lines plus
        // vertical padding, while the width from super.onMeasure is kept.
        for (i in 0 until lineCount) {
            val rect = Rect()
            layout.getLineBounds(i, rect)
            height += rect.height()
        }
        height += paddingTop + paddingBottom
        setMeasuredDimension(measuredWidth, height)
    }
}
