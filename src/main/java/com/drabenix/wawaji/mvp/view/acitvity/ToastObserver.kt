/*
 * Toasts each non-empty string it observes and skips null or empty values.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.text.TextUtils

import androidx.lifecycle.Observer

import com.drabenix.wawaji.utils.ToastUtils

internal object ToastObserver : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!TextUtils.isEmpty(value)) {
            ToastUtils.show(value)
        }
    }
}
