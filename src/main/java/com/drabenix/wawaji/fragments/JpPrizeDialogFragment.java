/*
 * Shows a non-cancelable slot-machine dialog that spins over jackpot prize images and, after the
 * spin, redeems the prize it lands on. newInstance puts the prize list into the arguments as a
 * Gson JSON string together with the jackpot and room ids. onViewCreated parses that list back and
 * hands each prize's cover image to the slot machine. Its spin listener maps the first reel index
 * to a prize and calls redeemPrize. On an OK response, redeemPrize closes this dialog and opens a
 * JpPrizeDialog with the prize's result image and name. The media player is released under a lock
 * in onDestroy.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.wawaji.databinding.DialogJpPrizeBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.LotoSlotMachine;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class JpPrizeDialogFragment extends BaseDialogFragment<DialogJpPrizeBinding> {
    /**
     * Guards mediaPlayer so that stop, release and clearing to null happen as one step, and a
     * repeated call then finds null and does nothing.
     */
    private final ReentrantLock lock = new ReentrantLock();
    MediaPlayer mediaPlayer;

    /**
     * The prize list goes into the Bundle as a JSON string, and onViewCreated parses it back with
     * a TypeToken to recover the generic List type.
     */
    public static JpPrizeDialogFragment newInstance(int p, ArrayList<JpPrizeResp.JpPlusBean> jpPlusBeans,String jpId,String roomId) {
        JpPrizeDialogFragment fragment = new JpPrizeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("prizePosition", p);
        args.putString("jpPlusBeans", new Gson().toJson(jpPlusBeans));
        args.putString("jp_id",jpId);
        args.putString("room_id",roomId);
        fragment.setArguments(args);
        return fragment;
    }
    private void redeemPrize(String plusId,String name,String jpId,String roomId,String resultImg) {
        // Field names pair with values by position: token, jp_id, room_id and jp_plus_id.
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "jp_id", "room_id", "jp_plus_id"}, new Object[]{UserUtils.getToken(),jpId,roomId,plusId});
        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        // Runs the request on the io scheduler and delivers results on the main thread;
        // RetryWithDelay receives the error stream and decides whether a failed call is
        // resubscribed.
        ApiClient2.getService().getJpPrize(requestBody).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Only an OK response moves on; any other response leaves the dialog open as far
                // as this method goes.
                if (baseResponse.isOk()) {
                    // With no live host activity the result dialog cannot be shown, so the dialog
                    // is only dismissed.
                    if (getActivity()==null||getActivity().isDestroyed()){
                        dismiss();
                        return;
                    }
                    // Allows state loss because the response can arrive after the host saved its
                    // state; the result dialog is then shown through the same fragment manager.
                    dismissAllowingStateLoss();
                    JpPrizeDialog.newInstance(resultImg,name).show(getFragmentManager(),"GetJpPrizeDialogFragment");
                }
            }
        });
    }

    public void releaseMediaPlayer() {
        lock.lock();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_jp_prize;
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new JpPrizeHandlers());
        // Touch-outside and cancel are both off, so the dialog closes only through the spin result
        // paths below.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_scale);
        // swallow the back key so the dialog cannot be closed while spinning
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        if (getArguments() != null) {
            int position = getArguments().getInt("prizePosition");
            String jpId = getArguments().getString("jp_id");
            String roomId = getArguments().getString("room_id");
            List<JpPrizeResp.JpPlusBean> jpPlusBeans = new Gson().fromJson(getArguments().getString("jpPlusBeans"), new TypeToken<List<JpPrizeResp.JpPlusBean>>() {
            }.getType());
            // A missing or unparsable argument leaves the slot machine without data and no spin
            // listener set.
            if (jpPlusBeans == null) {
                return;
            }
            // Cover images are added in list order, so a reel index can be mapped back into
            // jpPlusBeans.
            List<String> data = new ArrayList<>();
            for (JpPrizeResp.JpPlusBean bean : jpPlusBeans) {
                data.add(bean.getCoverimg());
            }
            getBinding().mSlotMachine.setData(data);
            getBinding().mSlotMachine.setSlotMachineListener(new LotoSlotMachine.SlotMachineListener() {
                @Override
                public void onSpinFinished(int flag1, int flag2, int flag3) {
                    LogUtil.logDebug("index1 " + flag1 + " index2 " + flag2 + " index3 " + flag3);
                    // Without a room id nothing is redeemed; the dialog closes itself 2000 ms
                    // after the spin, posted on the slot machine view.
                    if (roomId==null){
                        getBinding().mSlotMachine.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissAllowingStateLoss();
                            }
                        },2000);
                        return;
                    }
                    // The modulo keeps the reel index inside the list, e.g. flag1 = 7 with 5
                    // prizes gives index 2.
                    int index = flag1 % jpPlusBeans.size();
                    String id = jpPlusBeans.get(index).get_id();
                    String name = jpPlusBeans.get(index).getName();
                    String resultImg = jpPlusBeans.get(index).getResultimg();
                    redeemPrize(id,name,jpId,roomId,resultImg);
                }
            });
        }
    }
    public class JpPrizeHandlers {
    }
    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
