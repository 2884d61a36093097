/*
 * Binds a ViewModel to a Lifecycle that it observes from construction. RxJava subscriptions passed
 * to addDisposable collect in one lazily built CompositeDisposable. Coroutines from launch run in
 * the lifecycle's coroutine scope. On ON_DESTROY the subscriptions are disposed and the observer
 * unregisters.
 */
package com.drabenix.wawaji.fragments.charge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseLifecycleViewModel(private val lifecycle: Lifecycle) : ViewModel(), LifecycleObserver {

    private val disposablesLazy = lazy {
        CompositeDisposable()
    }

    private val disposables by disposablesLazy

    init {
        lifecycle.addObserver(this)
    }

    protected fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    fun launch(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend () -> Unit) {
        lifecycle.coroutineScope.launch(dispatcher) {
            block()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Reading disposables here builds the composite even if nothing was added. Once it is
        // disposed, RxJava disposes anything added to it later.
        if (!disposables.isDisposed)
            disposables.dispose()

        lifecycle.removeObserver(this)
    }

}
