/*
 * Shows a seven-day run of coin bonuses for a recharge product, takes payment for the current day,
 * and rewards the user once the trade is verified. newInstance packs the product, a day number
 * folded into 1 to 7 and a bought-today flag into the arguments, and initView reads them back and
 * draws the grid through refreshSignViews. The buy button starts an AliPayHelper payment and keeps
 * its trade id. A later CodeFlag event on the main thread either shows a toast or calls
 * showRechargeConfirm, which verifies the trade, posts the reward, redraws and dismisses. The
 * destroyed flag makes late events and calls do nothing.
 */
package com.drabenix.wawaji.fragments;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogRechargeSignBinding;
import com.drabenix.wawaji.network.response.CRProductResp;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.utils.AliPayHelper;
import com.drabenix.wawaji.utils.CodeFlag;
import com.drabenix.wawaji.utils.PayTypeUtils;
import com.drabenix.wawaji.utils.IdNamePair;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.TradeVerifier;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RechargeSignDialog extends BaseDialogFragment<DialogRechargeSignBinding> {
    public static final Companion Companion = new Companion();
    /**
     * Set only in onDestroy. showRechargeConfirm and onMessageEvent check it, so a payment result
     * that arrives after destruction is ignored.
     */
    private boolean destroyed;
    /**
     * Null until initView reads it from the arguments; initView dismisses and returns early if it
     * is absent.
     */
    private CRProductResp.ContinueProduct product;
    /**
     * Filled from the payment response in the buy click callback and handed to TradeVerifier, so
     * it stays null if a success event arrives before onPayResult has run.
     */
    private String tradeId;
    /**
     * Read from the arguments and set true after a verified trade. The buy click then returns
     * early, and refreshSignViews moves the highlight back one day to the day just bought.
     */
    private boolean todayBought;
    private HashMap viewCache;
    /**
     * Built once on first access and shared by all instances; its seven values are indexed by
     * completed day count minus one.
     */
    private static final Lazy<Integer[]> offsetsLazy = LazyKt.lazy(SignOffsetsInitializer.INSTANCE);
    /**
     * Stays -1 until initView reads it from the arguments; newInstance only ever stores values 1
     * to 7.
     */
    private int nextDay = -1;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads the lazily built table, creating it on the first call.
         */
        private final Integer[] computeOffsets() {
            return (Integer[]) RechargeSignDialog.offsetsLazy.getValue();
        }

        /**
         * i is folded into 1 to 7 with 0 mapped to 7: 3 stays 3, 7 gives 0 and becomes 7, 8
         * becomes 1, 14 becomes 7, and i = 0 also gives 7.
         */
        public final RechargeSignDialog newInstance(CRProductResp.ContinueProduct continueProduct, int i, boolean z) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cr_product", continueProduct);
            int i2 = i % 7;
            if (i2 == 0) {
                i2 = 7;
            }
            bundle.putInt("nextDay", i2);
            bundle.putBoolean("todayIsBuy", z);
            RechargeSignDialog rechargeSignDialog = new RechargeSignDialog();
            rechargeSignDialog.setArguments(bundle);
            return rechargeSignDialog;
        }
    }

    /**
     * Static shortcut that forwards to the companion, so callers need not go through Companion.
     */
    public static final RechargeSignDialog newInstance(CRProductResp.ContinueProduct continueProduct, int i, boolean z) {
        return Companion.newInstance(continueProduct, i, z);
    }

    /**
     * i is forwarded to TradeVerifier as a payment type (1 for event code 0, 2 for code 9000), and
     * z is its first argument: false from onMessageEvent, true on a retry. The coin amount comes
     * from the bonus entry whose day equals nextDay.
     */
    public final void showRechargeConfirm(final int i, boolean z) {
        CRProductResp.ContinueCoins obj;
        if (!this.destroyed) {
            // Linear search that stops at the first entry with a matching day, so a later
            // duplicate for the same day is never used.
            Iterator<CRProductResp.ContinueCoins> it = this.product.getSeq_bonus().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (obj.getDay() == this.nextDay) {
                    break;
                }
            }
            if (obj != null) {
                // Read before the asynchronous call so the callback posts the amount found for
                // this day.
                final int coins = obj.getCoins();
                TradeVerifier.verifyTrade(z, getContext(), WaApplication.getInstance().getString(R.string.rmb_for_coins), i, this.tradeId, new TradeVerifier.TradeCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // A failed check calls this method again with the same type and true, and
                        // each further failure does the same.
                        if (success) {
                            // The reward is always posted. The views are redrawn and the dialog
                            // dismissed only while its view still exists.
                            RechargeSignDialog.this.todayBought = true;
                            EventBus.getDefault().post(new IdNamePair(coins, "恭喜你获得" + coins + "金币", "连续签到奖励更多哦~"));
                            if (RechargeSignDialog.this.getView() != null) {
                                RechargeSignDialog.this.refreshSignViews();
                                RechargeSignDialog.this.dismiss();
                            }
                        } else {
                            // Verification failed, check the trade again
                            RechargeSignDialog.this.showRechargeConfirm(i, true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
                return;
            }
            // Reached when no bonus entry has the day nextDay, so a product that lacks the current
            // day fails here instead of verifying.
            throw new NullPointerException();
        }
    }

    /**
     * Five parallel arrays hold the seven views of each kind, so index day - 1 picks the views for
     * a bonus entry.
     */
    @SuppressLint({"SetTextI18n"})
    public final void refreshSignViews() {
        ImageView imageView;
        int i;
        String str;
        ImageView[] imageViewArr = {getBinding().sign1Icon, getBinding().sign2Icon, getBinding().sign3Icon, getBinding().sign4Icon, getBinding().sign5Icon, getBinding().sign6Icon, getBinding().sign7Icon};
        ImageView[] imageViewArr2 = {getBinding().sign1SelectIcon, getBinding().sign2SelectIcon, getBinding().sign3SelectIcon, getBinding().sign4SelectIcon, getBinding().sign5SelectIcon, getBinding().sign6SelectIcon, getBinding().sign7SelectIcon};
        TextView[] textViewArr = {getBinding().sign1CoinText, getBinding().sign2CoinText, getBinding().sign3CoinText, getBinding().sign4CoinText, getBinding().sign5CoinText, getBinding().sign6CoinText, getBinding().sign7CoinText};
        TextView[] textViewArr2 = {getBinding().sign1StatusText, getBinding().sign2StatusText, getBinding().sign3StatusText, getBinding().sign4StatusText, getBinding().sign5StatusText, getBinding().sign6StatusText, getBinding().sign7StatusText};
        ImageView[] imageViewArr3 = {getBinding().sign1TabIcon, getBinding().sign2TabIcon, getBinding().sign3TabIcon, getBinding().sign4TabIcon, getBinding().sign5TabIcon, getBinding().sign6TabIcon, getBinding().sign7TabIcon};
        // Highlighted day: the one bought today, or the next one to buy
        int i2 = this.todayBought ? this.nextDay - 1 : this.nextDay;
        // A bought first day wraps to the last: nextDay 1 with todayBought gives 0, which becomes
        // 7.
        if (i2 == 0) {
            i2 = 7;
        }
        CRProductResp.ContinueProduct continueProduct = this.product;
        if (continueProduct != null) {
            Iterable<CRProductResp.ContinueCoins> seq_bonus = continueProduct.getSeq_bonus();
            if (seq_bonus != null) {
                int i3 = 0;
                for (CRProductResp.ContinueCoins next : seq_bonus) {
                    int i4 = i3 + 1;
                    CRProductResp.ContinueCoins continueCoins = next;
                    // An entry with a day outside 1 to 7 is renumbered to its 1-based position in
                    // the list, so a third entry with day 0 becomes day 3. This changes the
                    // product object itself.
                    if (continueCoins.getDay() < 1 || continueCoins.getDay() > 7) {
                        continueCoins.setDay(i4);
                    }
                    int day = continueCoins.getDay() - 1;
                    // Negative means a day before the highlighted one, zero the highlighted day,
                    // positive a later day.
                    int day2 = continueCoins.getDay() - i2;
                    TextView textView = textViewArr[day];
                    textView.setText(continueCoins.getCoins() + "币");
                    // -1 is opaque white. Only the current unbought day gets white coin text;
                    // every other day gets orange.
                    textView.setTextColor(day2 == 0 && !this.todayBought ? -1 : Color.parseColor("#FF7D17"));
                    TextView textView2 = textViewArr2[day];
                    // Only the current day, while still unbought, shows the purchasable label;
                    // every other day shows its "第N天" number.
                    if (day2 == 0 && !this.todayBought) {
                        str = "可购买";
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append('第');
                        sb.append(continueCoins.getDay());
                        sb.append('天');
                        str = sb.toString();
                    }
                    textView2.setText(str);
                    textView2.setTextColor(day2 == 0 && !this.todayBought ? Color.parseColor("#F04F00") : -1);
                    // Day 7 uses its own pair of drawables; the selected drawable is used only for
                    // the current unbought day.
                    if (continueCoins.getDay() == 7) {
                        imageView = imageViewArr[day];
                        i = (day2 != 0 || this.todayBought) ? R.drawable.img_modal_options1 : R.drawable.img_modal_options1_sel;
                    } else {
                        imageView = imageViewArr[day];
                        i = (day2 != 0 || this.todayBought) ? R.drawable.img_modal_options : R.drawable.img_modal_options_sel;
                    }
                    imageView.setImageResource(i);
                    // 0 is VISIBLE and 8 is GONE. The select mark shows on earlier days and on the
                    // current day once it is bought.
                    imageViewArr2[day].setVisibility((day2 < 0 || (day2 == 0 && this.todayBought)) ? 0 : 8);
                    // The tab is selected for earlier days and for the current day only when it is
                    // bought, never for later days.
                    imageViewArr3[day].setSelected(day2 > 0 ? false : day2 < 0 ? true : this.todayBought);
                    i3 = i4;
                }
            }
        }
        // Counts finished days. With nextDay 3 unbought, i2 is 3 and i5 is 2. With nextDay 1
        // bought, i2 is 7 and i5 is 7.
        int i5 = !this.todayBought ? i2 - 1 : i2;
        // Up to four finished days fill only the top bar: i5 = 2 sets offsets[1], 109, and i5 = 0
        // sets 0. The bottom bar is reset and the right view gets the background colour.
        if (i5 <= 4) {
            ProgressBar progressBar = getBinding().progressTop;
            progressBar.setProgress(i5 == 0 ? 0 : Companion.computeOffsets()[i5 - 1].intValue());
            ProgressBar progressBar2 = getBinding().progressBottom;
            progressBar2.setProgress(0);
            getBinding().progressRightView.setBackgroundColor(getContext().getColor(R.color.progress_sr_bg));
            return;
        }
        // Beyond four days the top bar is full and the bottom bar takes offsets[i5 - 1], so i5 = 5
        // gives 48 and i5 = 7 gives 313. The right view gets the progress colour.
        ProgressBar progressBar3 = getBinding().progressTop;
        ProgressBar progressBar4 = getBinding().progressTop;
        progressBar3.setProgress(progressBar4.getMax());
        ProgressBar progressBar5 = getBinding().progressBottom;
        progressBar5.setProgress(Companion.computeOffsets()[i5 - 1].intValue());
        getBinding().progressRightView.setBackgroundColor(getContext().getColor(R.color.progress_sr_pr));
    }

    /**
     * Empties the view cache map if one exists; onDestroyView calls it after the view is torn
     * down.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge_sign;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void initView() {
        super.initView();
        // Back presses and outside touches do not dismiss, so the dialog closes only through the
        // close image or after a verified purchase.
        setCancelable(false);
        Bundle arguments = getArguments();
        // Missing arguments or a missing product both lead to an immediate dismiss before any view
        // is set up.
        this.product = arguments != null ? (CRProductResp.ContinueProduct) arguments.getSerializable("cr_product") : null;
        if (this.product == null) {
            dismiss();
            return;
        }
        // requireArguments cannot fail here, because a non-null product means the arguments exist.
        this.nextDay = requireArguments().getInt("nextDay");
        this.todayBought = requireArguments().getBoolean("todayIsBuy");
        TextView textView = getBinding().buyText;
        StringBuilder sb = new StringBuilder();
        CRProductResp.ContinueProduct continueProduct = this.product;
        if (continueProduct != null) {
            sb.append(continueProduct.getFee());
            sb.append("元立即购买");
            textView.setText(sb.toString());
            TextView textView2 = getBinding().buyText;
            // 8 is GONE and 0 is VISIBLE, so exactly one of the buy button and the bought label
            // shows.
            textView2.setVisibility(this.todayBought ? 8 : 0);
            TextView textView3 = getBinding().hasBuyText;
            textView3.setVisibility(this.todayBought ? 0 : 8);
            // Runs after nextDay and todayBought are read, because the grid and progress bars
            // depend on both.
            refreshSignViews();
            getBinding().closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RechargeSignDialog.this.dismiss();
                }
            });
            getBinding().buyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clicks after today's purchase do nothing.
                    if (RechargeSignDialog.this.todayBought) {
                        return;
                    }
                    FragmentActivity activity = RechargeSignDialog.this.requireActivity();
                    String userId = UserUtils.getId();
                    CRProductResp.ContinueProduct product1 = RechargeSignDialog.this.product;
                    if (product1 == null) {
                        throw new NullPointerException();
                    }
                    String productId = product1.get_id();
                    CRProductResp.ContinueProduct product2 = RechargeSignDialog.this.product;
                    if (product2 == null) {
                        throw new NullPointerException();
                    }
                    // The trade id from onPayResult is what showRechargeConfirm later verifies.
                    // The subscription goes into the dialog's composite disposable.
                    AliPayHelper.payProductSeq(activity, UserUtils.getToken(), productId, null, new AliPayHelper.PayCallback() {
                        @Override
                        public void onPayResult(CommonPayResp aliPayResp) {
                            RechargeSignDialog.this.tradeId = aliPayResp.getTrade_id();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            RechargeSignDialog.this.getCompositeDisposable().add(d);
                        }
                    });
                }
            });
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void onDestroy() {
        // Set before calling super so that any event handled from here on sees the dialog as
        // destroyed.
        this.destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Checks registration first, so the subscriber is removed only if it is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Runs on the main thread, so showRechargeConfirm and its view updates happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CodeFlag codeFlag) {
        String str;
        HashMap hashMap;
        int i;
        // Events after destruction or without a product do nothing.
        if (!this.destroyed && this.product != null) {
            int code = codeFlag.getCode();
            switch (code) {
                // Codes -2 and 6001 show the cancel toast, -1 and unknown codes show the abnormal
                // toast, and 0 and 9000 start confirmation with types 1 and 2. The toast branches
                // fill a map of product id, fee and platform name, using platform 1 for negative
                // codes and 2 otherwise.
                case -2:
                    ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
                    hashMap = new HashMap(3);
                    CRProductResp.ContinueProduct continueProduct = this.product;
                    if (continueProduct != null) {
                        hashMap.put("product_id", continueProduct.get_id());
                        CRProductResp.ContinueProduct continueProduct2 = this.product;
                        if (continueProduct2 != null) {
                            hashMap.put("fee", String.valueOf(continueProduct2.getFee()));
                            hashMap.put("platform", PayTypeUtils.getPayName(1));
                            return;
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                case -1:
                    ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
                    hashMap = new HashMap(3);
                    CRProductResp.ContinueProduct continueProduct3 = this.product;
                    if (continueProduct3 != null) {
                        hashMap.put("product_id", continueProduct3.get_id());
                        CRProductResp.ContinueProduct continueProduct4 = this.product;
                        if (continueProduct4 != null) {
                            hashMap.put("fee", String.valueOf(continueProduct4.getFee()));
                            hashMap.put("platform", PayTypeUtils.getPayName(1));
                            return;
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                case 0:
                    showRechargeConfirm(1, false);
                    return;
                default:
                    // Splits the remaining codes: 6001 cancels, 9000 confirms, and every other
                    // value counts as abnormal.
                    if (code == 6001) {
                        ToastUtils.show(WaApplication.getInstance().getString(R.string.cancel_pay), 0);
                        hashMap = new HashMap(3);
                        CRProductResp.ContinueProduct continueProduct5 = this.product;
                        if (continueProduct5 != null) {
                            hashMap.put("product_id", continueProduct5.get_id());
                            CRProductResp.ContinueProduct continueProduct6 = this.product;
                            if (continueProduct6 != null) {
                                str = String.valueOf(continueProduct6.getFee());
                                i = 2;
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    } else if (code == 9000) {
                        showRechargeConfirm(2, false);
                        return;
                    } else {
                        ToastUtils.show(WaApplication.getInstance().getString(R.string.pay_abnormal), 0);
                        hashMap = new HashMap(3);
                        CRProductResp.ContinueProduct continueProduct7 = this.product;
                        if (continueProduct7 != null) {
                            hashMap.put("product_id", continueProduct7.get_id());
                            CRProductResp.ContinueProduct continueProduct8 = this.product;
                            if (continueProduct8 != null) {
                                str = String.valueOf(continueProduct8.getFee());
                                i = 2;
                            } else {
                                throw new NullPointerException();
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    }
                    // Shared tail for the 6001 and unknown-code branches, both of which set str to
                    // the fee and i to 2.
                    hashMap.put("fee", str);
                    hashMap.put("platform", PayTypeUtils.getPayName(i));
                    return;
            }
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        // Looks up any fragment under the same tag; a hidden one does not block showing again.
        Fragment fragment = fragmentManager.findFragmentByTag(str);
        // Skip when the dialog is already showing
        if (fragment == null || fragment.isHidden()) {
            super.show(fragmentManager, str);
        }
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
