/*
 * Shows a task page with daily-task, exchange and achievement entries; each entry opens a web page
 * in WebViewActivity after a login check. Each entry also has a badge for a count from the server.
 * On resume, and whenever the page becomes visible while logged in, the total is reset and three
 * requests run on the IO scheduler, with results handled on the main thread. Each positive count
 * is shown on its badge, added to totalTaskCount and reported as an EventBus MutableFlag. A
 * delayed post 200 ms later sends the flag again from the running total, so a disabled flag goes
 * out when no positive count has arrived by then.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;

import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.databinding.FragmentTaskBinding;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.MutableFlag;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

/**
 * 任务界面
 */

public class TaskFragment extends BaseFragment<FragmentTaskBinding> {

    /**
     * Sum of the positive counts received since the last reset. It is read and written only on the
     * main thread: by the observers after observeOn, by the lifecycle methods, and by the
     * runnables posted to the root view.
     */
    private int totalTaskCount = 0;

    /**
     * Requests the daily-task count with the current token. A failed or non-ok response leaves the
     * badge as it was. A count of zero or below hides the badge with INVISIBLE, which keeps its
     * space in the layout, unlike the GONE used by the other two loads.
     */
    private void loadDailyTaskCount() {

        ApiClient2.getService()
                .fetchDailyTaskCount(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            if (response.getCount() > 0) {
                                getBinding().dailyTaskBadge.setVisibility(View.VISIBLE);
                                getBinding().dailyTaskBadge.setText(String.valueOf(response.getCount()));
                                // Example: counts 2, 0 and 3 arriving in any order give
                                // totalTaskCount 5, and an enabled flag is posted twice, once for
                                // each positive count.
                                totalTaskCount += response.getCount();
                                postTaskFlag();
                            } else {
                                getBinding().dailyTaskBadge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // These three overrides only delegate, so completion, errors and subscriptions
                    // are handled as ResponseObserver handles them.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

    /**
     * Same flow as loadDailyTaskCount for the achievement badge, except that a non-positive count
     * removes the badge with GONE.
     */
    private void loadAchievementCount() {

        ApiClient2.getService()
                .fetchAchievementCount(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            if (response.getCount() > 0) {
                                getBinding().achievementBadge.setVisibility(View.VISIBLE);
                                getBinding().achievementBadge.setText(String.valueOf(response.getCount()));
                                totalTaskCount += response.getCount();
                                postTaskFlag();
                            } else {
                                getBinding().achievementBadge.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });

    }

    /**
     * Same flow again for the exchange badge, which is also hidden with GONE.
     */
    private void loadExchangeCount() {
        ApiClient2.getService()
                .fetchExchangeCount(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            if (response.getCount() > 0) {
                                getBinding().exchangeBadge.setVisibility(View.VISIBLE);
                                getBinding().exchangeBadge.setText(String.valueOf(response.getCount()));
                                totalTaskCount += response.getCount();
                                postTaskFlag();
                            } else {
                                getBinding().exchangeBadge.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * Called only right after a positive count is added, so the flag it posts is enabled unless
     * the total has overflowed.
     */
    private void postTaskFlag() {
        MutableFlag mutableFlag = new MutableFlag();
        mutableFlag.setEnabled(totalTaskCount > 0);
        org.greenrobot.eventbus.EventBus.getDefault().post(mutableFlag);
    }

    public static TaskFragment newInstance() {
        return new TaskFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        // The guideline sits at two fifths of the display width in pixels. For a 1080 px wide
        // display, 2 * 1080 / 5 = 432. Multiplying before dividing leaves the integer rounding to
        // the last step.
        int mScreenWidth = com.xuexiang.xui.utils.DensityUtils.getDisplaySize(getContext(), false).x;
        getBinding().guideline.setGuidelineBegin(2 * mScreenWidth / 5);
        //每日任务
        getBinding().dailyTaskEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to StartupHelper.launch instead. Logged-in users in
                // youth mode, read from the KEY_YOUNG_MODE preference, get a toast and no page.
                if (StartupHelper.isLoggedIn()) {
                    if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                        WebViewActivity.start(getContext(), "常规任务", ApiClient.getBaseUrl() + "inappweb/task_web_new/?system=android", 15);
                    } else {
                        ToastUtils.show("青少年模式下该功能不可用");
                    }
                } else {
                    StartupHelper.launch(getContext());
                }
            }
        });
        //兑换
        getBinding().exchangeEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StartupHelper.isLoggedIn()) {
                    if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                        // Same page as the daily entry, with #/exchange appended to the URL.
                        WebViewActivity.start(getContext(), "兑换任务", ApiClient.getBaseUrl() + "inappweb/task_web_new/?system=android"+"#/exchange", 9);
                    } else {
                        ToastUtils.show("青少年模式下该功能不可用");
                    }
                } else {
                    StartupHelper.launch(getContext());
                }
            }
        });
        //成就
        getBinding().achievementEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two entries, this one skips the youth-mode check.
                if (StartupHelper.isLoggedIn()) {
                    WebViewActivity.start(getContext(), "成就任务", ApiClient.getBaseUrl() + "inappweb/task_web_new/?system=android"+"#/achievement", 10);
                } else {
                    StartupHelper.launch(getContext());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the loads, so counts from an earlier resume are not added a second time.
        totalTaskCount = 0;
        // When logged out no request runs, so the delayed post below sends a disabled flag.
        if (StartupHelper.isLoggedIn()) {
            loadAchievementCount();
            loadExchangeCount();
            loadDailyTaskCount();
        }
        // The flag is computed from whatever totalTaskCount holds when this runs, 200 ms after the
        // loads start. A count that arrives later posts an enabled flag when it is added.
        getBinding().getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                MutableFlag mutableFlag = new MutableFlag();
                mutableFlag.setEnabled(totalTaskCount > 0);
                org.greenrobot.eventbus.EventBus.getDefault().post(mutableFlag);
            }
        }, 200);
    }

    /**
     * Starts the same loads and delayed flag as onResume, but only when the page becomes visible
     * while logged in. totalTaskCount is reset here as well, so new counts start from zero.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && StartupHelper.isLoggedIn()) {
            totalTaskCount = 0;
            loadAchievementCount();
            loadExchangeCount();
            loadDailyTaskCount();
            getBinding().getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MutableFlag mutableFlag = new MutableFlag();
                    mutableFlag.setEnabled(totalTaskCount > 0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(mutableFlag);
                }
            }, 200);
        }
    }
}
