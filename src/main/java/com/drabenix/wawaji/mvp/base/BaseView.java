/*
 * Contract a presenter's view offers: progress display and coroutine scope.
 */
package com.drabenix.wawaji.mvp.base;

import androidx.lifecycle.LifecycleCoroutineScope;

public interface BaseView {
    void dismissProgress();

    LifecycleCoroutineScope getLifecycleScope();

    void showProgress(String str, boolean z);
}
