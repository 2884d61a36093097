package com.drabenix.wawaji.fragments.maincn;

import OooO0o.OooO00o.OooOOo.OooO0O0;

import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UserInfoResp;

/**
 * Only hands its subscription to the fragment's addToCompositeDisposable; both the response and
 * any error are ignored.
 */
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
    public void onSubscribe(OooO0O0 d) {
        fragment.addToCompositeDisposable(d);
    }
}
