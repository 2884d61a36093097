/*
 * Confirms a payment by fetching the trade from the server, retrying on error, and handling the
 * result on the main thread. A trade with status 3 updates the stored pay way and the user's
 * balances, reports the payment, posts a TopupSuccessEvent and shows a toast. Any other status, or
 * a not-ok response, reports false to the callback. The callback also receives the Disposable, so
 * the caller can cancel.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.TradeInfoResp;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.zww.R;

import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class TradeVerifier {

    public static final void verifyTrade(boolean afterPaySuccess,
                                         final Context context,
                                         final String rewardContent,
                                         final int payWay2,
                                         final String tradeNum,
                                         final TradeCallback callback) {
        ApiClient2
                .getService()
                .getTradeInfo(UserUtils.getToken(), tradeNum)
                .delay(afterPaySuccess ? 2L : 0L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWhenFunction())
                .subscribe(new ResponseObserver<TradeInfoResp>() {
                    @Override
                    public void onNext(TradeInfoResp infoResp) {
                        super.onNext(infoResp);
                        if (infoResp.isOk()) {
                            // Only status 3 counts as paid; any other status reports false and
                            // leaves stored state unchanged.
                            if (infoResp.getTrade().getStatus() == 3) {
                                AppPrefs.setPayWay2(payWay2);
                                String price = String.valueOf(infoResp.getTrade().getTotal_fee());
                                String pice = String.valueOf(infoResp.getTrade().getCoins());
                                // rewardContent is a format string that takes the pay name, the
                                // total fee and the coin count, in that order.
                                String content = String.format(rewardContent, PayTypeUtils.getPayName(payWay2), price, pice);
                                EventTracker.reportFinishPayment(context, infoResp.getTrade().get_id(), content, price, PayTypeUtils.getPayName(payWay2));
                                // A purchase event is reported in addition only when the user's
                                // consume value is 0.
                                if (UserUtils.getConsume() == 0) {
                                    EventTracker.reportPurchase(context, infoResp.getTrade().get_id(), content, price, PayTypeUtils.getPayName(payWay2));
                                }
                                // Local balances are replaced with the trade user's server values
                                // before the event is posted, so subscribers read the updated
                                // figures.
                                UserUtils.setCoins(infoResp.getTrade().getUser().getCoins());
                                UserUtils.setTickets(infoResp.getTrade().getUser().getTickets());
                                UserUtils.setVip(infoResp.getTrade().getUser().getVip());
                                EventBus.getDefault().post(new TopupSuccessEvent());
                                ToastUtils.showToast(WaApplication.getInstance().getString(R.string.pay_success), 0);
                                if (callback != null) callback.onResult(true);
                            } else {
                                if (callback != null) callback.onResult(false);
                            }
                        } else {
                            // A not-ok response is tracked as purchase_fail.
                            StatHelper.getInstance(WaApplication.getInstance()).trackAccount(context,"purchase_fail");
                            if (callback != null) callback.onResult(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the Disposable to the caller, which can use it to cancel the
                        // request and any pending retries.
                        if (callback != null) callback.onSubscribe(d);
                    }
                });


    }


    public interface TradeCallback {
        /**
         * Receives true only for an ok response whose trade status is 3.
         */
        void onResult(boolean afterPaySuccess);

        void onSubscribe(Disposable d);
    }

}
