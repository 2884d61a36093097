/*
 * Runs a top-up screen for a ProductView: it loads product groups, vouchers and rebate cards from
 * the server and starts Alipay or WeChat payments. A RewardItem event records the chosen pay type,
 * voucher and month card. That choice then passes an age or adult-mode check before payWithAlipay
 * or payWithWechat runs, and both store the returned trade id. CodeFlag events report the payment
 * outcome and either log a cancel or fail analytics event or call checkPayResult, which polls
 * TradeVerifier and reloads every list on success. setProduct must be called before paying without
 * a month card, because both pay methods dereference product.
 */
package com.drabenix.wawaji.mvp.presenter

import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import android.app.Activity
import androidx.fragment.app.Fragment
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.ProductView
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.MediaTypes
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.CommonPayResp
import com.drabenix.wawaji.network.response.ProductResp
import com.drabenix.wawaji.network.response.VoucherListResp
import com.drabenix.wawaji.network.tokenRequest
import com.drabenix.wawaji.network.userCardRequest
import com.drabenix.wawaji.utils.analytics.StatHelper
import com.drabenix.wawaji.utils.AliPayHelper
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
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TopupPresenter(view: ProductView) : BasePresenter<ProductView>(view) {

    /**
     * Filled only by loadBestVoucher and cleared before each refill; findBestVoucher scans it.
     */
    private val vouchers: ArrayList<VoucherBean> = ArrayList()

    /**
     * Set from the pay callbacks and read by queryTradeStatus and checkPayResult; it stays null
     * until a pay request answers.
     */
    private var tradeId: String? = null

    /**
     * Seconds since the epoch, written through setLastCheckTime; together with startTime it bounds
     * the confirmation window in checkPayResult.
     */
    private var lastCheckTime: Long = 0

    /**
     * The same instance is handed to every startWechatPay call from this presenter.
     */
    private val wechatPayHelper: WechatPayUtils.PayStatus = WechatPayUtils.PayStatus()
    /**
     * Seconds since the epoch of the first check in the current confirmation round; 0 means no
     * round is running.
     */
    private var startTime: Long = 0

    private var product: ProductBean? = null
    /**
     * A value of 2 selects Alipay in every branch below, and any other value selects WeChat.
     */
    private var paymentType: Int = 0
    private var voucher: VoucherBean? = null
    private var monthCard: MonthCardBean? = null

    override fun useEventBus() = true

    /**
     * Sends the token and the current tradeId to the cancelOrder endpoint; the cancel branches of
     * onMessageEvent call it.
     */
    private fun queryTradeStatus() {
        // Keys and values are passed as two parallel arrays of the same length.
        val json = DataUtil.buildShuffledJson(arrayOf("token", "trade_id"), arrayOf(UserUtils.getToken(), tradeId))
        val body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString())
        ApiClient2.service.cancelOrder(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<BaseResponse>() {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(response: BaseResponse) {
                    response.isOk
                }
            });
    }

    fun loadVouchers() {
        // The four null arguments leave every filter unset; coupons reach the view only when the
        // list is non-empty and the presenter is not paused.
        ApiClient2.service.getRemindedUserCoupons(UserUtils.getToken(), null, null, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VoucherListResp>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(resp: VoucherListResp) {
                    super.onNext(resp)
                    if (resp.isOk) {
                        if (resp.coupons != null && !resp.coupons.isEmpty()) {
                            // A result that arrives while paused is dropped and not retried.
                            if (!isPaused) {
                                view2?.showVouchers(ArrayList(resp.coupons))
                            }
                        }
                    }
                }
            })
    }

    //权益卡
    fun loadCards() {
        // The coroutine runs in the view's lifecycleScope, so nothing runs when view2 or its scope
        // is null.
        view2?.lifecycleScope?.launch {
            try {
                val body = tokenRequest()
                val resp = ApiClient2.service.getRebateCardFeed(body)
                if (resp.shouldContinue()) {
                    val cards = resp.cards
                    // cards?.isEmpty() == false is false for null, so both a null list and an
                    // empty one skip the view.
                    if (cards?.isEmpty() == false) {
                        view2?.showMonthCards(cards)
                    }
                }
            } catch (e: Exception) {
                // Any exception in the block, including one thrown from showMonthCards, ends up as
                // this network-error toast.
                ToastUtils.show("网络连接错误")

            }
        }
    }

    //商品
    fun loadProducts() {
        val keys = arrayOf("token", "category", "apptype")
        val values = arrayOf(UserUtils.getToken(), 1, 0)
        val json: JSONObject = DataUtil.buildShuffledJson(keys, values)
        val body = RequestBody.create(MediaTypes.JSON_TYPE, json.toString())

        ApiClient2.service.getGroupProductFeed(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ProductResp>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(productResp: ProductResp) {
                    super.onNext(productResp)
                    if (productResp.isOk) {
                        // These payment settings are cached from every successful response, even
                        // when group is null and nothing is shown.
                        WechatPayUtils.saveToken(productResp.wx_trade_type)
                        UserUtils.setSupportAlipay(productResp.isSupportAlipay)
                        UserUtils.setSupportWechat((productResp.isSupportWechat))
                        UserUtils.setWxTradeTitle(productResp.wx_trade_title)
                        val productGroup = productResp.group
                        if (productGroup != null) {
                            view2?.showProductGroup(
                                productGroup,
                                productResp.vip.toFloat(),
                                productResp.vipLimit,
                                productResp.vipRate
                            )
                        }
                    }
                }
            })
    }

    //折扣券
    fun loadBestVoucher() {
        // Refills the vouchers field and reports the best coupon as a message, or a no-coupon text
        // when none qualifies.
        ApiClient2.service.getRemindedUserCoupons(UserUtils.getToken(), 1, 999, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<VoucherListResp>() {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(resp: VoucherListResp) {
                    super.onNext(resp)
                    if (resp.isOk) {
                        vouchers.clear()
                        resp.coupons?.let { vouchers.addAll(it) }
                        // A price of 0 skips the minimum-spend test, so the highest-value coupon
                        // wins whatever its condition.
                        val bestVoucher = findBestVoucher(0f)
                        if (bestVoucher != null) {
                            view2?.showMessage(bestVoucher.coupon.voucherDescStr)
                        } else {
                            view2?.showMessage("暂无优惠券")
                        }
                    }
                }
            })
    }

    fun checkRealNameAndPay() {
        // Only users whose age is 18 or over reach a payment; everyone else gets a toast refusing
        // the top-up.
        if (UserUtils.getAge() >= 18) {
            if (paymentType == 2) {
                payWithAlipay(voucher, monthCard)
            } else {
                payWithWechat(voucher, monthCard)
            }
        } else {
            // 实名认证为未满18
            ToastUtils.show("您实名认证为未成年人，不得充值")
        }
    }

    /**
     * One confirmation poll, with all times in seconds. With startTime 100 and lastCheckTime 131,
     * 131 − 100 = 31 > 30, so progress closes, both times reset to 0 and a failure toast shows.
     */
    fun checkPayResult(payType: Int, startProgress: Boolean) {
        val currentTime: Long = System.currentTimeMillis() / 1000
        // The first call of a round fixes startTime, and later calls keep it.
        if (startTime == 0L) {
            startTime = currentTime
        }
        val timeout: Long = 30
        // The test uses the stored lastCheckTime, not currentTime, so the window only advances
        // when the callback writes that field.
        if (lastCheckTime - startTime > timeout) {
            view2?.dismissProgress()
            startTime = 0
            lastCheckTime = 0
            ToastUtils.show("支付失败", 0)
            return
        }
        // The timeout reset above still runs for a destroyed presenter; only the new verification
        // is skipped.
        if (isDestroyed) return

        view2?.showProgress("正在确认交易", true)

        // Picks the fragment's context, the activity itself, or the application when view2 is
        // neither.
        val context = when (view2) {
            is Fragment -> (view2 as Fragment).requireContext()
            is Activity -> view2 as Activity
            else -> WaApplication.getInstance()
        }

        TradeVerifier.verifyTrade(startProgress, context, WaApplication.getInstance().getString(
            R.string.rmb_for_coins), payType, tradeId, object : TradeVerifier.TradeCallback {
            // On success this reloads products, vouchers and cards, shows the pending month card
            // and clears startTime. On failure it polls again with startProgress true. That
            // recursive call runs before the field is written, so it compares against the
            // previously stored lastCheckTime.
            override fun onResult(tradeResult: Boolean) {

                var lastCheckTime: Long = 0
                if (tradeResult) {
                    view2?.dismissProgress()

                    loadProducts()

                    view2?.showMonthCard(getPendingMonthCard())

                    loadBestVoucher()

                    view2?.dismissProgress()

                    loadVouchers()

                    loadCards()

                    // Reset init time
                    setStartTime(0)

                } else {
                    checkPayResult(payType, true)
                    lastCheckTime = System.currentTimeMillis() / 1000
                }
                // Writes the local value: 0 after success, or the current seconds after a failure.
                setLastCheckTime(lastCheckTime)
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

        })
    }

    fun payWithAlipay(voucher: VoucherBean?, monthCard: MonthCardBean?) {
        // Records the Alipay way as 2; payWithWechat records 1.
        AppPrefs.setPayWay2(2)

        // A month card takes precedence for fee and coins; without one, product must be set or the
        // !! throws.
        val fee = (if (monthCard != null) monthCard.fee else product!!.fee).toString()
        val coins = (if (monthCard != null) monthCard.coins else product!!.coins).toString()
        val s = WaApplication.getInstance().getString(R.string.alipay_for_coins)
        val desc = String.format(s, fee, coins)
        // The Alipay call needs an Activity, taken from the fragment's host or from the view
        // itself.
        val activity: Activity? = when (view2) {
            is Fragment -> (view2 as Fragment).activity
            is Activity -> view2 as Activity
            else -> null
        }
        assert(activity != null) {
            LogUtil.logErrorWithLabel("TopupPresenter", "alipay need activity!")
        }

        // The product id is sent only when there is no month card, and the card id only when there
        // is one; the voucher id is optional.
        AliPayHelper.payOrder(
            activity!!, UserUtils.getToken(),
            if (monthCard != null) null else product!!._id,
            null, null, null,
            if (monthCard != null) monthCard._id else null, voucher?._id, desc, fee,
            object :
                AliPayHelper.PayCallback {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onPayResult(aliPayResp: CommonPayResp) {
                    // Only the trade id is stored here; the outcome arrives later as a CodeFlag
                    // event.
                    setTradeId(aliPayResp.trade_id)
                }
            })
    }

    fun payWithWechat(voucher: VoucherBean?, monthCard: MonthCardBean?) {
        AppPrefs.setPayWay2(1)

        val fee = (if (monthCard != null) monthCard.fee else product!!.fee).toString()
        val coins = (if (monthCard != null) monthCard.coins else product!!.coins).toString()
        val s = WaApplication.getInstance().getString(R.string.wechat_pay_for_coins)
        val desc = String.format(s, fee, coins)

        // Uses the application context, unlike the Alipay path, which needs an Activity.
        WechatPayUtils.startWechatPay(
            WaApplication.getInstance(), UserUtils.getToken(),
            if (monthCard != null) null else product!!._id,
            null, null, null,
            if (monthCard != null) monthCard._id else null, voucher?._id, desc, fee, wechatPayHelper,
            object : WechatPayUtils.PayCallback {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onPaySuccess(wxPayResp: CommonPayResp) {
                    wxPayResp.wechatResult
                    setTradeId(wxPayResp.trade_id)
                }

                // A fallback only closes the progress dialog, and tradeId stays as it was.
                override fun onFallback() {
                    view2?.dismissProgress()
                }

            })
    }


    /**
     * Set from outside and shown to the view after a successful trade.
     */
    private var pendingMonthCard: MonthCardBean? = null
    fun getPendingMonthCard(): MonthCardBean? {
        return pendingMonthCard
    }

    fun setPendingMonthCard(pendingCard: MonthCardBean?) {
        pendingMonthCard = pendingCard
    }

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setProduct(productBean: ProductBean?) {
        product = productBean
    }

    fun setTradeId(id: String?) {
        tradeId = id
    }

    fun setLastCheckTime(time: Long) {
        lastCheckTime = time
    }

    /**
     * Keeps the coupon with the largest value that meets the spend condition. Ties keep the
     * earlier coupon, and a value of 0 or less is never picked. With price 50 and coupons (value
     * 10, condition 100) and (5, 30), the first fails 50 >= 100, so the second is returned.
     */
    fun findBestVoucher(price: Float): VoucherBean? {
        var bestVoucher: VoucherBean? = null

        for (vouchers in vouchers) {
            // A coupon rejected by its condition does not raise the bar for later ones.
            if (vouchers.coupon.value > (bestVoucher?.coupon?.value ?: 0F)) { // better value
                if (price == 0F || price >= vouchers.coupon.condition) {  // minimum spend reached
                    bestVoucher = vouchers
                }
            }
        }

        return bestVoucher
    }

    /**
     * Claims the card and reloads the card list only when the response allows continuing; any
     * exception shows the network-error toast.
     */
    fun fetchCardBonus(card_id: String) {
        view2?.lifecycleScope?.launch {
            try {
                val body = userCardRequest(card_id)
                val resp = ApiClient2.service.receiveUserRebateCard(body)
                if (resp.shouldContinue()) {
                    ToastUtils.show("领取成功")
                    loadCards()
                }
            } catch (e: Exception) {
                ToastUtils.show("网络连接错误")
            }
        }
    }

    //微信还是支付宝充值
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodeFlag) {
        // Every payment event refreshes the best voucher first, whatever its code.
        loadBestVoucher()
        val map: MutableMap<String?, String?>
        // Codes -2, -1 and 0 log platform 1, and 0 verifies with pay type 1. Codes 6001, 9000 and
        // any other code use platform 2. Both cancel branches also call queryTradeStatus.
        when (event.code) {
            -2 -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), 0)

                map = HashMap<String?, String?>(3)
                map.put("product_id", product?._id)
                // When product is null, the fee entry becomes the text "null".
                map.put("fee", (product?.fee).toString())
                map.put("platform", PayTypeUtils.getPayName(1))
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_cancel", map)

                queryTradeStatus()
            }

            -1 -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), 0)

                map = HashMap<String?, String?>(3)
                map.put("product_id", product?._id)
                map.put("fee", (product?.fee).toString())
                map.put("platform", PayTypeUtils.getPayName(1))
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_fail", map)
            }

            0 -> checkPayResult(1, false)

            6001 -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), 0)

                map = HashMap<String?, String?>(3)
                map.put("product_id", product?._id)
                map.put("fee", (product?.fee).toString())
                map.put("platform", PayTypeUtils.getPayName(2))
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_cancel", map)

                queryTradeStatus()
            }

            9000 -> checkPayResult(2, false)

            else -> {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), 0)

                map = HashMap<String?, String?>(3)
                map.put("product_id", product?._id)
                map.put("fee", (product?.fee).toString())
                map.put("platform", PayTypeUtils.getPayName(2))
                StatHelper.getInstance(WaApplication.getInstance())
                    .trackEventMap(WaApplication.getInstance(), "purchase_fail", map)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotFocusRealNameCert(event: RealNameCertEvent) {
        // Pays again with the stored choice and skips the age check used by checkRealNameAndPay.
        if (paymentType == 2) {
            payWithAlipay(voucher, monthCard)
        } else {
            payWithWechat(voucher, monthCard)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payAfterRealNameCert(countStub: CountStub) {
        countStub.count
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentChoose(event: RewardItem) {
        // Stores the choice so that a later RealNameCertEvent can reuse it.
        paymentType = event.type
        voucher = event.voucher
        monthCard = event.monthCard

        // Mode defaults to 0 when the preference was never written.
        val mode = SpUtils.getInstance().getInt("KEY_ADULT_MODE", 0)
        // Only a stored id-card value of 1 goes through the age check. Otherwise mode 0 pays at
        // once, modes 2 and 1 call showLoading with true and false, and any other mode does
        // nothing.
        if (UserUtils.getIdCard() == 1) {
            checkRealNameAndPay()
        } else {
            when (mode) {
                0 -> {
                    if (paymentType == 2) {
                        payWithAlipay(voucher, monthCard)
                    } else {
                        payWithWechat(voucher, monthCard)
                    }
                }

                2 -> {
                    view2?.showLoading(true)
                }

                1 -> {
                    view2?.showLoading(false)
                }
            }
        }
    }
}
