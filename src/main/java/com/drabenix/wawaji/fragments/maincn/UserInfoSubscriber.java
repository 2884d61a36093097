/*
 * Observes a UserInfoResp request for HomeFragment: its empty onNext and onError ignore results
 * and errors, and onSubscribe passes the subscription to the fragment's addToCompositeDisposable
 * without calling super.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.disposables.Disposable;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UserInfoResp;

class UserInfoSubscriber extends ResponseObserver<UserInfoResp> {

    final HomeFragment fragment;

    UserInfoSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserInfoResp userInfoResp) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.addToCompositeDisposable(d);
    }
}
