/*
 * Runs the coin top-up purchase flow for a charge screen. A payment choice arrives over EventBus,
 * passes identity and age checks, and is sent to Alipay or WeChat Pay with an optional voucher or
 * month card. Payment results come back as CodeFlag events, which either start polling through
 * confirmTransaction or log a cancel or fail event and post the trade to the cancel-order
 * endpoint. The pay callbacks store tradeId, which confirmTransaction and queryTradeStatus read
 * later, so a payment must be started before its result event can be handled.
 */
package com.drabenix.wawaji.fragments.charge

import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.MediaTypes
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.CommonPayResp
import com.drabenix.wawaji.network.response.VoucherListResp
import com.drabenix.wawaji.utils.AliPayHelper
import com.drabenix.wawaji.utils.analytics.StatHelper
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.CodeFlag
import com.drabenix.wawaji.utils.CountStub
import com.drabenix.wawaji.utils.DataUtil
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.utils.PayTypeUtils
import com.drabenix.wawaji.utils.RealNameCertEvent
import com.drabenix.wawaji.utils.RewardItem
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.TradeVerifier
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.utils.WechatPayUtils
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils
import com.drabenix.zww.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ChargePresenter(view: ChargeView) : BasePresenter<ChargeView>(view) {

    /**
     * Set by onPaymentChoose: 2 routes to Alipay, and every other value, including the default 0,
     * routes to WeChat Pay.
     */
    private var paymentType: Int = 0
    /**
     * This field and monthCard hold the choice from the last RewardItem and are reused by charge()
     * and onNotFocusRealNameCert; they are separate from the public selectedVoucher and
     * selectedMonthCard.
     */
    private var voucher: VoucherBean? = null
    private var monthCard: MonthCardBean? = null
    /**
     * Written by the Alipay and WeChat pay callbacks; read when confirming or cancelling the
     * trade, so it holds whichever payment started most recently.
     */
    var tradeId: String? = null
    /**
     * This field and startTime are epoch seconds used for the confirmation timeout; 0 in startTime
     * means no confirmation poll is running.
     */
    var lastCheckTime: Long = 0
    var startTime: Long = 0
    var product: ProductBean? = null
    var selectedVoucher: VoucherBean? = null
    var selectedMonthCard: MonthCardBean? = null

    /**
     * Replaced by loadBestVoucher and read only by findBestVoucher.
     */
    private val vouchers = mutableListOf<VoucherBean>()
    /**
     * A single instance is handed to every WeChat pay call made by this presenter.
     */
    private val wxPayTool = WechatPayUtils.PayStatus()

    /**
     * Posts the token and trade id, in a shuffled JSON body, to the cancel-order endpoint after a
     * user cancels on either platform.
     */
    private fun queryTradeStatus() {
        val params = DataUtil.buildShuffledJson(
            arrayOf("token", "trade_id"),
            arrayOf(UserUtils.getToken(), tradeId)
        )

        val requestBody = RequestBody.create(MediaTypes.JSON_TYPE, params.toString())
        // The response is observed on the main thread, and the subscription is added to the
        // presenter's disposables.
        ApiClient2.service.cancelOrder(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BaseResponse>() {
                override fun onNext(response: BaseResponse) {
                    response.isOk
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }
    /**
     * Age gate used when the ID-card flag is 1: for example, age 17 only shows the minor toast and
     * no payment starts.
     */
    fun charge() {
        val age: Int = UserUtils.getAge()
            if (age >= 18) {
                    // 直接进入支付
                    if (paymentType == 2) {
                        payWithAlipay(voucher, monthCard)
                    } else {
                        payWithWechat(voucher, monthCard)
                    }
            } else {
                ToastUtils.show("您实名认证为未成年人，不得充值")
            }
    }
    /**
     * Picks the voucher with the largest coupon value whose condition the price meets; a price of
     * 0 skips the condition check. Example: at price 50, {value 10, condition 100} fails the
     * condition, so {value 5, condition 30} is returned. With an empty list it returns null.
     */
    fun findBestVoucher(price: Float): VoucherBean? {
        val copy = ArrayList<VoucherBean>()
        copy.addAll(vouchers)
        // selectedVoucher is added to the candidates even if it is already in the list; a
        // duplicate cannot change the result because the comparison below is strict.
        selectedVoucher?.let { copy.add(it) }
        var highestVoucher: VoucherBean? = null

        for (voucher in copy) {
            val value = voucher.coupon.value
            // Strict comparison against a starting value of 0f means ties keep the earlier
            // voucher, and a voucher worth 0 or less is never chosen.
            if (value > (highestVoucher?.coupon?.value ?: 0f)) {
                if (price == 0f || price >= voucher.coupon.condition) {
                    highestVoucher = voucher
                }
            }
        }

        return highestVoucher
    }

    /**
     * Polls TradeVerifier until it reports success or the 30-second window runs out. The first
     * call passes false for isErrorReturnValue and every retry passes true.
     */
    fun confirmTransaction(payType: Int, isErrorReturnValue: Boolean) {
        // Records the start of the window in seconds on the first call only; both fields go back
        // to 0 on success or timeout.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis() / 1000
        }
        // Example: startTime 100 and lastCheckTime 131 give 31, which is more than 30, so polling
        // stops with a failure toast. The timeout check runs before the destroyed check.
        if (lastCheckTime - startTime > 30) {
            view2?.dismissProgress()
            startTime = 0L
            lastCheckTime = 0L
            ToastUtils.show("支付失败", Toast.LENGTH_SHORT)
            return
        }
        if (isDestroyed) return
        view2?.showProgress("正在确认交易", true)
        // A context is taken from the view if it is a Fragment or an Activity; otherwise the
        // application context is used.
        val context: Context = when (val currentView = view2) {
            is androidx.fragment.app.Fragment -> currentView.requireContext()
            is Activity -> currentView
            else -> WaApplication.getInstance()
        }

        TradeVerifier.verifyTrade(
            isErrorReturnValue,
            context,
            WaApplication.getInstance().getString(R.string.rmb_for_coins),
            payType,
            tradeId,
            object : TradeVerifier.TradeCallback {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
                override fun onResult(success: Boolean) {
                    // On success the view is told the charge succeeded, the month card is shown,
                    // vouchers are reloaded and the timers are cleared, so the next payment starts
                    // a fresh window.
                    if (success) {
                        view2?.dismissProgress()
                        dismissDialog()
                        view2?.showMonthCard(selectedMonthCard)
                        clearMessage()
                        view2?.dismissProgress()
                        loadVouchers()
                        refreshView()
                        startTime = 0L
                        lastCheckTime = 0L
                    } else {
                        // lastCheckTime is written only after the retry call returns, so the
                        // timeout test in that retry uses the time stored by the previous failure.
                        confirmTransaction(payType, true)
                        lastCheckTime = System.currentTimeMillis() / 1000
                    }
                }
            }
        )
    }
    /**
     * Starts an Alipay order for either the month card or the product. With no month card, product
     * must be set or product!! throws.
     */
    fun payWithAlipay(voucher: VoucherBean?, monthCard: MonthCardBean?) {
        AppPrefs.setPayWay2(2) // 保存支付方式为支付宝

        // When a month card is given, its fee and coins are used and the product id sent below
        // becomes null, so only one item is billed.
        val fee = if (monthCard != null) monthCard.readableFee else product!!.fee
        val coins = if (monthCard != null) monthCard.coins else product!!.coins

        val feeStr = fee.toString()
        val coinsStr = coins.toString()
        val description = String.format(
            WaApplication.getInstance().getString(R.string.alipay_for_coins),
            feeStr, coinsStr
        )
        // Alipay needs an Activity: a Fragment view supplies its host Activity, and any other kind
        // of view yields null.
        val activity = when (val currentView = view2) {
            is androidx.fragment.app.Fragment -> currentView.getActivity()
            is Activity -> currentView
            else -> null
        }
        // The logging lambda is the assert's lazy message, so it runs only when assertions are
        // enabled and activity is null; activity!! below throws whenever activity is null.
        assert(activity != null) {
            LogUtil.logErrorWithLabel("TopupPresenter", "alipay need activity!")
        }
        AliPayHelper.payOrder(
            activity!!,
            UserUtils.getToken(),
            if (monthCard != null) null else product!!._id,
            null, null, null,
            monthCard?._id,
            voucher?._id,
            description, feeStr,
            object : AliPayHelper.PayCallback {
                override fun onSubscribe(d: Disposable){
                    disposables.add(d)
                }

                override fun onPayResult(aliPayResp: CommonPayResp) {
                    // Stores the trade id so that the later CodeFlag 9000 event can confirm this
                    // trade.
                    this@ChargePresenter.tradeId = aliPayResp.trade_id
                }
            }
        )
    }

    /**
     * Runs in the view's lifecycleScope, so nothing happens if the view or its scope is null. Any
     * exception from the request shows the network-error toast.
     */
    fun receiveCardBonus(cardId: String) {
        view2?.lifecycleScope?.launch {
            try {
                val resp = ApiClient2.service.receiveUserRebateCard(ApiRequests.userCardRequest(cardId))
                if (resp.shouldContinue()) {
                    ToastUtils.show("领取成功")
                    refreshView()
                }
            } catch (e: Exception) {
                ToastUtils.show("网络连接错误")
            }
        }
    }
    /**
     * Same item rules as payWithAlipay, but it uses the application context and the shared
     * wxPayTool, so it needs no Activity.
     */
    fun payWithWechat(voucher: VoucherBean?, monthCard: MonthCardBean?) {
        AppPrefs.setPayWay2(1) // 保存支付方式为微信

        val fee = if (monthCard != null) monthCard.readableFee else product!!.fee
        val coins = if (monthCard != null) monthCard.coins else product!!.coins

        val feeStr = fee.toString()
        val coinsStr = coins.toString()
        val description = String.format(
            WaApplication.getInstance().getString(R.string.wechat_pay_for_coins),
            feeStr, coinsStr
        )

        WechatPayUtils.startWechatPay(
            WaApplication.getInstance(),
            UserUtils.getToken(),
            if (monthCard != null) null else product!!._id,
            null, null, null,
            monthCard?._id,
            voucher?._id,
            description, feeStr,
            wxPayTool,
            object : WechatPayUtils.PayCallback {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Only hides the progress dialog; no trade id is recorded on this path.
                override fun onFallback() {
                    view2?.dismissProgress()
                }

                override fun onPaySuccess(wxPayResp: CommonPayResp) {
                    wxPayResp.wechatResult
                    // The result event for this trade arrives later as CodeFlag 0, -1 or -2.
                    tradeId = wxPayResp.trade_id
                }
            })
    }

    /**
     * Handles payment results on the main thread. Events whose isEnabled is true are ignored, and
     * the message area is cleared before any code is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodeFlag) {
        if (event.isEnabled) return
        clearMessage()

        // 平台 1：微信（0 / -1 / -2），平台 2：支付宝（9000 / 6001 / 其他）
        when (event.getCode()) {
            -2 -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT)
                // If product is null, the product id is null and the fee entry becomes the string
                // "null".
                val map = HashMap<String, String?>(3)
                map["product_id"] = product?._id
                map["fee"] = product?.fee.toString()
                map["platform"] = PayTypeUtils.getPayName(1)
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_cancel", map)
                // Only the cancel codes (-2 for WeChat, 6001 for Alipay) post the trade to the
                // cancel-order endpoint; failure codes only log analytics.
                queryTradeStatus()
            }
            -1 -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT)
                val map = HashMap<String, String?>(3)
                map["product_id"] = product?._id
                map["fee"] = product?.fee.toString()
                map["platform"] = PayTypeUtils.getPayName(1)
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_fail", map)
            }
            // Success codes start the confirmation poll with the matching payType: 1 for WeChat
            // and 2 for Alipay.
            0 -> {
                confirmTransaction(1, false)
            }
            9000 -> {
                confirmTransaction(2, false)
            }
            6001 -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT)
                val map = HashMap<String, String?>(3)
                map["product_id"] = product?._id
                map["fee"] = product?.fee.toString()
                map["platform"] = PayTypeUtils.getPayName(2)
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_cancel", map)
                queryTradeStatus()
            }
            else -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT)
                val map = HashMap<String, String?>(3)
                map["product_id"] = product?._id
                map["fee"] = product?.fee.toString()
                map["platform"] = PayTypeUtils.getPayName(2)
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_fail", map)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Repeats the payment dispatch with the choice stored by onPaymentChoose, without the age
     * check in charge().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotFocusRealNameCert(event: RealNameCertEvent) {
        if (paymentType == 2) {
            payWithAlipay(voucher, monthCard)
        } else {
            payWithWechat(voucher, monthCard)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payAfterRealNameCert(event: CountStub) {
        event.count
    }


    /**
     * Stores the chosen payment type, voucher and month card, then picks a route. ID-card flag 1
     * goes through the age check. Otherwise KEY_ADULT_MODE (0 if unset) decides: 0 pays at once, 1
     * and 2 set the view's loading state, and any other value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentChoose(event: RewardItem) {
        val message = "onPaymentChoose ${event.type}"
        paymentType = event.type
        voucher = event.voucher
        monthCard = event.monthCard
        val realNameCertEnable = SpUtils.getInstance().getInt("KEY_ADULT_MODE", 0)

        if (UserUtils.getIdCard() == 1) {
            charge()
        } else {
            when (realNameCertEnable) {
                0 -> if (paymentType == 2) {
                    payWithAlipay(voucher, monthCard)
                } else {
                    payWithWechat(voucher, monthCard)
                }

                1 -> view2?.setLoading(false)
                2 -> view2?.setLoading(true)
            }
        }
    }


    /**
     * Fetches the remaining coupons for display. Empty or failed results, or a paused presenter,
     * leave the view unchanged.
     */
    fun loadVouchers() {
        ApiClient2.service.getRemindedUserCoupons(UserUtils.getToken(), null, null, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VoucherListResp>() {
                override fun onNext(resp: VoucherListResp) {
                    super.onNext(resp)
                    val couponList = resp.coupons
                    // The list is copied into a new ArrayList before it is passed to the view.
                    if (resp.isOk && !couponList.isNullOrEmpty() && !isPaused) {
                        view2?.showVouchers(ArrayList(couponList!!))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    // 用户未使用的抵用券，findBestVoucher 从中挑选；载入后 then 打开支付方式
    fun loadBestVoucher(then: () -> Unit) {
        // Unlike loadVouchers, this call passes 1 and 999 as its first two query arguments.
        ApiClient2.service.getRemindedUserCoupons(UserUtils.getToken(), 1, 999, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VoucherListResp>() {
                override fun onNext(resp: VoucherListResp) {
                    super.onNext(resp)
                    // A failed response keeps the previous voucher list.
                    if (resp.isOk) {
                        vouchers.clear()
                        vouchers.addAll(resp.coupons)
                    }
                    // then runs on every onNext, whether or not isOk is true.
                    then()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Called after a confirmed charge and after a bonus card is received, and it calls the view's
     * onChargeFailed.
     */
    fun refreshView() {
        view2?.onChargeFailed()
    }

    /**
     * Called only from a successful confirmTransaction, and it calls the view's onChargeSuccess.
     */
    fun dismissDialog() {
        view2?.onChargeSuccess()
    }

    fun clearMessage() {
        view2?.showMessage("")
    }

}
