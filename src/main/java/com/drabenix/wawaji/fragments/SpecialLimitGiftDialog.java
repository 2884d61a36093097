/*
 * Shows a full-screen, non-cancelable offer for the gift passed in the "gift" argument. Type 0
 * gifts have no countdown; type 1 gifts count down from the first time the offer was shown today.
 * Tapping the cover image starts an Alipay purchase and stores the returned trade id. Payment
 * results arrive as CodeFlag events on EventBus, and the success codes start startPayment, which
 * verifies the trade until its status is correct, then posts an IdNamePair with the coin count and
 * dismisses. When the countdown ends, CallOnFinish sets discountEnded, and dismiss then runs
 * onExpired and shows an "offer ended" toast.
 */
package com.drabenix.wawaji.fragments;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogSpecialLimitGiftBinding;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.GiftInfoResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.IdNamePair;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.functions.Function0;

public final class SpecialLimitGiftDialog extends BaseDialogFragment<DialogSpecialLimitGiftBinding> {

    public static final SpecialLimitGiftDialogFactory FACTORY = new SpecialLimitGiftDialogFactory();
    /**
     * Read from the arguments in initView; when it is null, no gift view is built and
     * onMessageEvent ignores every event.
     */
    private GiftInfoResp.GiftBean gift;
    /**
     * Set by the Alipay callback in setupGiftView and passed to TradeVerifier by startPayment.
     */
    private String tradeId;

    /**
     * Run by dismiss only when discountEnded is true.
     */
    private Function0<Unit> onExpired;
    /**
     * Set in onDestroy; startPayment checks it so the verify-and-retry loop stops once the
     * fragment is destroyed.
     */
    private boolean destroyed;
    /**
     * Set only by CallOnFinish; afterwards show dismisses instead of showing, and dismiss runs
     * onExpired and the toast.
     */
    private boolean discountEnded;

    public static SpecialLimitGiftDialog newInstance(GiftInfoResp.GiftBean giftBean) {
        return FACTORY.newInstance(giftBean);
    }

    /**
     * payType is 1 for the WeChat success code 0 and 2 for the Alipay code 9000. A wrong status
     * calls this method again with checkTrade true, so verification repeats until the status is
     * correct or destroyed is set.
     */
    public final void startPayment(int payType, boolean checkTrade) {
        if (destroyed) {
            return;
        }
        LoadingDialogFragment.showLoading(getParentFragmentManager(), "正在确认交易", true);
        TradeVerifier.verifyTrade(checkTrade, getContext(),
                WaApplication.getInstance().getString(R.string.rmb_for_coins),
                payType, tradeId, new TradeVerifier.TradeCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the composite disposable returned by
                        // getCompositeDisposable.
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onResult(boolean correctStatus) {
                        if (correctStatus) {
                            LoadingDialogFragment.dismissLoading(SpecialLimitGiftDialog.this);
                            // The coin count is both the pair's id and part of its text; for
                            // example, 100 coins gives "恭喜你获得100金币".
                            EventBus.getDefault().post(new IdNamePair(gift.getCoins(), "恭喜你获得" + gift.getCoins() + "金币"));
                            dismiss();
                        } else {
                            startPayment(payType, true);
                        }
                    }
                });
    }

    public static final class SpecialLimitGiftDialogFactory {

        private SpecialLimitGiftDialogFactory() {

        }

        public final SpecialLimitGiftDialog newInstance(GiftInfoResp.GiftBean giftBean) {
            Bundle args = new Bundle();
            args.putSerializable("gift", giftBean);
            SpecialLimitGiftDialog dialog = new SpecialLimitGiftDialog();
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Returns false when the stored first-show time is not today; otherwise it compares the
         * window with the elapsed time. For example, alive 600 shown 600 s ago gives 600000 −
         * 600000 = 0, which counts as over.
         */
        public final boolean isCountDownOver(int alive) {
            long currentTs = System.currentTimeMillis();
            long limitGiftTs = UserUtils.getTodayShowLimitGiftAtTs();
            boolean isToday = TimeUtils.isToday(limitGiftTs);
            if (!isToday) {
                return false;
            }
            return alive * 1000 - (currentTs - limitGiftTs) <= 0;
        }

    }

    public SpecialLimitGiftDialog() {

    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_special_limit_gift;
    }

    /**
     * If a visible fragment already has this tag, nothing happens, so the offer is not stacked
     * twice; an ended discount dismisses instead of showing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null && !prev.isHidden()) {
            return;
        }
        if (discountEnded) {
            dismiss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        applyFullScreenWindow();

        // The offer closes only through the close button, countdown end, image load failure or a
        // verified payment.
        setCancelable(false);

        Bundle args = getArguments();
        gift = (GiftInfoResp.GiftBean) (args != null ? args.getSerializable("gift") : null);
        // The countdown board calls CallOnFinish when it reaches zero.
        getBinding().countDownBoard.setCallOnFinish(new CallOnFinish());
        getBinding().close.setOnClickListener(view -> dismiss());
        if (gift != null) {
            if (gift.getType() == 0) {
                setupGiftView(-1);
            } else if (gift.getType() == 1) {
                // The first showing of a day records the current time, so later openings that day
                // continue the same countdown.
                long currentTs = System.currentTimeMillis();
                long limitGiftTs = UserUtils.getTodayShowLimitGiftAtTs();
                boolean isToday = TimeUtils.isToday(limitGiftTs);
                if (!isToday) {
                    limitGiftTs = currentTs;
                    UserUtils.setTodayShowLimitGiftAtTs(limitGiftTs);
                }
                // For example, alive 300 first shown 120 s ago gives 300000 − 120000 = 180000 ms
                // left; zero or less dismisses at once.
                long downTs = gift.getAlive() * 1000 - (currentTs - limitGiftTs);
                new StringBuilder().append("downTs --> ").append(downTs).append("  ").append(downTs <= 0).toString();
                if (downTs > 0) {
                    int subtype = gift.getSubtype() % 2;
                    setupGiftView(downTs);
                } else {
                    dismiss();
                }
            }
        }
    }

    private HashMap viewCache;

    /**
     * status is 0 for type 0, 1 for other types with an odd subtype, and 2 otherwise. Any nonzero
     * status shows the countdown panel and starts it with downTs, so the −1 passed for type 0 is
     * never used as a time.
     */
    public final void setupGiftView(long downTs) {
        int status = 2;
        if (gift.getType() == 0) {
            status = 0;
        } else if (gift.getType() != 0 && gift.getSubtype() % 2 != 0) {
            status = 1;
        } else if (gift.getType() == 0 || gift.getSubtype() % 2 != 0) {
            throw sneakyThrow(new Exception("特惠充值异常！"));
        }
        getBinding().layoutCountDown.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        if (status != 0) {
            getBinding().countDownBoard.startCountDown(downTs);
        }
        // The cover is loaded as a Bitmap so the view can be sized from the image's own pixel size
        // before it is shown.
        Glide.with(this).asBitmap().load(gift.getCoverimg()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                ImageView imageView = getBinding().ivRecharge;
                Resources resources = imageView.getResources();
                // scale the image as if the screen were 1500px wide
                double scale = 1500d / resources.getDisplayMetrics().widthPixels;
                // For example, on a 1080 px wide screen the scale is 1500 / 1080 ≈ 1.389, so a 750
                // px wide image is laid out 540 px wide.
                imageView.getLayoutParams().width = (int) (bitmap.getWidth() / scale);
                imageView.getLayoutParams().height = (int) (bitmap.getHeight() / scale);

                getBinding().ivRecharge.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Without a cover there is nothing to tap to buy, so the offer closes.
                dismiss();
            }
        });
        getBinding().ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String string = WaApplication.getInstance().getString(R.string.alipay_for_coins);
                // The format receives the fee and then the coin count as its two arguments.
                String desc = String.format(string, Arrays.copyOf(new Object[]{gift.getFee(), gift.getCoins()}, 2));
                FragmentActivity requireActivity = requireActivity();
                AliPayHelper.payGift(requireActivity, UserUtils.getToken(), gift.getId(), desc, String.valueOf(gift.getFee()), new AliPayHelper.PayCallback() {
                    @Override
                    public void onPayResult(CommonPayResp aliPayResp) {
                        // Only the trade id is kept here; the paid result itself comes later as a
                        // CodeFlag event that leads to startPayment.
                        tradeId = aliPayResp.getTrade_id();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
            }
        });

    }

    @Override
    public void onDestroy() {
        // The flag is set before the superclass teardown so startPayment sees it from this point
        // on.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the countdown here keeps CallOnFinish from dismissing after the view is gone.
        getBinding().countDownBoard.cancelCountDown();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CodeFlag event) {
        if (gift == null) {
            return;
        }

        HashMap<String, String> params;
        switch (event.getCode()) {
            // WeChat Pay result codes
            case -2:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                // Channel 1 names the WeChat codes and channel 2 the Alipay and default codes when
                // the platform name is looked up.
                int channel = 1;
                params = new HashMap<>(3);
                String id = gift.getId();
                params.put(PARAMS_KEY_GIFT_ID, id);
                params.put(PARAMS_KEY_FEE, String.valueOf(gift.getFee()));
                String platform = PayTypeUtils.getPayName(channel);
                params.put(PARAMS_KEY_PLATFORM, platform);
                break;
            case -1:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                channel = 1;
                params = new HashMap<>(3);
                id = gift.getId();
                params.put(PARAMS_KEY_GIFT_ID, id);
                params.put(PARAMS_KEY_FEE, String.valueOf(gift.getFee()));
                platform = PayTypeUtils.getPayName(channel);
                params.put(PARAMS_KEY_PLATFORM, platform);
                break;
            case 0:
                startPayment(1, false);
                break;
            // Alipay result codes
            case 6001:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), Toast.LENGTH_SHORT);
                channel = 2;
                params = new HashMap<>(3);
                id = gift.getId();
                params.put(PARAMS_KEY_GIFT_ID, id);
                params.put(PARAMS_KEY_FEE, String.valueOf(gift.getFee()));
                platform = PayTypeUtils.getPayName(channel);

                params.put(PARAMS_KEY_PLATFORM, platform);
                break;
            case 9000:
                startPayment(2, false);
                break;
            // Any code not listed, including unknown Alipay codes, is treated as an Alipay
            // failure.
            default:
                ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), Toast.LENGTH_SHORT);
                channel = 2;
                params = new HashMap<>(3);
                id = gift.getId();
                params.put(PARAMS_KEY_GIFT_ID, id);
                params.put(PARAMS_KEY_FEE, String.valueOf(gift.getFee()));
                platform = PayTypeUtils.getPayName(channel);

                params.put(PARAMS_KEY_PLATFORM, platform);
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    public final void setOnExpired(Function0<Unit> onExpired) {
        this.onExpired = onExpired;
    }

    @Override
    public void dismiss() {
        // The superclass dismisses first; only when the countdown ended are onExpired and the
        // toast added.
        super.dismiss();

        if (discountEnded) {
            if (onExpired != null) onExpired.invoke();
            Toast.makeText(getContext(), "优惠已结束", Toast.LENGTH_SHORT).show();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Adapts the countdown board's Function0 callback; discountEnded is set before dismiss so that
     * dismiss runs onExpired and the toast.
     */
    private final class CallOnFinish implements Function0<Unit> {

        public final void onFinish() {
            discountEnded = true;
            dismiss();
        }

        @Override
        public Unit invoke() {
            onFinish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Keys for the gift id, fee and platform entries that onMessageEvent puts in its maps.
     */
    private static final String PARAMS_KEY_GIFT_ID = "product_id";

    private static final String PARAMS_KEY_FEE = "fee";

    private static final String PARAMS_KEY_PLATFORM = "platform";
}
