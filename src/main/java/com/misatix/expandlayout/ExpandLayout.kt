/*
 * Reads styled attributes into private fields, inflates layout_expand_view into itself as a
 * vertical LinearLayout, then applies those fields to the ExpandTextView content view and the tip
 * TextView. initAttributes must run before inflation because the apply blocks read the fields it
 * fills, and the field initializers serve as fallbacks for the line count and sizes.
 */
package com.misatix.expandlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.drabenix.zww.R

class ExpandLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Attr
    private var maxCollapsedLines = 3
    @ColorInt private var contentTextColor: Int = 0

    private var contentTextSize = 18f
    private var expandCollapseTextSize = 18f

    @ColorInt private var expandCollapseTextColor: Int = 0
    private var expandCollapseTextGravity: Int = 0
    private var ellipsizeText: String = "..."
    private var middlePadding: Float = 0f

    init {

        // Get attr
        initAttributes(context, attrs, defStyleAttr)

        // Add view in root
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_expand_view, this)

        // Set attr
        findViewById<ExpandTextView>(R.id.etv_content)!!.apply {
            setMaxLineCount(maxCollapsedLines)
            // Sizes were read in pixels, so each is passed through pxToSp for the textSize setter,
            // which takes sp; with no attribute the 18 sp default goes to pixels and back to 18.
            textSize = context.pxToSp(contentTextSize)
            setTextColor(contentTextColor)
            setEllipsizeText(ellipsizeText)
        }

        findViewById<TextView>(R.id.tv_tip)!!.apply {
            // The cast expects LinearLayout params, and reassigning them makes the new top margin
            // take effect; the float padding is truncated, so 7.8 px gives 7.
            val params = layoutParams as LayoutParams
            params.topMargin = middlePadding.toInt()
            layoutParams = params

            textSize = context.pxToSp(expandCollapseTextSize)
            setTextColor(expandCollapseTextColor)
            // Codes 0, 1 and 2 map to left, center and right; any other value falls back to left.
            gravity = when (expandCollapseTextGravity) {
                0 -> Gravity.LEFT
                1 -> Gravity.CENTER
                2 -> Gravity.RIGHT
                else -> Gravity.LEFT
            }
        }
        // To adjust to new params, ExpandTextView should relayout
        findViewById<ExpandTextView>(R.id.etv_content)!!.requestLayout()
        findViewById<TextView>(R.id.tv_tip)!!.requestLayout()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout).apply {
            maxCollapsedLines = getInt(R.styleable.ExpandLayout_maxCollapsedLines, maxCollapsedLines)

            contentTextSize = getDimension(
                    R.styleable.ExpandLayout_contentTextSize, context.spToPx(contentTextSize)
            )
            contentTextColor = getColor(
                    R.styleable.ExpandLayout_contentTextColor, resources.getColor(R.color.text_black)
            )

            expandCollapseTextSize = getDimension(
                    R.styleable.ExpandLayout_expandCollapseTextSize, context.spToPx(expandCollapseTextSize)
            )
            expandCollapseTextColor = getColor(
                    R.styleable.ExpandLayout_expandCollapseTextColor,
                    resources.getColor(R.color.text_blue)
            )
            // Read through getColor with a default of 0, which the init block maps to left.
            expandCollapseTextGravity = getColor(
                    R.styleable.ExpandLayout_expandCollapseTextGravity, 0
            )

            // A missing or empty ellipsizeText attribute falls back to three dots.
            ellipsizeText = if (getString(R.styleable.ExpandLayout_ellipsizeText)
                    .isNullOrEmpty()
            ) "..." else getString(R.styleable.ExpandLayout_ellipsizeText)!!

            middlePadding = getDimension(R.styleable.ExpandLayout_middlePadding, 0f)

            // The TypedArray must be recycled once read and not used after this.
            recycle()
        }
    }
}
