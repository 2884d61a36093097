/*
 * Shows a non-cancelable dialog asking the user to follow a WeChat official account. It shows the
 * account's name and QR code from the preset prefs, and the user's phone number partly hidden. The
 * confirm button behaves three ways. A signed-out user is sent to the login flow and the dialog
 * stays open. A signed-in user without a phone number gets a prompt to bind one. Anyone else has
 * the account name copied to the clipboard. In both signed-in cases the dialog then closes.
 */
package com.drabenix.wawaji.mvp.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.bumptech.glide.Glide
import com.drabenix.wawaji.databinding.DialogGoWxShoppingBinding
import com.drabenix.wawaji.fragments.BaseDialogFragment
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.session.StartupHelper
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.zww.R

class GoWxShoppingDialog : BaseDialogFragment<DialogGoWxShoppingBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = GoWxShoppingDialog()
    }

    // 复制到剪切板
    private fun copyToClipboard(text: String): Boolean {
        // Any exception, including the null-assertion failure when the fragment has no context,
        // becomes false.
        return try {
            val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", text))
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun useDataBinding() = true

    override fun getLayoutId() = R.layout.dialog_go_wx_shopping

    override fun initView() {
        super.initView()
        // Back presses and outside taps no longer close the dialog, so only the two buttons can.
        isCancelable = false

        val gzh = AppPrefs.getPreset().wechat_gzh
        // Mask the middle digits of the phone number
        val mobile = UserUtils.getMobile()?.let { if (it.length >= 7) "${it.substring(0, 3)}****${it.substring(7)}" else it }
        binding.tvFocusTip1.text = String.format("请关注“%s”微信公众号", gzh.name)
        binding.tvFocusTip2.text = String.format("使用手机号%s登录兑换", mobile.orEmpty())

        Glide.with(this).load(AppPrefs.getPreset().wechat_gzh.qrcode).into(binding.qrCodeView)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            if (StartupHelper.isLoggedIn()) {
                when {
                    UserUtils.getMobile().isNullOrEmpty() -> ToastUtils.show("请先绑定手机号")
                    // A failed copy shows no toast, but the dismiss below still runs.
                    copyToClipboard(AppPrefs.getPreset().wechat_gzh.name) -> ToastUtils.show("已复制到剪切板")
                }
                dismiss()
            } else {
                StartupHelper.launch(context)
            }
        }
    }
}
