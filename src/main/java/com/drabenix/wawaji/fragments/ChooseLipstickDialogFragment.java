/*
 * Shows a bottom-anchored dialog where the user picks one style for a grab record passed in as
 * JSON, then saves that choice to the server. onViewCreated parses the argument into grabBean,
 * fills the title and cover image, and calls loadStyles, which fetches the doll's style list and
 * builds one selectable tile per style. The tiles share selectedStyle and the updating flag with
 * confirm(). confirm() sends the chosen style with retries, and on success posts the grab id and
 * style on the EventBus and closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import okhttp3.RequestBody;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.DollInfoResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.StringPair;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChooseLipstickDialogFragment extends BaseDialogFragment {

    /**
     * Filled from the "grab" argument in onViewCreated and null before that, so loadStyles and
     * confirm can only run after that point.
     */
    private GrabBean grabBean;
    /**
     * Style of the tile that is highlighted now, or null when none is; confirm sends exactly this
     * value.
     */
    private String selectedStyle;
    /**
     * True while an update request is pending, so tiles do not re-enable confirm.
     */
    private boolean updating;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_lipstick)
    ImageView ivLipstick;
    @BindView(R.id.flex_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.tv_selected_color)
    TextView tvSelectedColor;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Every tile built by loadStyles, in creation order; a click walks this list to clear the
     * previous highlight, which keeps at most one tile selected.
     */
    private ArrayList<TextView> styleViews = new ArrayList<>();

    /**
     * grab must be a JSON string that Gson can turn into a GrabBean with a doll id, name and cover
     * image, since onViewCreated and loadStyles read those.
     */
    public static ChooseLipstickDialogFragment newInstance(String grab) {
        ChooseLipstickDialogFragment f = new ChooseLipstickDialogFragment();

        Bundle args = new Bundle();
        args.putString("grab", grab);
        f.setArguments(args);
        return f;
    }

    /**
     * Requests the doll's info by doll id and user token on the io scheduler and delivers it on
     * the main thread, because the response handler creates and adds views.
     */
    private void loadStyles() {

        ApiClient2.getService()
                .getDollInfo(UserUtils.getToken(), grabBean.getDoll().get_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DollInfoResp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the fragment's composite so it can be disposed
                        // together with the fragment's other requests.
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(DollInfoResp dollInfoResp) {
                        super.onNext(dollInfoResp);
                        // A response that is not ok builds no tiles, so the confirm button keeps
                        // the enabled state the layout gave it.
                        if (dollInfoResp.isOk()) {
                            for(String style : dollInfoResp.getDoll().getProduct().getStyles()){
                                TextView textView = new TextView(getContext());
                                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_shape_round_rect_flex));
                                textView.setText(style);
                                textView.setTextSize(12);
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(30, 20, 30, 20);

                                textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.btn_lipstick_color));

                                // Preselects the style already saved on the grab: if dollStyle
                                // equals this style, the tile starts selected and confirm is
                                // enabled; if no style matches, nothing is selected.
                                if(style.equals(grabBean.getDollStyle())){
                                    selectedStyle = style;
                                    textView.setSelected(true);
                                    confirm.setEnabled(true);
                                    tvSelectedColor.setText("已选择：" + style);
                                }

                                // Tapping the selected tile clears the choice and disables
                                // confirm; tapping any other tile first unselects all tiles in
                                // styleViews, then selects itself.
                                textView.setOnClickListener(v -> {
                                    if(textView.isSelected()){
                                        selectedStyle = null;
                                        textView.setSelected(false);
                                        tvSelectedColor.setText("未选择");
                                        confirm.setEnabled(false);
                                    } else {
                                        for(TextView tv : styleViews){
                                            if(tv.isSelected()){
                                                tv.setSelected(false);
                                            }
                                        }

                                        selectedStyle = style;
                                        textView.setSelected(true);
                                        tvSelectedColor.setText("已选择：" + style);
                                        // While a save is pending, choosing a tile does not
                                        // re-enable confirm, so a second request cannot start on
                                        // top of the first.
                                        confirm.setEnabled(!updating);
                                    }
                                });

                                // The tile has to be added before its LayoutParams are read, since
                                // FlexboxLayout only attaches its own params type on addView; that
                                // is why the instanceof check comes afterwards.
                                styleViews.add(textView);
                                flexboxLayout.addView(textView);
                                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                                if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                                    // Margins are 12 raw pixels on every side, not scaled by
                                    // screen density.
                                    int px = 12;
                                    ((FlexboxLayout.LayoutParams) layoutParams).setMargins(px, px, px, px);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.confirm)
    void confirm(){
        confirm.setEnabled(false);
        updating = true;
        final String chosenStyle = selectedStyle;
        // The key and value arrays are passed in matching order, pairing _id with the grab id and
        // dollStyle with the chosen style; this object is then nested under "grab" beside the
        // token.
        JSONObject grabObj = DataUtil.buildShuffledJson(
                new String[]{"_id", "dollStyle"},
                new Object[]{grabBean.get_id(), chosenStyle}
        );

        JSONObject paramObj = DataUtil.buildShuffledJson(
                new String[]{"token", "grab"},
                new Object[]{UserUtils.getToken(), grabObj}
        );

        RequestBody requestBody = RequestBody.create(MediaTypes.JSON_TYPE, paramObj.toString());

        // Each tap builds a new RetryHandler, so its retry count starts at zero. A failed call is
        // retried up to five times, one second apart, before onError runs.
        ApiClient2.getService()
                .updateGrab(requestBody)
                .retryWhen(new RetryHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UpdateGrabVideoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ChooseLipstickDialogFragment.this.addToCompositeDisposable(d);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached only after the retries are used up; clearing updating and
                        // re-enabling confirm lets the user try again.
                        super.onError(t);
                        updating = false;
                        confirm.setEnabled(true);
                    }

                    @Override
                    public void onNext(UpdateGrabVideoResp updateGrabVideoResp) {
                        updating = false;
                        // On an ok reply, a toast is shown, a StringPair of grab id and chosen
                        // style is posted for listeners, and the dialog closes.
                        if(updateGrabVideoResp.isOk()){
                            ToastUtils.show("选择颜色成功");

                            EventBus.getDefault().post(new StringPair(grabBean.get_id(), chosenStyle));
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_choose_lipstick, container, false);
        ButterKnife.bind(this, v);

        // Back and outside touches both dismiss the dialog, and the transparent background lets
        // the layout's own shape show.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are applied in onStart, when the dialog window exists, to pin it to
        // the bottom at full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() == null){
            dismiss();
        }

        // Turns the JSON argument into the GrabBean that the title, image, loadStyles and confirm
        // all read.
        grabBean = new Gson().fromJson(getArguments().getString("grab"), GrabBean.class);

        tvTitle.setText(grabBean.getDoll().getName());
        Glide.with(ivLipstick).load(grabBean.getDoll().getCoverimg()).into(ivLipstick);

        // Styles are requested only once grabBean is set, because the request uses its doll id.
        loadStyles();

    }
}
