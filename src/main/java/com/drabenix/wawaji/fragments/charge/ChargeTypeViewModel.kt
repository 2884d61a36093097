/*
 * Loads the data for each charge-type tab, and the type string picks one of three loaders.
 * Products and vouchers come through RxJava, fetched on the io scheduler and handled on the main
 * thread. Their subscriptions go through addDisposable, so they end on ON_DESTROY. Cards load in a
 * coroutine in the lifecycle scope. Each result goes to its own LiveData, which starts out null.
 * The vouchers keep a paging cursor between calls.
 */
package com.drabenix.wawaji.fragments.charge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.MediaTypes
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.response.ProductResp
import com.drabenix.wawaji.network.response.VoucherListResp
import com.drabenix.wawaji.network.tokenRequest
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.WechatPayUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class ChargeTypeViewModel(lifecycle: Lifecycle) : BaseLifecycleViewModel(lifecycle) {

    /**
     * Observers get null both before the first load and after any failed voucher request.
     */
    val voucherLiveData: MutableLiveData<VoucherListResp> by lazy {
        MutableLiveData<VoucherListResp>(null)
    }

    val monthCardsLiveData by lazy {
        MutableLiveData<List<MonthCardBean>>(null)
    }

    val productLiveData by lazy {
        MutableLiveData<ProductResp>(null)
    }

    /**
     * An unmatched type does nothing, and refresh only affects vouchers.
     */
    fun loadForType(type: String, refresh: Boolean) {
        when (type) {
            ChargeTypeListFragment.COIN_TYPE -> loadProducts()
            ChargeTypeListFragment.CARD_TYPE -> loadCards()
            ChargeTypeListFragment.VOUCHER_TYPE -> loadVouchers(refresh)
        }
    }

    /**
     * The flag records whether the latest voucher call was a refresh. Nothing resets it when the
     * response arrives.
     */
    private var refreshing = false
    /**
     * A null cursor means the request starts at the first page.
     */
    private var nextId: Long? = null

    val isRefreshing get() = refreshing

    private fun loadVouchers(refresh: Boolean) {
        refreshing = refresh
        if (refresh) {
            // A refresh discards the cursor. Otherwise the request continues from the nextId of
            // the last OK response.
            nextId = null
        }
        val request = ApiClient2.rebuildService.getRemindedUserCoupons(
                UserUtils.getToken(), 1 /* unused coupons */, 999, null, nextId)
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<VoucherListResp>() {
                    override fun onNext(resp: VoucherListResp) {
                        super.onNext(resp)
                        // A non-OK response publishes null but keeps the previous cursor, so the
                        // next non-refresh call retries the same page.
                        if (resp.isOk) {
                            nextId = resp.nextId
                            voucherLiveData.value = resp
                        } else {
                            voucherLiveData.value = null
                        }
                    }

                    // This hands the subscription to the base class so it is disposed on destroy.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        e.printStackTrace()
                        voucherLiveData.value = null
                    }

                })
    }

    private fun loadProducts() {
        val ss = arrayOf("token", "category", "apptype")
        val os = arrayOf<Any>(UserUtils.getToken(), 1, 0)
        // ss holds the keys and os the values in matching positions: the token, category 1 and
        // apptype 0.
        val body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(ss, os).toString())
        val request = ApiClient2.rebuildService.getGroupProductFeed(body)
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ProductResp>() {
                    override fun onNext(productResp: ProductResp) {
                        super.onNext(productResp)
                        // The payment settings are stored before productLiveData is set, so
                        // observers that read UserUtils see the new values. A non-OK response
                        // leaves the LiveData unchanged.
                        if (productResp.isOk) {
                            WechatPayUtils.saveToken(productResp.wx_trade_type)
                            UserUtils.setSupportAlipay(productResp.isSupportAlipay)
                            UserUtils.setSupportWechat(productResp.isSupportWechat)
                            UserUtils.setWxTradeTitle(productResp.wx_trade_title)
                            productLiveData.value = productResp
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
    }

    private fun loadCards() {
        // This uses the default Main dispatcher, and the job is cancelled with the lifecycle
        // scope.
        launch {
            try {
                val resp = ApiClient2.rebuildService.getRebateCardFeed(tokenRequest())
                if (resp.shouldContinue()) {
                    // If shouldContinue is false, the LiveData keeps its old value.
                    monthCardsLiveData.postValue(resp.cards)
                }
            } catch (e: Exception) {
                ToastUtils.show("网络连接错误")
            }
        }
    }

}
