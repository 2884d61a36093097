/*
 * Builds a vertical LinearLayout that inflates layout_expand_view, holding an ExpandTextView for
 * the content and a tip TextView for the expand or collapse label. The init block reads the styled
 * attributes into fields and only then applies them to the inflated children. setContent stores a
 * click listener on the expand area, passes the text and the expanded flag down, and receives a
 * callback from the text view's measuring. That callback shows the full-text label, shows the
 * collapse label or hides the tip.
 */
package com.drabenix.wawaji.utils.expandlayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.drabenix.zww.R
import com.drabenix.zww.R.styleable
import com.misatix.expandlayout.utils.DensityUtils

/**
可折叠布局
 */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

//折叠行数
    private var maxLines = 3
    //全部文本的内容大小
    private var textSize = 18f
    //全部文本的内容颜色
    private var textColor = 0
    //全文的文字
    private var expandText = ""
    //收起的文字
    private var collapseText = ""
    //全文和收起显示的文字大小
    private var tipTextSize = 18f
    //全文和收起显示的文字颜色
    private var tipColor = 0
    //全文和收起显示的文字位置
    private var tipGravity = 0
    //折叠状态末尾显示的文字
    private var ellipsizeText = "..."
    //全文和收起距离内容的距离
    private var tipMarginTop = 0f

    //点击监听
    interface ExpandClickListener {
        //点击回调
        fun onClick()
    }

    /**
     * Replaced on every setContent call and read only when the expand area is clicked.
     */
    private var listener: ExpandClickListener? = null

    // The children of layout_expand_view, looked up once they are inflated in init.
    private val etv_content: ExpandTextView get() = findViewById<ExpandTextView>(R.id.etv_content)!!
    /**
     * Each access runs findViewById again; the !! throws if the inflated layout lacks the id.
     */
    private val tv_tip: TextView get() = findViewById<TextView>(R.id.tv_tip)!!
    private val ll_expand_view: View get() = findViewById<View>(R.id.ll_expand_view)!!

    init {

        // Attributes must be read before the children are configured below, otherwise the field
        // defaults would be applied instead.
        initAttributes(context,attrs,defStyleAttr)

        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_expand_view, this)
        etv_content.maxLineCount = maxLines
        // textSize is stored in pixels, and setTextSize(float) expects sp, so it is converted
        // back.
        etv_content.setTextSize(DensityUtils.px2sp(context, textSize))
        etv_content.setTextColor(textColor)
        etv_content.ellipsizeText = ellipsizeText

        // Inside LinearLayout this resolves to LinearLayout.LayoutParams; the cast throws if the
        // tip view's params are of another type.
        val layoutParams = tv_tip.layoutParams as LayoutParams
        layoutParams.topMargin = tipMarginTop.toInt()
        tv_tip.layoutParams = layoutParams
        tv_tip.setTextSize(DensityUtils.px2sp(context, tipTextSize))
        tv_tip.setTextColor(tipColor)
        // Values 0, 1 and 2 select left, centre and right; any other value falls back to left.
        tv_tip.gravity = when (tipGravity) {
            0 -> Gravity.LEFT//可以根据需求修改为其他值
            1 -> Gravity.CENTER
            2 -> Gravity.RIGHT
            else -> Gravity.LEFT
        }
        //更新布局
        etv_content.requestLayout()
        tv_tip.requestLayout()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        // Attributes are read by index in the ExpandLayout styleable array, and each read has a
        // default for when the attribute is unset.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.ExpandLayout)

        maxLines = typedArray.getInt(8, 3)

        // The default is converted from 18sp to pixels, so every size field holds pixels.
        textSize = typedArray.getDimension(
            2, DensityUtils.sp2px(
                context, 18f
            )
        )

        textColor = typedArray.getColor(
            1, resources.getColor(R.color.text_black)
        )
        // Both null and empty strings fall back to the default label.
        expandText = if (typedArray.getString(7).isNullOrEmpty()) {
            "全文"
        } else {
            typedArray.getString(7) as String
        }
        collapseText =
            if (typedArray.getString(0).isNullOrEmpty()) {
                "收起"
            } else {
                typedArray.getString(0) as String
            }

        tipTextSize = typedArray.getDimension(
            6,
            DensityUtils.sp2px(context, 18f)
        )
        tipColor = typedArray.getColor(
            4, resources.getColor(R.color.text_blue)
        )
        tipGravity = typedArray.getColor(5, 0)

        ellipsizeText =
            if (typedArray.getString(3).isNullOrEmpty()) {
                "..."
            } else {
                typedArray.getString(3) as String
            }

        tipMarginTop = typedArray.getDimension(9, 0f)

        // Every read happens before recycle, since the array must not be used afterwards.
        typedArray.recycle()
    }

    /**
     * 设置文本
     * @param text 内容
     * @param animChange 是否展开的状态
     * @param listener 点击回调监听
     */
    fun setContent(text: String, animChange: Boolean, listener: ExpandClickListener) {

        this.listener = listener
        // The lambda reads the field at click time, so the most recently passed listener is the
        // one notified.
        ll_expand_view.setOnClickListener {
            this@ExpandLayout.listener?.onClick()
        }
        // Setting the flag also requests a layout, so the text view re-measures with the new state
        // even when the text is unchanged.
        etv_content.setChanged(animChange)

        // The state callbacks fire from ExpandTextView.onMeasure, so the tip label is updated on
        // every measure pass.
        etv_content.setContent(text, animChange, object : ExpandTextView.TextStateCallback {
            override fun onNoOverflow() {
                tv_tip.visibility = View.GONE
            }

            override fun onExpanded() {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = collapseText
            }

            override fun onCollapsed() {
                tv_tip.visibility = View.VISIBLE
                tv_tip.text = expandText
            }
        })
    }

}
