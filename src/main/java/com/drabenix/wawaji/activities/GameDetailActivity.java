/*
 * The grab id arrives as an extra and is sent with the user's token to getGrabInfo on the io
 * scheduler. A reply that is ok and carries a grab is drawn on the main thread by showGrab, which
 * also stores it. The appeal and video buttons read grabId and the stored grab, and back acts like
 * the system back key. Starting the screen through start with a request code is what lets the
 * caller receive its result.
 */
package com.drabenix.wawaji.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.GrabInfoResp;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The detail of one grab (the "grabId" extra), fetched from grab/info: the doll, the time, the
 * game number, the grab's video and its appeal state, with a button that opens AppealActivity for
 * the grab. A successful appeal finishes this screen with RESULT_OK for whatever started it.
 */
public class GameDetailActivity extends BaseActivity {
    /**
     * These fields are filled by GameDetailActivity_ViewBinding from the inflated layout.
     */
    @BindView(R.id.doll_image)
    ImageView dollImage;
    @BindView(R.id.doll_name)
    TextView dollName;
    @BindView(R.id.timestamp)
    TextView timestamp;
    @BindView(R.id.game_number)
    TextView gameNumber;
    @BindView(R.id.appeal_status)
    TextView appealStatus;
    @BindView(R.id.appeal)
    TextView appeal;
    @BindView(R.id.video_play_button)
    View videoPlayButton;
    /**
     * Read from the intent in onViewReady and passed on to AppealActivity.
     */
    String grabId;
    /**
     * Null until showGrab runs; onPlayVideo reads its video url.
     */
    GrabBean grab;

    public static void start(Activity activity, String grabId, int requestCode) {
        Intent starter = new Intent(activity, GameDetailActivity.class);
        starter.putExtra("grabId", grabId);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected String getPageName() {
        return "GameDetail";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onViewReady() {
        setLightStatusBar();
        grabId = getIntent().getStringExtra("grabId");
        ApiClient2.getService().getGrabInfo(UserUtils.getToken(), grabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GrabInfoResp>() {
                    @Override
                    public void onNext(GrabInfoResp resp) {
                        super.onNext(resp);
                        // An error reply, or one without a grab, leaves the views as the layout
                        // has them.
                        if (resp.isOk() && resp.getGrab() != null) {
                            showGrab(resp.getGrab());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    void showGrab(GrabBean grab) {
        this.grab = grab;
        // The grab's doll must be present, because its cover image and name fill the header.
        Glide.with(this).load(grab.getDoll().getCoverimg()).into(dollImage);
        dollName.setText(grab.getDoll().getName());
        timestamp.setText(TimeUtils.formatTimestamp(grab.getCreatedAt()));
        // The game number shown is the grab's uid.
        gameNumber.setText(String.valueOf(grab.getUid()));
        // The play button is hidden when the video url is null or empty; e.g. "" gives GONE.
        videoPlayButton.setVisibility(TextUtils.isEmpty(grab.getVideourl()) ? View.GONE : View.VISIBLE);
        // An appeal of status 0 is still pending, as the prize lists show it: no second one.
        boolean appealing = grab.getAppeal() != null && grab.getAppeal().getStatus() == 0;
        appealStatus.setVisibility(appealing ? View.VISIBLE : View.GONE);
        // Example: status 0 shows the pending label and disables the button, while a null appeal
        // or any other status hides the label and enables the button.
        appeal.setEnabled(!appealing);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.appeal)
    void onAppeal() {
        // Opened with startActivity, not for a result, and only the grab id is passed.
        Intent intent = new Intent(this, AppealActivity.class);
        intent.putExtra("grabId", grabId);
        startActivity(intent);
    }

    @OnClick(R.id.video_play_button)
    void onPlayVideo() {
        // The stored grab's video url goes to VideoPlayActivity as the "url" extra.
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("url", grab.getVideourl());
        startActivity(intent);
    }
}
