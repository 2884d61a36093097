/*
 * Lets the user pick one of four appeal reasons for the grab named by the "grabId" intent extra,
 * then sends an appeal request for it. Clicking a reason row sets reasonIndex and calls
 * updateViewState, which clears the previous highlight, enables the commit button and shows the
 * free-text box only for the fourth reason. commit() decides whether a confirmation dialog must
 * come before appeal(). appeal() turns the index into a reason string and posts it with the user
 * token and grab id. On success it may record the appeal time, closes this screen and finishes the
 * GameDetailActivity found by ActivityNavigator with RESULT_OK.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

public class AppealActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_reason_one)
    RelativeLayout reasonOne;
    @BindView(R.id.select_one)
    ImageView selectOne;
    @BindView(R.id.layout_reason_two)
    RelativeLayout reasonTwo;
    @BindView(R.id.select_two)
    ImageView selectTwo;
    @BindView(R.id.layout_reason_three)
    RelativeLayout reasonThree;
    @BindView(R.id.select_three)
    ImageView selectThree;
    @BindView(R.id.layout_reason_four)
    RelativeLayout reasonFour;
    @BindView(R.id.select_four)
    ImageView selectFour;
    @BindView(R.id.reason_layout)
    RelativeLayout reasonLayout;
    @BindView(R.id.reason_detail)
    AppCompatEditText reasonDetail;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Read from the intent in onCreate and sent as "grab_id" exactly as read, so it is null if the
     * extra was not supplied.
     */
    String grabId;

    /**
     * -1 means no row chosen yet; 0 to 3 match the four reason rows in order, and the value is
     * also sent as the request's "type".
     */
    int reasonIndex = -1;

    /**
     * These remember the row highlighted last, so updateViewState resets only that row; both stay
     * null until the first selection.
     */
    RelativeLayout selectedReasonLayout;
    ImageView selectedTick;

    @Override
    protected String getPageName() {
        return "Appeal";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appeal;
    }
    @OnClick(R.id.back)
    void back(){
        onBackPressed();
    }
    @OnClick(R.id.commit)
    void commit(){
        // Worked case: 86400000 ms is 24 hours. With reasonIndex 0 and a last appeal 10 hours ago
        // (36000000 ms), none of the conditions hold, so appeal() runs at once with no dialog.
        long lastAppeal=AppPrefs.getLastAppealTime();
        int type=reasonIndex;
        // Reasons 1 and 2, or a last appeal older than a day, need confirmation first
        if (type==1||type==2||(System.currentTimeMillis()-lastAppeal)>=86400000) {
            // In this branch the dialog's listener is the only route to appeal(); if the dialog is
            // dismissed, no request is sent.
            DialogHelper.buildConfirmDialog(this, WaApplication.getInstance().getString(R.string.confirm_to_appeal), WaApplication.getInstance().getString(R.string.confirm_appeal_tips), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    appeal();
                }
            }).show();
        }else{
            appeal();
        }

    }

    private void appeal() {
        String reason;
        // Indexes 0 to 2 send fixed string resources, and 3 sends whatever was typed, which may be
        // empty. Any other value, such as the initial -1, sends an empty reason.
        switch (reasonIndex) {
            case 0:
                reason = WaApplication.getInstance().getString(R.string.appeal_reason_one);
                break;
            case 1:
                reason = WaApplication.getInstance().getString(R.string.appeal_reason_two);
                break;
            case 2:
                reason = WaApplication.getInstance().getString(R.string.appeal_reason_three);
                break;
            case 3:
                reason = reasonDetail.getText().toString();
                break;
            default:
                reason = "";
                break;
        }
        // Keys and values are paired by array position, so both arrays must keep the same order;
        // reasonIndex goes out as an integer.
        String json=DataUtil.buildShuffledJson(new String[]{"token","reason","type","grab_id"},new Object[]{ UserUtils.getToken(),reason,reasonIndex,grabId}).toString();
        RequestBody requestBody  = RequestBody.create(MediaTypes.JSON_TYPE,json);
        ApiClient2.getService().appeal(requestBody)
                .subscribeOn(Schedulers.io())                 //请求创建时的线程
                .observeOn(AndroidSchedulers.mainThread())       //在主线程处理结果
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse value) {
                        super.onNext(value);
                        // A response that is not ok changes nothing: the screen stays open and the
                        // stored time is left as it was.
                        if (value.isOk()) {
                            int type=reasonIndex;
                            // Appeals with index 1 or 2 never update the stored time, so they
                            // never shorten the one-day window checked in commit().
                            if (type!=1&&type!=2) {
                                AppPrefs.setLastAppealTime(System.currentTimeMillis());
                            }
                            ToastUtils.showNotice(WaApplication.getInstance().getString(R.string.appeal_success), 0);
                            // Both this screen and the game detail screen close, and the latter
                            // reports RESULT_OK to whatever started it. A restored process re-creates
                            // this screen alone, so the detail may not be open.
                            finish();
                            Activity activity=ActivityNavigator.findActivity(GameDetailActivity.class);
                            if (activity != null) {
                                activity.setResult(RESULT_OK);
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription handle goes to addDisposable, inherited from
                        // BaseActivity, so the request is tracked with the activity.
                        addDisposable(d);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case sets reasonIndex before calling updateViewState, because that method reads the
        // new index. The old highlight is cleared first, then the new row is painted and stored.
        switch (v.getId()) {
            case R.id.layout_reason_one:
                reasonIndex = 0;
                updateViewState();
                reasonOne.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_primary));
                selectOne.setVisibility(View.VISIBLE);
                selectedReasonLayout = reasonOne;
                selectedTick = selectOne;
                break;
            case R.id.layout_reason_two:
                reasonIndex = 1;
                updateViewState();
                reasonTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_primary));
                selectTwo.setVisibility(View.VISIBLE);
                selectedReasonLayout = reasonTwo;
                selectedTick = selectTwo;
                break;
            case R.id.layout_reason_three:
                reasonIndex = 2;
                updateViewState();
                reasonThree.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_primary));
                selectThree.setVisibility(View.VISIBLE);
                selectedReasonLayout = reasonThree;
                selectedTick = selectThree;
                break;
            case R.id.layout_reason_four:
                reasonIndex = 3;
                updateViewState();
                reasonFour.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_primary));
                selectFour.setVisibility(View.VISIBLE);
                selectedReasonLayout = reasonFour;
                selectedTick = selectFour;
                break;
        }
    }

    private void updateViewState() {
        // Skipped on the first selection, when nothing has been highlighted yet.
        if (selectedTick != null && selectedReasonLayout != null) {
            selectedReasonLayout.setBackgroundColor(Color.WHITE);
            selectedTick.setVisibility(View.GONE);
        }

        if (reasonIndex >= 0) {
            commit.setEnabled(true);
        } else {
            commit.setEnabled(false);
        }

        // Choosing another row hides the box but keeps its text, which is sent again if index 3 is
        // chosen later.
        if (reasonIndex == 3) {
            reasonLayout.setVisibility(View.VISIBLE);
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        setLightStatusBar();
        grabId = getIntent().getStringExtra("grabId");

        // The reason rows use this activity as their listener; back and commit are wired by the
        // generated binding class instead.
        reasonOne.setOnClickListener(this);
        reasonTwo.setOnClickListener(this);
        reasonThree.setOnClickListener(this);
        reasonFour.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
