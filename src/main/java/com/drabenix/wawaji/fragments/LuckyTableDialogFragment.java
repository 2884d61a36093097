/*
 * Shows a prize wheel dialog built from sign-in prize data passed as JSON in the arguments, plus a
 * scrolling feed of recent winners fetched from the server. Tapping the wheel's action disables it
 * and requests a draw. The returned prize id is then matched to an index in the local prize list,
 * the wheel spins for four seconds, stops on that index and opens LuckyTableResultDialogFragment
 * as a child dialog. The dialog ignores the back key and outside touches. It closes through the
 * close button while the wheel is idle, or when a FinishEvent arrives on the EventBus; both paths
 * dismiss and then call the static listener.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.SignFeedV3Resp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.SignInfoV3Resp;
import com.drabenix.wawaji.network.response.SignV3Resp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.AwardMarqueeView;
import com.drabenix.wawaji.widget.luckytable.LuckyTableView;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LuckyTableDialogFragment extends BaseDialogFragment {
    @BindView(R.id.lucky_table)
    LuckyTableView luckyTableView;
    @BindView(R.id.marquee_view)
    AwardMarqueeView marqueeView;
    /**
     * Prize list decoded in initView; its order defines the wheel positions that the draw result
     * is matched against.
     */
    private SignInfoV2Resp signInfo;
    /**
     * Static, so each newInstance call replaces the callback seen by every instance; it runs after
     * close or onFinish dismisses the dialog.
     */
    private static ActionCallback listener;

    /**
     * The prize info travels through the arguments Bundle as a Gson JSON string under the key
     * "SignInfoV3Resp", which initView reads back.
     */
    public static LuckyTableDialogFragment newInstance(SignInfoV3Resp sign,ActionCallback callback2) {
        listener = callback2;
        Bundle bundle = new Bundle();
        bundle.putString("SignInfoV3Resp",new Gson().toJson(sign));
        LuckyTableDialogFragment fragment = new LuckyTableDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Fetches recent wins and fills the marquee; nothing is shown when the response is not ok.
     */
    private void loadBroadcast() {
        /**新的抽中大礼~*/
        ApiClient2.getService().getSignFeedV3(UserUtils.getToken(),
                null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<SignFeedV3Resp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addToCompositeDisposable(disposable);
            }

            @Override
            public void onNext(SignFeedV3Resp signFeedV3Resp) {
                super.onNext(signFeedV3Resp);
                if (signFeedV3Resp.isOk()) {
                    List<AwardMarqueeView.MarqueeItem> data = new ArrayList<>();
                    for (SignFeedV3Resp.ResultBean resultBean : signFeedV3Resp.getResult()) {
                        // Each entry reads as congratulations, the nickname, "won", the coin
                        // count, then "coins".
                        String contentString = "恭喜" + resultBean.getUser().getNickname() + "抽到" + resultBean.getCoins() + "币";
                        SpannableString spannableString = SpannableString.valueOf(contentString);
                        // Highlights the nickname, from index 2 (just after the two-character
                        // greeting) up to the last "抽到". With nickname "Ann" and 5 coins the text
                        // is 恭喜Ann抽到5币, so this span covers 2..5 ("Ann") and the next covers 7..8
                        // ("5"); lastIndexOf keeps this right even if a nickname itself contains
                        // "抽到".
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#feef52")), 2,
                                contentString.lastIndexOf("抽到"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Highlights only the coin count, between the end of the last "抽到" and the
                        // final "币".
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#feef52")),
                                contentString.lastIndexOf("抽到") + 2, contentString.lastIndexOf("币"),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        data.add(new AwardMarqueeView.MarqueeItem(null, spannableString));
                    }
                    // The marquee background is applied only after an ok response, together with
                    // its data.
                    marqueeView.setBackground(ContextCompat.getDrawable(getContext(),
                            R.drawable.lottery_broadcast));
                    marqueeView.setDataAndStartScroll(data);
                }

            }
        });
    }

    @OnClick(R.id.close)
    void close() {
        // Closing is ignored while the wheel spins, so the dialog cannot be dismissed mid-draw.
        if (!luckyTableView.isRolling()) {
            dismiss();
            if (listener != null){
                listener.onAction();
            }
        }
    }

    @Override
    protected void initView() {
        if (getArguments()!=null){
            signInfo = new Gson().fromJson(getArguments().
                    getString("SignInfoV3Resp"),SignInfoV2Resp.class);
        }

        // The broadcast request runs in parallel; the wheel setup below does not wait for it.
        loadBroadcast();
        List<LuckyTableView.Prize> list = new ArrayList<>();
        LuckyTableView.Prize item;
        // One wheel slot per prize, in response order; the positions passed to stopAt count in
        // this same order.
        for (SignInfoV2Resp.ResultBean resultBean : signInfo.getResult()) {
            item = new LuckyTableView.Prize(resultBean.getCoverimg(), resultBean.getDesc());
            list.add(item);
        }
        luckyTableView.setData(list);
        luckyTableView.setActionClickListener(new LuckyTableView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // Disabled before the request so repeated taps cannot start several draws at once.
                luckyTableView.disableAction();
                //抽取幸运大礼
                JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token"}, new Object[]{UserUtils.getToken()});
                RequestBody signBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
                ApiClient2.getService().signV3(signBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<SignV3Resp>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Hands the subscription to the composite disposable from
                                // BaseDialogFragment, as loadBroadcast does through
                                // addToCompositeDisposable.
                                getCompositeDisposable().add(disposable);
                            }

                            @Override
                            public void onNext(final SignV3Resp signV3Resp) {
                                super.onNext(signV3Resp);
                                if (signV3Resp.isOk()) {
                                    // The winning prize is located by id; if no id matches,
                                    // position ends equal to the number of prizes.
                                    String signId = signV3Resp.getResult().get_id();
                                    int position = 0;
                                    // Linear scan: with prize ids [a, b, c] and signId b, the loop
                                    // counts past a and breaks at b, giving position 1.
                                    for (SignInfoV2Resp.ResultBean resultBean : signInfo.getResult()) {
                                        if (resultBean.get_id().equals(signId)) {
                                            break;
                                        } else {
                                            position++;
                                        }
                                    }

                                    // If the wheel is already rolling, this result is dropped and
                                    // no stop is scheduled.
                                    if (!luckyTableView.isRolling()) {
                                        luckyTableView.startRolling();
                                        final int finalPosition = position;
                                        // The wheel spins for 4000 ms before it is told where to
                                        // stop.
                                        luckyTableView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // After the delay the host activity may be gone, so
                                                // the stop and the result dialog are skipped in that
                                                // case.
                                                if (getActivity() != null && !getActivity().isDestroyed()) {
                                                    luckyTableView.stopAt(finalPosition, new LuckyTableView.OnStopListener() {
                                                        @Override
                                                        public void onStop() {
                                                            // Shown in this fragment's child manager; its close
                                                            // posts the FinishEvent that onFinish handles to
                                                            // close this dialog as well.
                                                            LuckyTableResultDialogFragment.newInstance("恭喜你获得" + signV3Resp.getResult().getDesc(), "赠送的币将会定期实效，请到“消费记录”里查看规则", signV3Resp.getResult().getCoverimg()).show(getChildFragmentManager(), "LuckyTableResultDialogFragment");
                                                        }
                                                    });
                                                }
                                            }
                                        }, 4000);
                                    }
                                }
                            }
                        });
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_table, container, false);
        ButterKnife.bind(this, view);
        // Transparent window background so only the inflated layout's own shapes are visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Consumes the back key so it cannot dismiss the dialog; other keys fall through to
        // default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initView runs here, after ButterKnife.bind, because it uses the bound wheel and marquee
        // views.
        initView();
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view so events stop reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishEvent finishEvent) {
        dismiss();
        if (listener != null){
            listener.onAction();
        }
    }
}
