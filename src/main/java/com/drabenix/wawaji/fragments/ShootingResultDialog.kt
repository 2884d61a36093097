/*
 * Shows the coins won in a shooting round in a non-cancelable dialog that closes through its OK
 * button. newInstance stores the amount in the arguments, showDialog attaches the dialog under a
 * fixed tag, and initView reads the amount back into the text.
 */
package com.drabenix.wawaji.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drabenix.wawaji.databinding.DialogShootingResultBinding
import com.drabenix.zww.R

/**
 * 本局结果弹框
 */
class ShootingResultDialog : BaseDialogFragment<DialogShootingResultBinding>() {
    private var dismissCallback: (() -> Unit)? = null  // 关闭回调

    companion object {
        fun newInstance(winCoins: Int): ShootingResultDialog {
            val args = Bundle()
            args.putInt("win_coins", winCoins)  // 获得金币
            val fragment = ShootingResultDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val tag = "ShootingResultDialogFragment"
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A visible dialog already under this tag is dismissed first, so two result dialogs don't
        // stack.
        if (fragment != null && fragment.isVisible) {
            (fragment as DialogFragment).dismiss()
        }
        super.show(fragmentManager, tag)
    }

    /**
     * The callback runs only after a dismissal through this method; the dismissAllowingStateLoss
     * call in initView does not reach it.
     */
    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        val winCoins = arguments?.getInt("win_coins")
        hideSystemUi()
        // winCoins is null only when the arguments are missing, and then the dialog closes at
        // once.
        if (winCoins == null) {
            dismissAllowingStateLoss()
            return
        }
        setCancelable(false)
        // For 50 coins, the text is " x50", with a leading space.
        binding.tvWinCoins.text = " x$winCoins"
        binding.ivOk.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_shooting_result

    override fun useDataBinding(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
