/*
 * Shows a dialog for a room the user is holding, which the back key and outside touches cannot
 * dismiss. initView fills it from the arguments 'type', 'show_close' and 'roomBean' (JSON of a
 * BajiRoomInfoBean). While the dialog is resumed, a ThreadPool task repeatedly requests the held
 * room's status and showRoomStatus updates the time text. The enter button either hands off to a
 * RoomEnterListener or opens TuibiRoomActivity. The cancel button posts a cancel request and
 * dismisses the dialog when a response arrives.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.BajiRoomInfoResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class BackToTuibiDialogFragment extends BaseDialogFragment {

    private int roomType = 0;//0 代表 上机中意外退出;1代表 故障机器已修复
    /**
     * The false default applies only when there are no arguments; when arguments exist but lack
     * 'show_close', the close icon is shown.
     */
    private boolean showClose = false;
    @BindView(R.id.title0)
    TextView tvTitle;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.tv_baji_time)
    TextView tvBajiTime;
    @BindView(R.id.enter_room)
    View enterRoom;
    @BindView(R.id.tip_maintance)
    View tipMaintaince;
    @BindView(R.id.cancel_baji)
    TextView cancelBaji;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private RoomEnterListener listener;
    /**
     * Starts as an empty bean, so goToRoom and close have an object even without arguments;
     * initView replaces it from 'roomBean', and polled data never overwrites it.
     */
    BajiRoomInfoResp.BajiRoomInfoBean room = new BajiRoomInfoResp.BajiRoomInfoBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_back_to_tuibi, container, false);
        ButterKnife.bind(this, view);
        // A transparent window background means only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Consuming KEYCODE_BACK, together with disabling outside touches, keeps the dialog open
        // until one of its buttons dismisses it; other keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        // initView must run after ButterKnife.bind because it writes to the bound views.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            roomType = getArguments().getInt("type");
            showClose = getArguments().getBoolean("show_close", true);
            tvTitle.setText(roomType == 0 ? "上机中意外退出" : "故障机器已修复");
            ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            cancelBaji.setText("放弃房间");

            // maxTime is 1,200,000 ms (20 minutes) for type 0 and 600,000 ms (10 minutes)
            // otherwise; only the type-1 branch below reads it.
            int maxTime = roomType == 0 ? 20 * 60 * 1000 : 10 * 60 * 1000;
            room = new Gson().fromJson(getArguments().getString("roomBean"), BajiRoomInfoResp.BajiRoomInfoBean.class);
            Glide.with(cover).load(room.getDoll().getCoverimg()).into(cover);
            // A start time of 0 is treated as not started, so a fixed label is shown instead of a
            // duration.
            if (room.getOccupy().getStartTime() == 0) {
                tvBajiTime.setText("霸机中");
            } else {
                if (roomType == 0) {
                    // Shows elapsed whole minutes, truncated: a start 125 seconds ago gives 125000
                    // / 1000 / 60 = 2.
                    long gap = System.currentTimeMillis() - room.getOccupy().getStartTime();
                    gap = gap / 1000 / 60;
                    tvBajiTime.setText("已保护" + gap + "分钟");
                } else {
                    long gap = System.currentTimeMillis() - room.getOccupy().getStartTime();
                    // Shows the minutes left in the window: after 4 minutes, (600000 - 240000) /
                    // 1000 = 360 seconds, which gives 6 minutes.
                    gap = (maxTime - gap) / 1000;
                    int m = (int) gap / 60;
                    tvBajiTime.setText("霸机时间剩余" + m + "分");
                }
            }
            // Only type 0 checks maintenance here; a non-zero maintained value disables entering
            // and shows the maintenance tip.
            if (roomType == 0 && room.getMaintained() != 0) {
                enterRoom.setEnabled(false);
                tipMaintaince.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null room means the hold has ended, so the cancel button is relabelled. Unlike initView,
     * this always shows elapsed minutes, whatever roomType is, and nothing here re-enables the
     * enter button once it is disabled.
     */
    private void showRoomStatus(BajiRoomInfoResp.BajiRoomInfoBean room) {
        if (room == null) {
            tvBajiTime.setText("霸机已结束");
            cancelBaji.setText("关闭");
        } else {
            if (room.getOccupy().getStartTime() == 0) {
                tvBajiTime.setText("霸机中");
            } else {
                long gap = System.currentTimeMillis() - room.getOccupy().getStartTime();
                gap = gap / 1000 / 60;
                tvBajiTime.setText("已保护" + gap + "分钟");
            }
            if (room.getMaintained() != 0) {
                enterRoom.setEnabled(false);
                tipMaintaince.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.enter_room)
    void enterRoom() {
        // Type 1 with a listener passes this dialog to the listener, which can call goToRoom
        // itself; every other case opens the room directly.
        if (roomType == 1 && listener != null) {
            listener.onEnter(this);
        } else {
            goToRoom();
        }
    }

    public void goToRoom() {
        // Only the room id is copied into the RoomBean given to TuibiRoomActivity.
        RoomBean roomBean = new RoomBean();
        roomBean.set_id(room.get_id());
        Intent intent = new Intent(getContext(), TuibiRoomActivity.class);
        intent.putExtra("roomBean", roomBean);
        startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.cancel_baji)
    void close() {
        // Sends the token and room id as JSON; dismissal happens only in onNext.
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "room_id"},
                new Object[]{UserUtils.getToken(), room.get_id()});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService()
                .cancelBaji(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {addToCompositeDisposable(d); }

                    @Override
                    public void onNext(BaseResponse value) {
                        dismiss();
                    }
                });
    }

    /**
     * Non-null only while polling is active; only startPolling and stopPolling assign it.
     */
    private ThreadPool.SimpleTask refreshTask;

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the dialog is resumed: it starts here and stops in onPause.
        startPolling();
    }

    @Override
    public void onPause() {
        stopPolling();
        super.onPause();
    }

    private void startPolling() {
        // Cancelling any earlier task first keeps two polls from running when startPolling is
        // called again.
        stopPolling();
        refreshTask = new ThreadPool.SimpleTask() {
            @Override
            public Object doInBackground() {
                // Runs on the pool thread; fetchRoomInfo only starts the request, and observeOn
                // delivers results to the views on the main thread.
                fetchRoomInfo();
                return null;
            }
        };
        ThreadPool.schedule(10, refreshTask, 10, 60, TimeUnit.SECONDS);
    }

    private void fetchRoomInfo() {
        JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "rtc"},
                new Object[]{UserUtils.getToken(), 1});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, jsonObject.toString());
        ApiClient2.getService()
                .getBajiRoomInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BajiRoomInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {addToCompositeDisposable(d);}

                    @Override
                    public void onNext(BajiRoomInfoResp value) {
                        // Responses that are not ok are ignored, so the previous text stays.
                        if (value.isOk()) {
                            showRoomStatus(value.getRoom());
                        }
                    }
                });
    }

    private void stopPolling() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    public void setListener(RoomEnterListener listener) {
        this.listener = listener;
    }

    public interface RoomEnterListener {
        void onEnter(BackToTuibiDialogFragment dialog);
    }
}
