/*
 * Starts an Alipay payment in two stages: it posts a JSON order request through ApiClient2's
 * ApiService, then hands the order string from the response to the Alipay PayTask. The three entry
 * points differ in the request keys they send, and payOrder also reports the purchase and posts a
 * different CodeFlag. The request runs on the io scheduler and the response arrives on the main
 * thread. PayTask.payV2 then runs on a new worker thread and reports its outcome by posting a
 * CodeFlag on the default EventBus. PayCallback gives the caller the Disposable and the server
 * response before payment begins.
 */
package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiService;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.zww.R;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class AliPayHelper {
    
    static {
        new AliPayHelper();
    }
    
    private AliPayHelper() {
        super();
    }
    
    /**
     * 调起支付宝支付
     *
     * @param activity
     * @param token
     * @param productSeqId
     * @param orderId
     * @param callback
     */
    public static final void payProductSeq(final android.app.Activity activity, java.lang.String token,
            java.lang.String productSeqId, final java.lang.String orderId,
            final com.drabenix.wawaji.utils.AliPayHelper.PayCallback callback) {
        // Keys and values are paired by position; platform is sent as the constant 2, the same
        // index that PayTypeUtils.getPayName maps to the Alipay label.
        JSONObject json = DataUtil.buildShuffledJson(new String[]{"token", "product_seq_id", "platform"},
                new Object[]{token, productSeqId, 2});
        RequestBody body = RequestBody.create(MediaTypes.JSON, json.toString());
        ApiService apiService = ApiClient2.getService();
        // subscribeOn(io) keeps the network call off the main thread and observeOn(mainThread)
        // delivers onNext there, so the toast and the callback run on the UI thread.
        apiService.placeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CommonPayResp>() {
                    @Override
                    public void onNext(CommonPayResp aliPayResp) {
                        // ResponseObserver's own onNext receives the response before the Alipay
                        // branch below runs.
                        super.onNext(aliPayResp);
                        // When the response is not ok, nothing further happens: onPayResult is not
                        // called, no toast is shown and no CodeFlag is posted.
                        if (aliPayResp.isOk()) {
                            // onPayResult fires before the order string is checked, so the caller
                            // gets the response even when the payment then stops with a toast.
                            if (callback != null) {
                                callback.onPayResult(aliPayResp);
                            }
                            // Without an order string PayTask has nothing to pay. The method shows
                            // a toast and stops, and no CodeFlag is posted.
                            if (aliPayResp.getAlipayResult() == null) {
                                ToastUtils.show("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5f02\u5e38");
                                return;
                            }
                            // payV2 blocks until the user leaves the Alipay flow, so it runs on
                            // its own thread instead of the main thread that delivers onNext;
                            // passing true asks the SDK to show its loading UI.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> map = new PayTask(activity).payV2(aliPayResp.getAlipayResult(), true);
                                    Message message = new Message();
                                    message.obj = map;
                                    // The SDK returns resultStatus as a string in the result map;
                                    // it is parsed to an int and posted from this worker thread,
                                    // so subscribers receive it on whatever thread their own
                                    // subscription mode selects.
                                    int resultStatus = Integer.parseInt(map.get("resultStatus"));
                                    EventBus.getDefault().post(new CodeFlag(resultStatus, true));
                                    new StringBuilder().append("onNext: -> ")
                                            .append(Integer.parseInt(map.get("resultStatus"))).toString();
                                }
                            }).start();
                        }
                    }

                    // Overridden without calling super; it hands the request's Disposable to the
                    // caller so the order call can be disposed, for example when the screen
                    // closes.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null) {
                            callback.onSubscribe(d);
                        }
                    }
                });
    }
    
    /**
     * 调起支付宝支付
     *
     * @param activity
     * @param token
     * @param giftId
     * @param productId1
     * @param productId2
     * @param callback
     */
    public static final void payGift(final android.app.Activity activity, java.lang.String token,
            java.lang.String giftId, final java.lang.String productId1, final java.lang.String productId2,
            final com.drabenix.wawaji.utils.AliPayHelper.PayCallback callback) {
        // Same flow as payProductSeq, except that the order is identified by gift_id; platform is
        // again sent as 2.
        JSONObject json = DataUtil.buildShuffledJson(new String[]{"token", "gift_id", "platform"},
                new Object[]{token, giftId, 2});
        RequestBody body = RequestBody.create(MediaTypes.JSON, json.toString());
        ApiService apiService = ApiClient2.getService();
        apiService.placeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CommonPayResp>() {
                    @Override
                    public void onNext(CommonPayResp aliPayResp) {
                        super.onNext(aliPayResp);
                        // A response that is not ok ends here with no callback, toast or event, as
                        // in payProductSeq.
                        if (aliPayResp.isOk()) {
                            if (callback != null) {
                                callback.onPayResult(aliPayResp);
                            }
                            if (aliPayResp.getAlipayResult() == null) {
                                ToastUtils.show("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5f02\u5e38");
                                return;
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The same worker-thread payment and CodeFlag(resultStatus,
                                    // true) event as in payProductSeq.
                                    Map<String, String> map = new PayTask(activity).payV2(aliPayResp.getAlipayResult(), true);
                                    Message message = new Message();
                                    message.obj = map;
                                    int resultStatus = Integer.parseInt(map.get("resultStatus"));
                                    EventBus.getDefault().post(new CodeFlag(resultStatus, true));
                                    new StringBuilder().append("onNext: -> ")
                                            .append(Integer.parseInt(map.get("resultStatus"))).toString();
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null) {
                            callback.onSubscribe(d);
                        }
                    }
                });
    }
    
    /**
     * 调起支付宝支付
     *
     * @param activity
     * @param token
     * @param productId
     * @param giftId
     * @param orderId
     * @param userRechargeAmntLogId
     * @param couponGiftCardId
     * @param couponId
     * @param productName
     * @param amount
     * @param callback
     */
    public static final void payOrder(final android.app.Activity activity, java.lang.String token,
            java.lang.String productId, java.lang.String giftId, java.lang.String orderId,
            final java.lang.String userRechargeAmntLogId, final java.lang.String couponGiftCardId,
            final java.lang.String couponId, final java.lang.String productName, final java.lang.String amount,
            final com.drabenix.wawaji.utils.AliPayHelper.PayCallback callback) {
        // Eight keys are paired by position with eight values: userRechargeAmntLogId is sent as
        // lipstick_id, couponGiftCardId as card_id and couponId as user_coupon_id. productName and
        // amount are not sent and feed only the purchase report.
        JSONObject json = DataUtil.buildShuffledJson(new String[]{"token", "product_id", "gift_id", "order_id",
                "lipstick_id", "card_id", "user_coupon_id", "platform"},
                new Object[]{token, productId, giftId, orderId, userRechargeAmntLogId, couponGiftCardId, couponId, 2});
        RequestBody body = RequestBody.create(MediaTypes.JSON, json.toString());
        ApiService apiService = ApiClient2.getService();
        apiService.placeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CommonPayResp>() {
                    @Override
                    public void onNext(CommonPayResp aliPayResp) {
                        super.onNext(aliPayResp);
                        if (aliPayResp.isOk()) {
                            if (callback != null) {
                                callback.onPayResult(aliPayResp);
                            }
                            if (aliPayResp.getAlipayResult() == null) {
                                ToastUtils.show("\u652f\u4ed8\u5b9d\u652f\u4ed8\u5f02\u5e38");
                                return;
                            }
                            // The purchase is reported once an order string exists and before the
                            // Alipay flow starts, so the report does not depend on the
                            // resultStatus that comes back later. The trade id comes from the
                            // server response and the channel label is the app's Alipay string.
                            EventTracker.reportPurchase(WaApplication.getInstance(), aliPayResp.getTrade_id(),
                                    productName, amount, WaApplication.getInstance().getString(R.string.alipay));
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> map = new PayTask(activity).payV2(aliPayResp.getAlipayResult(), true);
                                    Message message = new Message();
                                    message.obj = map;
                                    int resultStatus = Integer.parseInt(map.get("resultStatus"));
                                    // Unlike the other two methods, this posts CodeFlag with the
                                    // status alone, through the single-argument constructor.
                                    EventBus.getDefault().post(new CodeFlag(resultStatus));
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (callback != null) {
                            callback.onSubscribe(d);
                        }
                    }
                });
    }
    
    /**
     * Implemented by callers of all three pay methods: onSubscribe receives the request's
     * Disposable when the order call subscribes, and onPayResult receives an ok order response
     * before the Alipay flow starts.
     */
    public static abstract interface PayCallback {
        
        public abstract void onSubscribe(io.reactivex.disposables.Disposable disposable);
        
        public abstract void onPayResult(com.drabenix.wawaji.network.response.CommonPayResp aliPayResp);
    }
}
