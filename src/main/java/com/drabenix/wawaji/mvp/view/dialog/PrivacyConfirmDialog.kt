/*
 * Shows a fragment whose message carries two clickable, underlined links and whose agree and
 * disagree buttons report the user's choice over EventBus. Each link opens WebViewActivity on a
 * hosted document. A caller builds the fragment with newInstance, which stores the login type in
 * the arguments. initView reads that value back, builds the spannable message and wires
 * ButtonHandler into the data binding. Agreeing saves the acceptance and posts a CallbackHolder
 * carrying the login type, while disagreeing posts a PrivacyDisagreeEvent.
 */
package com.drabenix.wawaji.mvp.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.AppFlags
import com.drabenix.wawaji.databinding.DialogPrivacyConfirmBinding
import com.drabenix.wawaji.mvp.base.BaseMvpFragment
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.base.BaseView
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.CallbackHolder
import com.drabenix.wawaji.utils.PayTypeUtils
import com.drabenix.wawaji.utils.PrivacyDisagreeEvent
import com.drabenix.zww.R

import org.greenrobot.eventbus.EventBus

class PrivacyConfirmDialog : BaseMvpFragment<BasePresenter<*>, DialogPrivacyConfirmBinding>() {

    /**
     * Defaults to QQ until initView replaces it with the value from the arguments; onAgreeClick
     * forwards it in the posted CallbackHolder.
     */
    var loginType: PayTypeUtils.PayType = PayTypeUtils.PayType.QQ
        private set

    override fun createPresenter(): BasePresenter<BaseView> {
        // An anonymous presenter with no members of its own, built with this fragment as its view.
        return object : BasePresenter<BaseView>(this) {}
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_confirm
    }

    override fun initView() {
        super.initView()
        binding.handler = ButtonHandler()
        // The argument must be present: newInstance sets it, and a fragment created without it
        // fails this cast to a non-null type.
        loginType = arguments?.getSerializable("loginType") as PayTypeUtils.PayType
        val messageString = "\u5982\u679c\u60a8\u4e0d\u540c\u610f\u300a\u670d\u52a1\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u5c06\u53ea\u80fd\u6d4f\u89c8\u672c\u5e94\u7528\u7684\u57fa\u672c\u529f\u80fd\u4ee5\u53ca\u67e5\u770b\u201c\u8bbe\u7f6e\u201d\u9875\u9762\uff0c\u4f1a\u9519\u8fc7\u672c\u5e94\u7528\u7684\u5a31\u4e50\u529f\u80fd\u3002"
        val spannableStr1 = "\u300a\u670d\u52a1\u534f\u8bae\u300b"
        val spannableStr2 = "\u300a\u9690\u79c1\u653f\u7b56\u300b"
        // Each link is found by locating spannableStr1 or spannableStr2 inside messageString, and
        // the span ends at start plus the marker's length; both markers must occur, because
        // indexOf returns -1 otherwise and setSpan rejects a negative start.
        val spannableString = SpannableString(messageString)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val it = Intent(activity, WebViewActivity::class.java)
                it.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_protocol))
                // The target is the server base URL joined with a path from resources, so it
                // follows whichever host ApiClient.getBaseUrl picks.
                it.putExtra("url", ApiClient.baseUrl + resources.getString(R.string.privacy_protocol_url))
                it.putExtra("type", 5)
                startActivity(it)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Needs the fragment to be attached to an activity, since activity!! throws
                // otherwise.
                ds.color = ContextCompat.getColor(activity!!, R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(clickableSpan,
                messageString.indexOf(spannableStr1), (messageString.indexOf(spannableStr1) + spannableStr1.length),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Same behaviour as the first span; only the title and URL resources differ.
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val it = Intent(activity, WebViewActivity::class.java)
                it.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_policy))
                it.putExtra("url", ApiClient.baseUrl + resources.getString(R.string.privacy_olicy_url))
                it.putExtra("type", 5)
                startActivity(it)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(activity!!, R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(clickableSpan2,
                messageString.indexOf(spannableStr2), (messageString.indexOf(spannableStr2) + spannableStr2.length),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the links would not open.
        binding.messageView.movementMethod = LinkMovementMethod.getInstance()
        binding.messageView.text = spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Bound to the layout through binding.handler in initView.
     */
    inner class ButtonHandler {
        fun onAgreeClick(view: View) {
            // Acceptance and booted are set before the event is posted, so anything handling
            // CallbackHolder runs after both are already updated.
            AppPrefs.setAcceptPrivacy(true)
            WaApplication.getInstance().booted = true
            dismiss()
            EventBus.getDefault().post(CallbackHolder(loginType))
        }

        fun onDisagreeClick(view: View) {
            // Nothing is saved on this path; the event is posted and then the fragment is
            // dismissed.
            EventBus.getDefault().post(PrivacyDisagreeEvent())
            dismiss()
        }
    }

    companion object {
        @JvmField
        var TAG = "PrivacyConfirmDialog"

        @JvmStatic
        fun newInstance(loginType: PayTypeUtils.PayType): PrivacyConfirmDialog {
            val bundle = Bundle()
            bundle.putSerializable("loginType", loginType)
            val fragment = PrivacyConfirmDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
