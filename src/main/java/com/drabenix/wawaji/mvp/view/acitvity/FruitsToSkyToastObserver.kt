/*
 * Observer that shows each non-empty string as a toast, while null and empty values are ignored.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import androidx.lifecycle.Observer
import com.drabenix.wawaji.utils.ToastUtils

object FruitsToSkyToastObserver : Observer<String?> {
    override fun onChanged(toast: String?) {
        if (!toast.isNullOrEmpty()) {
            ToastUtils.show(toast)
        }
    }
}
