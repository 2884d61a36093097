/*
 * Shows a dialog for reporting a fault in one room. The confirm button starts disabled, and each
 * of the two reason buttons sets feedbackType and feedbackContent, marks itself selected and
 * enables confirm, so a report is sent only after a pick. Confirm posts the token, room id, type
 * code and text as JSON. A response always closes the dialog, with a toast only when it is ok. An
 * error re-enables confirm so the user can retry.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogMagicBallFixBinding;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

/**
 * Dialog for reporting a fault in the given room.
 */
public class MagicBallFixDialog extends DialogFragment {
    private final String TAG = MagicBallFixDialog.class.getSimpleName();

    /**
     * Type code sent to the server; the reason buttons set 2 or 5.
     */
    private int feedbackType = 2;

    /**
     * This default text is overwritten by whichever reason is clicked before confirm can be
     * pressed.
     */
    private String feedbackContent = "视频无画面";

    private String roomId;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * room id travels in the arguments.
     */
    public MagicBallFixDialog() {
    }

    /**
     * The room id is kept in the arguments, so the dialog the framework recreates reports the same
     * room.
     */
    public MagicBallFixDialog(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        setArguments(args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragment_alpha);
        if (getArguments() != null) {
            // With no arguments, roomId stays null and is sent that way.
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this runs before the
        // layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final DialogMagicBallFixBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_magic_ball_fix,
                container, true);
        View view = binding.getRoot();
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.reasonTwoRadio.setOnClickListener(v -> {
            feedbackType = 2;
            feedbackContent = "得分失败";
            // Selection is kept mutually exclusive by hand, so only one reason appears chosen.
            binding.reasonTwoRadio.setSelected(true);
            binding.reasonFiveRadio.setSelected(false);

            binding.confirmButton.setEnabled(true);
        });
        binding.reasonFiveRadio.setOnClickListener(v -> {
            feedbackType = 5;
            feedbackContent = "机器故障";
            binding.reasonFiveRadio.setSelected(true);
            binding.reasonTwoRadio.setSelected(false);
            binding.confirmButton.setEnabled(true);
        });
        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling at once stops double taps from sending duplicate reports while the
                // request is in flight.
                binding.confirmButton.setEnabled(false);
                // Keys and values pair up by index, so both arrays must keep the same order and
                // length of four.
                String[] key = new String[]{"token", "room_id", "type", "content"};
                Object[] values = new Object[4];
                values[0] = UserUtils.getToken();
                values[1] = roomId;
                values[2] = feedbackType;
                values[3] = feedbackContent;
                RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(key, values).toString());
                ApiClient2.getService().submitRoomFeedback(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<BaseResponse>() {

                            @Override
                            public void onNext(BaseResponse value) {
                                super.onNext(value);
                                if (value.isOk())
                                    ToastUtils.show(WaApplication.getInstance().getString(R.string.feedback_recieved));
                                // Dismisses even when the response is not ok; only the toast
                                // depends on isOk.
                                dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Re-enabled before the base error handling, so the user can
                                // submit again after a failure.
                                binding.confirmButton.setEnabled(true);
                                super.onError(e);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
            }
        });
        // Back presses do not close the dialog; only the close button or a server response does.
        setCancelable(false);
        getDialog().getWindow().setNavigationBarColor(Color.BLACK);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
