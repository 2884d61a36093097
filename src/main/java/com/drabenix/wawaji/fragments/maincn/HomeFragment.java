/*
 * Runs the home tab: it loads category tags into a pager of RoomLazyFragment pages, polls a home
 * update that fills a banner and a vertically rolling list of recent wins, and turns clicks on
 * these and on shortcut views into room, web and account screens. Requests go through ApiClient on
 * the io scheduler with results delivered on the main thread, and most of them register their
 * disposables with the base fragment. After checkUserInfo a chain of dialogs runs in sequence
 * (real-name checks, newcomer coupon or invite with vouchers, return award, sign-in table,
 * young-mode prompts, mail packs), each step started from the previous response or dialog
 * callback. onResume starts the feed poll and the win roll and onPause stops them, while the
 * paused flag keeps several late responses from showing anything. Daily prompts are limited by
 * yyyy-MM-dd strings stored in AppPrefs.
 */
package com.drabenix.wawaji.fragments.maincn;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.activities.InviteAwardV3Activity;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.activities.OtherUserAchieveActivity;
import com.drabenix.wawaji.activities.ReceiveDollsActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.SynthetizeChoiceActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.activities.WsyPKListActivity;
import com.drabenix.wawaji.config.GlobalFlags;
import com.drabenix.wawaji.fragments.BackBajiListDialog;
import com.drabenix.wawaji.fragments.BaseFragment;
import com.drabenix.wawaji.fragments.InviteDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableDialogFragment;
import com.drabenix.wawaji.fragments.MailPackDialog;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.fragments.ActionCallback;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.fragments.RoomLazyFragment;
import com.drabenix.wawaji.fragments.UnreadVoucherDialog;
import com.drabenix.wawaji.fragments.YoungModeDialogFragment;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.mvp.view.dialog.NewerPackDialog;
import com.drabenix.wawaji.mvp.view.dialog.SevenReturnAwardDialog;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.TrustAllSocketFactory;
import com.drabenix.wawaji.network.NetConstants;
import com.drabenix.wawaji.network.RequestBodies;
import com.drabenix.wawaji.network.config.ApiConfig;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.HomeFloatBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.TagBean;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.network.data.pk.PkPlayerBean;
import com.drabenix.wawaji.network.data.pk.PkRoomBean;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.network.response.BannerRsp;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.FirstLandCouponResp;
import com.drabenix.wawaji.network.response.HomeFloatBtnResp;
import com.drabenix.wawaji.network.response.HomeUpdateResp;
import com.drabenix.wawaji.network.response.MailPackInfo;
import com.drabenix.wawaji.network.response.MailpackBean;
import com.drabenix.wawaji.network.response.MailpackResp;
import com.drabenix.wawaji.network.response.ReturnAwardResp;
import com.drabenix.wawaji.network.response.SignInfoV3Resp;
import com.drabenix.wawaji.network.response.TagFeedResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.network.response.WsyPkListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.analytics.BuglyHelper;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.state.AppState;
import com.drabenix.wawaji.utils.BrowserUtils;
import com.drabenix.wawaji.utils.ChannelFlags;
import com.drabenix.wawaji.utils.IntValue;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.RoundedCornersTransform;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.device.DeviceUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.FileUtils;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.RefreshEvent;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.JumpUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.Loto;
import com.drabenix.wawaji.utils.EmptyBean;
import com.drabenix.wawaji.utils.ShowDialogsEvent;
import com.drabenix.wawaji.utils.StringUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.TimeUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UpdateOccupyEvent;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.YoungCannotPlayEvent;
import com.drabenix.wawaji.utils.YoungModeLockEvent;
import com.drabenix.wawaji.utils.sdkutils.blankj.LogUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.wawaji.utils.upate.MyUpdateUtils;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.ScrollSpeedLinearLayoutManager;
import com.drabenix.zww.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Puts param1 into the arguments Bundle, which the framework keeps and restores when it
     * re-creates the fragment.
     */
    public static HomeFragment newInstance(String param1) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced by a new adapter on every successful tag load in loadTags.
     */
    private HomeTabsAdapter tabsAdapter;

    private MailPackDialog mailPackDialog;
    /**
     * Packs from the last loadMailpacks response. The list starts empty, so showMailPackDialog
     * does nothing before that response arrives, and mailPackDialog is created only together with
     * a non-empty list.
     */
    private List<MailpackBean> mailpacks = new ArrayList<>();

    /**
     * The pack at mailPackIndex, set by showMailPack; its id goes to the dialog so a claim refers
     * to the right pack.
     */
    private MailpackBean currentMailpack;

    /**
     * Reward rows for the pack on screen; one list reused and cleared for every pack.
     */
    private List<MailPackInfo> mailPackInfos = new ArrayList<>();

    /**
     * Index into mailpacks of the pack the dialog holds; starts at 0 and moves forward by one each
     * time the dialog reports a successful claim.
     */
    private int mailPackIndex = 0;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;

    @BindView(R.id.rl_tab_bg)
    RelativeLayout rl_tab_bg;

    @BindView(R.id.banner_guide_content)
    BGABanner banner;

    @BindView(R.id.award_recycler)
    RecyclerView awardRecycler;

    @BindView(R.id.enter_room)
    TextView enterRoom;

    @BindView(R.id.enter_synthesize)
    TextView enterSynthesize;

    @BindView(R.id.enter_layout)
    RelativeLayout enterLayout;

    @BindView(R.id.fab_fishpond)
    ImageView fabFishPond;

    @BindView(R.id.tv_my_coins)
    AppCompatTextView tv_my_coins;

    @BindView(R.id.layout_charge)
    RelativeLayout layout_charge;

    @BindView(R.id.wsy_pk)
    LinearLayout layout_wsy_pk;

    @BindView(R.id.layout_diamond)
    LinearLayout layout_diamond;

    @BindView(R.id.achievement)
    LinearLayout layout_achievement;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    private int tabCount;

    private AwardAdapter awardAdapter;
    /**
     * Repeating task that advances the win list; null whenever no roll is scheduled, which
     * cancelAwardRoll relies on.
     */
    private ThreadPool.SimpleTask<Object> awardRollTask;
    /**
     * Roll counter that grows past the number of rows; every read takes it modulo getItemCount()
     * to find the row in view, and a row tap sets it directly.
     */
    private AtomicInteger awardPosition = new AtomicInteger(0);

    /**
     * Set in initView; until then setUserVisibleHint touches no views, because the bound layout
     * may not be ready yet.
     */
    private boolean viewInitialized = false;

    /**
     * Which enter button is in place: 0 for the room button, 2 for the synthesize button.
     * updateEnterButtons animates only for a change between these two values.
     */
    private int enterButtonState = 0;

    @Override
    protected String getPageName() {
        return "HomeFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_cn_new;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * True until the banner adapter and page transformer are installed, so setupBanner installs
     * them once while the click delegate and data are replaced on every call.
     */
    private boolean bannerSetupPending = true;

    /**
     * Counts calls to loadReturnAward(false). Every path that makes that call first checks the
     * count is below 1, so the return-award request runs at most once per fragment instance even
     * when the invite, invite-code and FinishEvent paths all fire.
     */
    private int inviteDialogShownCount = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initView has run the hint changes nothing here.
        if (viewInitialized) {
            // needLogin is true when vip is above 0. Only a change against the value last recorded
            // in GlobalFlags.lastVerifyState triggers a full refresh and a new visibility
            // decision, so repeated hints with the same vip state cost nothing.
            boolean needLogin = UserUtils.getVip() > 0;
            if (GlobalFlags.lastVerifyState != needLogin) {
                onRefresh();

                // Same rule as initView: the diamond and achievement entries are hidden when
                // KEY_IVV is 1, or when vip is not positive and KEY_VERIFY is non-zero. Unlike
                // initView, the PK entry is left as it is.
                if (SpUtils.getInstance().getInt("KEY_IVV") == 1
                    || UserUtils.getVip() <= 0 && SpUtils.getInstance().getInt("KEY_VERIFY", 0) != 0) {
                    layout_diamond.setVisibility(View.GONE);
                    layout_achievement.setVisibility(View.GONE);
                } else {
                    layout_diamond.setVisibility(View.VISIBLE);
                    layout_achievement.setVisibility(View.VISIBLE);
                }
                // Recording the new state here is what stops later hints from refreshing again
                // until vip crosses zero the other way.
                GlobalFlags.lastVerifyState = needLogin;
            }
        }
    }

    /**
     * Builds a tab's custom view with the title of tags at the same position, so it must run after
     * tags is filled and with positions matching the pager pages. Position 0 starts in the
     * selected style to match the pager's first page.
     */
    private View createTabView(int position, TagFeedResp item, String txtColor) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tabs, null);
        setTabSelected(v, position == 0);

        TextView mTabText = v.findViewById(R.id.tv_title);

        if (mTabText != null) {
            mTabText.setText(tags.get(position).getName());
        }

        return v;
    }

    private void setTabSelected(View v, boolean isSelected) {
        if (v.findViewById(R.id.line) != null) {
            // INVISIBLE rather than GONE keeps the underline's space, so the tab's height stays
            // the same whether or not it is selected.
            v.findViewById(R.id.line).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }

        TextView textView = v.findViewById(R.id.tv_title);
        if (textView != null) {
            // Selected tabs are bold, 16dp and in the link color; others normal weight, 12dp and
            // black. The sizes use DIP units, so they do not follow the system font scale.
            textView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isSelected ? 16 : 12);
            textView.setTextColor(getResources().getColor(isSelected ? R.color.text_color_link : R.color.black));
        }
    }

    /**
     * Tags from the last loaded feed, with a tag named 全部 moved to the front; index i matches
     * pager page i and tab i.
     */
    private List<TagBean> tags = new ArrayList<>();

    @Override
    public void onRefresh() {
        // Clearing the three hashes makes the next home-update request carry none of the previous
        // response's hashes. Called by the swipe gesture, by onViewCreated and by
        // setUserVisibleHint when the vip state changes.
        roomsMd5 = null;
        grabsMd5 = null;
        bannersMd5 = null;
        // Tags rebuild the pager and tabs, while the home update refills the banner and the win
        // list; the two requests run independently.
        loadTags();
        loadHomeUpdate();
    }

    @OnClick(R.id.achievement)
    void achievement() {
        // Logged-in users get the achievements page in the web view; everyone else goes to login,
        // as with most entry points in this class.
        if (StartupHelper.isLoggedIn()) {
            WebViewActivity.start(getContext(), "我的成就", ApiConfig.getBaseUrl() + "inappweb/myhonor/?system=android", 11);
        } else {
            LoginActivity.start(getContext());
        }
    }

    @OnClick({R.id.wsy_pk})
    void onWsyPk() {
        // The PK entry first asks for the room list, so loadWsyPk can send a user who is already
        // in a match straight to that room.
        if (StartupHelper.isLoggedIn()) {
            loadWsyPk();
        } else {
            LoginActivity.start(getContext());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records the default display on the application object before the layout below is
        // adjusted.
        WaApplication.getInstance().setDisplayMetrics(getActivity().getWindowManager().getDefaultDisplay());

        // Both analytics helpers are told the current user id on each view creation, so a change
        // of account is reported once the view is rebuilt.
        BuglyHelper.getInstance(WaApplication.getInstance()).setUserId(String.valueOf(UserUtils.getId()));
        StatHelper.getInstance(WaApplication.getInstance()).trackAccount(getContext(), "" + UserUtils.getId());

        // The status-bar spacer is set to the status bar height plus 10dp; the cast requires its
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
        layoutParams.height = (getStatusBarHeight() + DensityUtils.dp2px(getContext(), 10));
        viewStatusBar.setLayoutParams(layoutParams);

        // From API 23 the collapsing toolbar's scrim is white; on older versions the spacer is
        // painted black instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            collapsingToolbarLayout.setContentScrimColor(Color.WHITE);
        } else {
            viewStatusBar.setBackgroundColor(Color.BLACK);
        }
        // The spacer and the tab background start fully transparent, and updateTitleAlpha fades
        // them in as IntHolder scroll events arrive.
        viewStatusBar.setAlpha(0);


        rl_tab_bg.setBackgroundColor(Color.argb(0, 255, 255, 255));

        // Selection changes only restyle the custom views made by createTabView; tabs without a
        // custom view are skipped.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    setTabSelected(v, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    setTabSelected(v, false);
                }
            }
        });

        refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first load; loadTags turns it off when its first
        // response, error or completion arrives.
        refreshLayout.setRefreshing(true);
        onRefresh();

        // Update check, coin display, mail packs and app config are fetched once per view
        // creation; the mail packs are only shown later, at the end of the dialog chain.
        MyUpdateUtils.INSTANCE.checkUpdate(getContext(), true);

        tv_my_coins.setText(UserUtils.getCoins() + "");
        loadMailpacks();

        loadAppConfig();

        // A vertical list with a PagerSnapHelper, so each step of the automatic roll settles on
        // one whole row.
        ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        awardRecycler.setLayoutManager(layoutManager);
        awardAdapter = new AwardAdapter();
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(awardRecycler);
        awardRecycler.setAdapter(awardAdapter);
        // Nested scrolling is off, so the list's own scrolling is not passed on to the enclosing
        // coordinator layout.
        awardRecycler.setNestedScrollingEnabled(false);
        // Touching the list stops the automatic roll and lifting the finger schedules a fresh one.
        // Returning false leaves the event to the list's normal scrolling and snapping.
        awardRecycler.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelAwardRoll();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                startAwardRoll();
            }
            return false;
        });


        loadFloatButton();

        scanMediaFile();

        reportDevice();

        WaApplication.initThirdPartySdks();

        // checkUserInfo starts the chain of startup dialogs.
        checkUserInfo();
    }

    @Override
    protected void initView() {

        // Downloads the host list file handled in downloadSslCert.
        downloadSslCert();


        // From here setUserVisibleHint may change the entry views.
        viewInitialized = true;

        tv_my_coins.setText(UserUtils.getCoins() + "");
        // The diamond, achievement and PK entries are hidden together when KEY_IVV is 1, or when
        // vip is not positive and KEY_VERIFY is non-zero.
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1
            || UserUtils.getVip() <= 0 && SpUtils.getInstance().getInt("KEY_VERIFY", 0) != 0) {
            layout_diamond.setVisibility(View.GONE);
            layout_achievement.setVisibility(View.GONE);
            layout_wsy_pk.setVisibility(View.GONE);
        } else {
            layout_diamond.setVisibility(View.VISIBLE);
            layout_achievement.setVisibility(View.VISIBLE);
            layout_wsy_pk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否受限制
     */
    private boolean isRestricted() {
        return false;
    }

    /**
     * Guards loadHomeUpdate against overlapping requests from the periodic task and onRefresh;
     * cleared on any response or error.
     */
    private boolean feedLoading = false;

    /**
     * Synchronized because homeFeedTask calls it from a pool thread while onRefresh calls it on
     * the main thread, so the check and the set of feedLoading happen as one step.
     */
    private synchronized void loadHomeUpdate() {
        if (feedLoading) {
            return;
        }
        feedLoading = true;
        // The hashes from the previous response go back with the request; after onRefresh all
        // three are null.
        RequestBody request = RequestBodies.homeUpdateBody(UserUtils.getToken(), roomsMd5, bannersMd5, grabsMd5,
                20, 1, System.currentTimeMillis(), new int[]{0, 2, 3, 5});
        ApiClient.getService().getHomeUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ignored -> feedLoading = false).subscribe(new BaseObserver<HomeUpdateResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }

            @Override
            public void onNext(HomeUpdateResp resp) {
                feedLoading = false;
                if (resp.isOk()) {
                    // The new hashes are kept for the next poll. A null grab list or banner list
                    // leaves what is already shown unchanged.
                    roomsMd5 = resp.getRooms_md5();
                    grabsMd5 = resp.getGrabs_md5();
                    bannersMd5 = resp.getBanners_md5();
                    resp.getRoomBeans();
                    List<GrabBean> grabs = resp.getGrabBeans();
                    if (grabs != null) {
                        awardAdapter.setGrabs(grabs);
                    }
                    if (resp.getBannersBeans() != null) {
                        setupBanner(resp.getBannersBeans());
                    }
                } else {
                    // Code 8108 clears the stored user and opens the login screen; loadTags
                    // handles the same code the same way.
                    if (resp.getCode() == 8108) {
                        UserUtils.clear();
                        ActivityNavigator.start(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                feedLoading = false;
                e.printStackTrace();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOccupy(UpdateOccupyEvent event) {
        // Only loads the list while the fragment is visible; an event received while paused is
        // dropped, and onResume loads the list anyway.
        if (!paused) {
            loadBajiList();
        }
    }

    /**
     * Hashes returned by the last home update and sent back with the next poll; null means none is
     * sent.
     */
    private String bannersMd5;

    private String grabsMd5;

    private String roomsMd5;

    private void downloadSplashImage(final String url, int targetType, final String resId) {
        // Set before the download starts so loadAppConfig will not begin a second one; both the
        // success and the error callback clear it.
        splashDownloading = true;
        LogUtil.logDebug("Splash Image Start Download");
        // The file goes into the app's files directory under the URL's last path segment, so two
        // URLs ending in the same name write the same file.
        String target = StringUtils.lastPathSegment(url);
        FileUtils.downloadFile(url, getContext().getFilesDir().getAbsolutePath(), target, new FileUtils.DownloadCallback() {
            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(File file) {
                // Only a file that exists is recorded, together with the URL it came from.
                if (file != null && file.exists()) {
                    AppPrefs.setSplashImgPath(file.getAbsolutePath());
                    AppPrefs.setSplashImgUrl(url);
                    LogUtil.logDebug("Splash Image Saved");
                }

                splashDownloading = false;
            }

            @Override
            public void onError(Exception e) {
                splashDownloading = false;
            }
        });
    }

    private void cancelAwardRoll() {
        // Does nothing when no roll is scheduled; after cancelling, the field is cleared so
        // startAwardRoll starts from a clean state.
        if (awardRollTask != null) {
            awardRollTask.cancel();
            awardRollTask = null;
        }
    }

    @OnClick(R.id.enter_room)
    void enterRoom() {
        if (StartupHelper.isLoggedIn()) {
            // The win list stays empty until a home update brings grabs, so there is nothing to
            // open yet.
            if (awardAdapter.getItemCount() == 0) {
                ToastUtils.show(WaApplication.getInstance().getString(R.string.fail_loading_room));
                return;
            }

            // awardPosition runs past the list size, so the row is taken modulo the item count:
            // with 4 rows and a position of 6 the row is 2.
            int type = awardAdapter.grabs.get(awardPosition.get() % awardAdapter.getItemCount()).getType();
            int win_score = awardAdapter.grabs.get(awardPosition.get() % awardAdapter.getItemCount()).getWin_score();
            int win_gems = awardAdapter.grabs.get(awardPosition.get() % awardAdapter.getItemCount()).getWin_gems();

            // Type 5 opens GameRoomActivity by room id and type 3 opens DBRoomActivity or
            // TuibiRoomActivity; both are refused when KEY_YOUNG_MODE is set and fall through to
            // the toast below. Every other type opens RoomActivity, young mode or not.
            if (type == 5) {
                // 是否开启青少年模式
                boolean open_young = SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE");
                if (!open_young) {
                    RoomBean doll = awardAdapter.grabs.get(awardPosition.get() % awardAdapter.getItemCount()).getRoomBean();
                    GameRoomActivity.start(getContext(), doll.get_id());
                    StatHelper.getInstance(WaApplication.getInstance()).trackEvent(getContext(), "enter_room_from_list");
                    return;
                }
            } else if (type == 3) {
                // 是否开启青少年模式
                boolean open_young = SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE");
                if (!open_young) {
                    RoomBean doll = awardAdapter.grabs.get(awardPosition.get() % awardAdapter.getItemCount()).getRoomBean();
                    Intent roomIntent;
                    // A non-zero win_score selects DBRoomActivity; a gems win and a grab with
                    // neither both select TuibiRoomActivity.
                    if (win_score != 0) {
                        roomIntent = new Intent(getContext(), DBRoomActivity.class);
                    } else if (win_gems != 0) {
                        roomIntent = new Intent(getContext(), TuibiRoomActivity.class);
                    } else {
                        roomIntent = new Intent(getContext(), TuibiRoomActivity.class);
                    }
                    roomIntent.putExtra("roomBean", doll);
                    roomIntent.putExtra("from", 0);
                    StatHelper.getInstance(WaApplication.getInstance()).trackEvent(getContext(), "enter_room_from_list");
                    startActivity(roomIntent);
                    return;
                }
            } else {
                Intent room = new Intent(getContext(), RoomActivity.class);
                DollBean allDolls = awardAdapter.grabs.get(awardPosition.get() % awardAdapter.getItemCount()).getDoll();
                // RoomActivity gets a fresh RoomBean that holds only the grab's doll; its subtype
                // decides whether from is 1 or 0.
                RoomBean room1 = new RoomBean();
                room1.setDoll(allDolls);
                room.putExtra("roomBean", room1);
                if (room1.getSubtype() == 1) {
                    room.putExtra("from", 1);
                } else {
                    room.putExtra("from", 0);
                }
                StatHelper.getInstance(WaApplication.getInstance()).trackEvent(getContext(), "enter_room_from_award");
                startActivity(room);
                return;
            }

            // Reached only when a type 3 or type 5 room is refused because young mode is on.
            ToastUtils.show("青少年模式下该功能不可用");
        } else {
            LoginActivity.start(getContext());
        }
    }

    @OnClick(R.id.enter_synthesize)
    void enterSynthesize() {
        if (StartupHelper.isLoggedIn()) {
            startActivity(new Intent(getContext(), SynthetizeChoiceActivity.class));
        } else {
            LoginActivity.start(getContext());
        }
    }

    @OnClick(R.id.layout_diamond)
    void layoutDiamond() {
        if (StartupHelper.isLoggedIn()) {
            // A missing or empty mobile number brings up the link-phone dialog in the child
            // fragment manager; with a number bound, an EmptyBean is posted on the EventBus for
            // its subscribers to handle.
            if (UserUtils.getMobile() == null || UserUtils.getMobile().isEmpty()) {
                LinkPhoneDialog.newInstance("绑定手机号以兑换奖品，更有20币奖励").show(getChildFragmentManager(), "LinkPhoneDialog");
            } else {
                EventBus.getDefault().post(new EmptyBean());
            }
        } else {
            LoginActivity.start(getContext());
        }
    }

    @OnClick(2131296914)
    void inviteAward() {
        if (StartupHelper.isLoggedIn()) {
            InviteAwardV3Activity.start(getContext());
        } else {
            LoginActivity.start(getContext());
        }
    }

    /**
     * Periodic home-update poll; present only between onResume and onPause.
     */
    private ThreadPool.SimpleTask<Object> homeFeedTask;

    private void startHomeFeed() {
        // Cancelling first keeps at most one poll scheduled even if onResume runs twice without a
        // pause.
        cancelHomeFeed();
        homeFeedTask = new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                loadHomeUpdate();
                return null;
            }
        };
        getLifecycle().addObserver(homeFeedTask);
        // The repeat period comes from the server preset's homeFeedDuration, with 20 used when the
        // preset gives 0; the unit is seconds.
        ThreadPool.schedule(10, homeFeedTask, 10L, AppPrefs.getPreset().getHomeFeedDuration() == 0 ? 20L : AppPrefs.getPreset().getHomeFeedDuration(), TimeUnit.SECONDS);
    }

    private void cancelHomeFeed() {
        if (homeFeedTask != null) {
            homeFeedTask.cancel();
            homeFeedTask = null;
        }
    }

    private void startAwardRoll() {
        cancelAwardRoll();
        awardRollTask = new ThreadPool.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // The pool thread only posts; all list and view work happens on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // With no rows laid out the enter buttons are hidden; the first tick that
                    // finds rows shows them.
                    if (awardRecycler.getChildCount() > 0) {
                        enterLayout.setVisibility(View.VISIBLE);
                        awardPosition.set(awardPosition.get() + 1);
                        if (awardAdapter.getItemCount() == 0) {
                            return;
                        }
                        int target = awardPosition.get() % awardAdapter.getItemCount();
                        awardRecycler.smoothScrollToPosition(target);
                        awardRecycler.post(() -> {
                            // The four tests reduce to type == 2: a synthesized win puts the
                            // synthesize button in place, every other type the room button. It
                            // runs in a post so the buttons follow the row being scrolled to.
                            if (awardAdapter.grabs.get(target).getType() != 0
                                && awardAdapter.grabs.get(target).getType() != 3
                                && awardAdapter.grabs.get(target).getType() != 5
                                && awardAdapter.grabs.get(target).getType() == 2) {
                                updateEnterButtons(2);
                            } else {
                                updateEnterButtons(0);
                            }
                        });
                        // Wrap step. With 3 grabs there are 4 rows, the last a copy of row 0.
                        // Ticks move the position to 1, 2 and 3 with smooth scrolls; at 3, (3+1) %
                        // 4 is 0, so the position jumps to 4 and the list snaps to row 0, which
                        // looks the same as row 3. The next tick gives 5 % 4 = 1, so the roll
                        // loops without scrolling backwards.
                        if ((awardPosition.get() + 1) % awardAdapter.getItemCount() == 0) {
                            awardPosition.set(awardPosition.get() + 1);
                            awardRecycler.post(() -> {
                                awardRecycler.scrollToPosition(0);
                            });
                        }
                    } else {
                        enterLayout.setVisibility(View.GONE);
                    }
                });

                return null;
            }
        };
        // The roll is scheduled only for logged-in users, so the hiding of the list and buttons
        // that onResume does for guests is not undone by a tick.
        if (StartupHelper.isLoggedIn()) {
            ThreadPool.schedule(10, awardRollTask, 2L, 2L, TimeUnit.SECONDS);
        }
    }

    private void updateEnterButtons(int toState) {
        // When the activity is missing or destroyed nothing happens, and enterButtonState keeps
        // its old value.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            final int offset = DensityUtils.dp2px(getContext(), 30);
            // From 2 to 0 the room button slides back to 0 while the synthesize button slides up
            // by 30dp and, when that ends, jumps to 30dp below, parked for the next swap; the
            // change from 0 to 2 mirrors this. Equal states or any other value only record
            // toState.
            if (toState == 0 && enterButtonState == 2) {
                enterRoom.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        enterRoom.setTranslationY(0);
                    }
                }).start();
                enterSynthesize.animate().translationY(-offset).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        enterSynthesize.setTranslationY(offset);
                    }
                }).start();
            } else if (toState == 2 && enterButtonState == 0) {
                enterSynthesize.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        enterSynthesize.setTranslationY(0);
                    }
                }).start();
                enterRoom.animate().translationY(-offset).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        enterRoom.setTranslationY(offset);
                    }
                }).start();
            }
            enterButtonState = toState;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume loads the baji list at once. Later resumes first run the daily
        // link-phone and low-coin prompts and load the list 500ms later.
        if (resumeCount != 0) {
            // isRestricted returns false, so this block runs on every resume after the first.
            if (AppPrefs.getShouldShowPush() || !isRestricted()) {
                showLinkPhoneDialog();

                // Below 9 coins the low-coin dialog appears at most once per calendar day, keyed
                // by the yyyy-MM-dd string stored in AppPrefs.
                if (UserUtils.getCoins() < 9) {
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                    if (!currentDate.equals(AppPrefs.getCoinTipDate())) {
                        AppPrefs.setCoinTipDate(currentDate);
                        DialogHelper.showLowCoinsDialog((BaseActivity) getActivity());
                    }
                }
            }
            rootLayout.postDelayed(() -> {
                loadBajiList();
            }, 500);
        } else {
            loadBajiList();
        }
        resumeCount++;
        // Both timers are started fresh on each resume; onPause cancels them.
        startHomeFeed();
        startAwardRoll();
        // From here, responses that check paused may show their dialogs again.
        paused = false;

        // Guests see no win list, enter buttons or charge entry; the roll is not scheduled for
        // them, so these stay hidden.
        if (!StartupHelper.isLoggedIn()) {
            awardRecycler.setVisibility(View.GONE);
            enterLayout.setVisibility(View.GONE);
            layout_charge.setVisibility(View.GONE);
        }

        tv_my_coins.setText(UserUtils.getCoins() + "");
    }

    private void showLinkPhoneDialog() {
        // 没有绑定手机号的显示绑定手机号的弹窗
        if (!TextUtils.isEmpty(UserUtils.getMobile())) {
            return;
        }
        if (UserUtils.getConsume() <= 0) {
            return;
        }

        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String lastShownDate = AppPrefs.getShowLinkPhone();
        // The date is recorded before the checks below, so a day on which a dialog tagged
        // NotificationDialogFragment blocks the prompt loses that day's prompt.
        if (!currentDateStr.equals(lastShownDate)) {
            AppPrefs.setShowLinkPhone(currentDateStr);
            if (getFragmentManager() != null) {
                Fragment f = getFragmentManager().findFragmentByTag("NotificationDialogFragment");
                if (f == null) {
                    LinkPhoneDialog.newInstance().show(getFragmentManager(), "LinkPhoneDialog");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelHomeFeed();
        // Marks the fragment invisible for onUpdateOccupy, loadVouchers and loadSignInfo, which
        // then show nothing.
        paused = true;
        cancelAwardRoll();
        // Resetting the newcomer flag makes a later showDialogs take the invite path instead of
        // the first-login coupon.
        AppState.setNewerFlag(0);
    }

    /**
     * Counts onResume calls; only zero versus non-zero is used.
     */
    private int resumeCount = 0;

    private boolean paused = false;

    @Override
    public void onDestroy() {
        // Both cancel methods check for null, so cancelling again after onPause has no effect.
        cancelHomeFeed();
        cancelAwardRoll();
        super.onDestroy();
    }

    /**
     * Last scroll offset received from an IntHolder event.
     */
    private int scrollOffset = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialogs(ShowDialogsEvent o) {
        showDialogs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowYoungCanntPlay(YoungCannotPlayEvent o) {
        // A YoungCannotPlayEvent re-reads the user info, which runs the real-name checks and the
        // dialog chain again.
        checkUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlphaChange(IntHolder o) {
        // The event carries the current scroll offset; the tab background's height serves as the
        // fade distance.
        scrollOffset = o.value;
        updateTitleAlpha(scrollOffset, rl_tab_bg.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickChange(IntValue o) {
        // Shortcut codes carried by IntValue: 1 opens the synthesis choice, 2 the H5 page with
        // token, app id, version, channel, user id and tag=1 in its query, 3 only shows the
        // young-mode toast when young mode is on, 4 the invite awards, 5 the sign-in table forced.
        // Other codes do nothing, and guests go to login for any code.
        if (StartupHelper.isLoggedIn()) {
            if (o.value == 1) {
                SynthetizeChoiceActivity.launch(getContext());
            } else if (o.value == 2) {
                String url = ApiConfig.getH5Url();
                WebViewActivity.start(getContext(), "", url +
                    "?token=" + UserUtils.getToken() +
                    "&appid=" + getResources().getString(R.string.app_id) +
                    "&appversion=1.5.2" + "&channel=" + AppPrefs.getVendor() +
                    "&uid=" + UserUtils.getId() + "&tag=1", 999);
            } else if (o.value == 3) {
                if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                    ToastUtils.show("青少年模式下该功能不可用");
                }
            } else if (o.value == 4) {
                InviteAwardV3Activity.start(getContext());
            } else if (o.value == 5) {
                loadSignInfo(true);
            }
        } else {
            LoginActivity.start(getContext());
        }
    }

    /**
     * Fades the spacer and tab background in linearly over the first bannerH pixels: with bannerH
     * 200 and currentTop 50 the scale is 0.25, giving view alpha 0.25 and background alpha
     * (int)(255 × 0.25) = 63. At or below 0 both are transparent, from bannerH on fully opaque; a
     * bannerH of 0 never reaches the division.
     */
    public void updateTitleAlpha(int currentTop, int bannerH) {
        if (currentTop <= 0) {
            viewStatusBar.setAlpha(0.0f);
            rl_tab_bg.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (currentTop > 0 && currentTop < bannerH) {
            float scale = (float) currentTop / bannerH;
            viewStatusBar.setAlpha(scale);
            rl_tab_bg.setBackgroundColor(Color.argb((int) (255 * scale), 255, 255, 255));
        } else {
            viewStatusBar.setAlpha(1.0f);
            rl_tab_bg.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYoungModeLock(YoungModeLockEvent o) {
        // A lock dialog already in the fragment manager under this tag is reused and only shown
        // when not yet added, so repeated events do not stack dialogs.
        YoungModeDialogLockFragment f = (YoungModeDialogLockFragment) getFragmentManager().findFragmentByTag("YoungModeDialogLockFragment");
        if (f == null) {
            f = YoungModeDialogLockFragment.newInstance();
        }
        if (!f.isAdded()) {
            f.showAllowingStateLoss(getFragmentManager(), "YoungModeDialogLockFragment");
        }
        // Setting the flag keeps showYoungModeDialogs from opening another lock dialog.
        GlobalFlags.youngModeLockShown = true;
    }

    private void showMailPackDialog() {
        // Last step of the dialog chain. The dialog already holds the pack at mailPackIndex; each
        // successful claim advances the index, refills the dialog through showMailPack and shows
        // it again. With 3 packs the dialog shows indexes 0, 1 and 2, and the third claim moves
        // the index to 3, which stops.
        if (!mailpacks.isEmpty()) {
            mailPackDialog.setOnSuccessListener(new MailPackDialog.OnSuccessListener() {

                @Override
                public void onSuccess() {
                    LogUtils.dTag("HomeFragment", "领取成功");
                    mailPackIndex++;
                    if (mailpacks.size() > mailPackIndex) {
                        LogUtils.dTag("HomeFragment", "还有下一个");
                        if (mailpacks.get(mailPackIndex) != null) {
                            LogUtils.dTag("HomeFragment", "设置下一个弹窗数据");
                            showMailPack();

                            mailPackDialog.show(getFragmentManager(), "MailPackDialogFragment");
                        }
                    }


                }
            });

            mailPackDialog.show(getFragmentManager(), "MailPackDialogFragment");
        }
    }

    private void showMailPack() {
        // Requires mailPackIndex to be inside mailpacks; callers check the size before calling.
        currentMailpack = mailpacks.get(mailPackIndex);
        mailPackDialog.setMailId(currentMailpack.get_id());

        // Cleared first because the same list serves every pack.
        mailPackInfos.clear();

        // Coins become a type 1 row and gems a type 2 row, each only when non-zero; each coupon
        // becomes a type 3 row with count and value, each doll a type 4 row with cover image and
        // count. A pack with 10 coins, no gems, two coupons and one doll gives rows of types 1, 3,
        // 3, 4.
        if (currentMailpack.getCoins() != 0) {
            MailPackInfo coinInfo = new MailPackInfo();
            coinInfo.setType(1);
            coinInfo.setCount(currentMailpack.getCoins());
            mailPackInfos.add(coinInfo);
        }
        if (currentMailpack.getGems() != 0) {
            MailPackInfo gameInfo = new MailPackInfo();
            gameInfo.setType(2);
            gameInfo.setCount(currentMailpack.getGems());
            mailPackInfos.add(gameInfo);
        }
        // getCoupon() and getDoll() are dereferenced directly; an empty list adds no rows.
        if (!currentMailpack.getCoupon().isEmpty() && currentMailpack.getCoupon().size() > 0) {
            for (int i = 0; i < currentMailpack.getCoupon().size(); i++) {
                MailPackInfo mailPackInfo = new MailPackInfo();
                mailPackInfo.setType(3);
                mailPackInfo.setCount(currentMailpack.getCoupon().get(i).getCount());
                mailPackInfo.setValue(currentMailpack.getCoupon().get(i).get_id().getValue());
                mailPackInfos.add(mailPackInfo);
            }
        }
        if (!currentMailpack.getDoll().isEmpty() && currentMailpack.getDoll().size() > 0) {
            for (int i = 0; i < currentMailpack.getDoll().size(); i++) {
                MailPackInfo mailPackInfo = new MailPackInfo();
                mailPackInfo.setType(4);
                mailPackInfo.setCoverImg(currentMailpack.getDoll().get(i).get_id().getCoverimg());
                mailPackInfo.setCount(currentMailpack.getDoll().get(i).getCount());

                mailPackInfos.add(mailPackInfo);
            }
        }

        mailPackDialog.showMailPacks(mailPackInfos);
    }

    private void showDialogs() {
        // A positive newcomer flag shows only the first-login coupon dialog, and the chain stops
        // there; otherwise it goes on with the invite or voucher step.
        if (AppState.getNewerFlag() > 0) {
            loadFirstLandCoupon();
        } else {
            showInviteOrVoucherDialog();
        }
    }


    /**
     * True while a splash image download runs; read by loadAppConfig.
     */
    private boolean splashDownloading = false;

    private void downloadSslCert() {
        // Downloads the host list as a temporary CSV into the app's files directory. Download
        // errors are ignored.
        FileUtils.downloadFile("https://res.clawgame.example/ssl/ssl.cert.csv", getContext().getFilesDir().getAbsolutePath() + "/dawanjia", "ssl.cert.csv.temp", new FileUtils.DownloadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(File file) {
                // The file is read from TrustAllSocketFactory.certTempFilePath; each line is split
                // on commas into at least two columns, the first added to trustedHosts and the
                // second to untrustedHosts, each skipped when already present. Afterwards the file
                // is copied to certFilePath, and a copy failure is only logged.
                String certs = FileUtils.readText(TrustAllSocketFactory.certTempFilePath, "UTF-8");
                if (certs != null) {
                    String[] lines = certs.split("\\n");
                    for (String line : lines) {
                        String[] splits = line.split(",");
                        if (!TrustAllSocketFactory.trustedHosts.contains(splits[0])) {
                            TrustAllSocketFactory.trustedHosts.add(splits[0]);
                        }
                        if (!TrustAllSocketFactory.untrustedHosts.contains(splits[1])) {
                            TrustAllSocketFactory.untrustedHosts.add(splits[1]);
                        }
                    }
                    try {
                        FileUtils.copyFile(TrustAllSocketFactory.certTempFilePath, TrustAllSocketFactory.certFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void scanMediaFile() {
        // Asks the media scanner to index the share folder, so files written there show up in
        // media apps.
        Intent scan_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan_intent.setData(Uri.fromFile(FileUtils.getShareFolder()));
        getContext().sendBroadcast(scan_intent);
    }

    private void setupBanner(List<BannerRsp.BannersBean> datas) {
        // A null or empty list leaves the current banner as it is.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        // On the upgrade channel, when a newer version exists and an update URL is stored, a local
        // banner of type 99 is put first; this inserts into the caller's list.
        if (ChannelFlags.isUpgradeChannel() && !AppState.isLatestVersion() && !TextUtils.isEmpty(AppPrefs.getUpdateUrl())) {
            datas.add(0, new BannerRsp.BannersBean().setResId(R.drawable.shenji).setType(99));
        }

        if (bannerSetupPending) {
            // Local items load a drawable resource and others the cover image URL; both are
            // center-cropped and rounded by 10dp on the corners the four flags select.
            banner.setAdapter(new BGABanner.Adapter<ImageView, BannerRsp.BannersBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, BannerRsp.BannersBean model, int position) {
                    DensityUtils.setRadius(itemView, 0f);
                    if (model.isLocal()) {
                        Glide.with(HomeFragment.this).load(model.getResId()).dontAnimate().apply(new com.bumptech.glide.request.RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransform(getContext(), DensityUtils.dp2px(requireContext(), 10), true, true, false, false)})).into(itemView);
                    } else {
                        Glide.with(HomeFragment.this).load(model.getCoverimg()).dontAnimate().apply(new com.bumptech.glide.request.RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransform(getContext(), DensityUtils.dp2px(requireContext(), 10), true, true, false, false)})).into(itemView);
                    }
                }
            });

            banner.setPageTransformer(new cn.bingoogolapple.bgabanner.transformer.ZoomStackPageTransformer());
            bannerSetupPending = false;
        }
        // The delegate is replaced on every call because it captures this call's datas for the
        // bound check below.
        banner.setDelegate(new BGABanner.Delegate<ImageView, BannerRsp.BannersBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerRsp.BannersBean model, int position) {


                if (StartupHelper.isLoggedIn()) {
                    if (position < datas.size()) {
                        if (model != null) {
                            String link = model.getLink();
                            // Type 99 opens the upgrade dialog, 1 the top-up screen, and 2 reads a
                            // key from the JSON content and hands it to JumpUtils; a content that
                            // fails to parse is only logged.
                            if (model.getType() == 99) {
                                showUpgradeDialog();
                            } else if (model.getType() == 1) {
                                startActivity(new Intent(getContext(), TopUpActivity.class));
                            } else if (model.getType() == 2) {
                                if (!TextUtils.isEmpty(model.getContent())) {
                                    try {
                                        JSONObject content = new JSONObject(model.getContent());
                                        String key = content.getString("key");
                                        JumpUtils.jump(getContext(), key);
                                    } catch (Exception e) {
                                        LogUtil.logError(e.getMessage());
                                    }
                                }
                            } else if (link != null && link.length() > 0) {
                                Intent i;
                                int openBrower = 0;
                                if (link.contains("weibo")) {
                                    i = new Intent();
                                    i.setData(Uri.parse("sinaweibo://detail/?mblogid=" + StringUtils.lastPathSegment(link)));
                                    try {
                                        startActivity(i);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        i = new Intent(getContext(), WebViewActivity.class);
                                        i.putExtra("title", model.getTitle());
                                        i.putExtra("url", link);
                                        i.putExtra("type", 0);
                                        startActivity(i);
                                    }
                                } else {
                                    // Type 3 links get token, app id, version, channel and user id
                                    // appended as a query. Type 4 replaces the link with a message
                                    // page chosen by which base URL is configured, adds app name,
                                    // nickname, user id and consume, and passes 4 as modelType;
                                    // every other type passes 0.
                                    if (model.getType() == 3) {
                                        link = link + "?token=" + UserUtils.getToken() +
                                            "&appid=" + getResources().getString(R.string.app_id) +
                                            "&appversion=1.5.2" + "&channel=" + AppPrefs.getVendor() +
                                            "&uid=" + UserUtils.getId();
                                    } else if (model.getType() == 4) {
                                        openBrower = model.getType();
                                        link = "https://i.clawgame.example/".equals(ApiConfig.getBaseUrl()) ? "https://i.clawgame.example/doc/wcss/message.html" : "http://t.clawgame.example/doc/wcss/message.html";
                                        String appName = "appName=" + getResources().getString(R.string.app_name);
                                        String userName = "userName=" + UserUtils.getNickname();
                                        String _id = "userId=" + UserUtils.getId();
                                        String totalValue = "totalValue=" + UserUtils.getConsume();
                                        link = link + "?" + appName + "&" + userName + "&" + _id + "&" + totalValue + "&scaleParameter=0";
                                    }

                                    i = new Intent(getContext(), WebViewActivity.class);
                                    i.putExtra("title", model.getTitle());
                                    i.putExtra("url", link);
                                    i.putExtra("type", 0);
                                    i.putExtra("modelType", openBrower);
                                    startActivity(i);
                                }
                            }

                        }
                    }
                } else {
                    LoginActivity.start(getContext());
                }
            }

        });

        banner.setData(datas, null);
    }

    @SuppressLint("CheckResult")
    private void loadBajiList() {

        // Logged-in users only. The request carries token, app id and rtc 1, and
        // BackBajiListDialog opens in the child fragment manager only when rooms come back; an
        // empty or missing list shows nothing.
        if (StartupHelper.isLoggedIn()) {

            JSONObject jsonObject = DataUtil.buildShuffledJson(new String[]{"token", "appid", "rtc"}, new Object[]{
                UserUtils.getToken(), getString(R.string.app_id), 1});

            RequestBody body = RequestBody.create(NetConstants.JSON_TYPE, jsonObject.toString());

            ApiClient.getService().getBajiList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BajiListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(BajiListResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            if (resp.getRooms() != null) {
                                if (resp.getRooms().size() > 0) {
                                    BackBajiListDialog.create(resp.getRooms(), false).showDialog(getChildFragmentManager());
                                }
                            }
                        }
                    }
                });
        }
    }

    private void loadWsyPk() {
        // Sends the token with rtc 1 and searches every PK room's players for the current user id.
        JSONObject requestBody = DataUtil.buildShuffledJson(new String[]{"token", "rtc"}, new Object[]{UserUtils.getToken(), 1});
        RequestBody body = RequestBody.create(NetConstants.JSON_TYPE, requestBody.toString());
        ApiClient.getService().getWsyPkList(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<WsyPkListResp>() {
                @Override
                public void onNext(WsyPkListResp resp) {
                    super.onNext(resp);
                    if (resp.isOk()) {
                        boolean isInPk = false;
                        // The first match opens that room and ends both loops; with no match the
                        // PK list opens. A response that is not ok opens nothing.
                        for (PkRoomBean pkRoom : resp.getRooms()) {
                            for (PkPlayerBean player : pkRoom.getPlayer()) {
                                if (UserUtils.getId().equals(player.getUser().get_id())) {
                                    WsyPkRoomActivity.start(getContext(), pkRoom);
                                    isInPk = true;
                                    break;
                                }
                            }
                            if (isInPk) break;
                        }
                        if (!isInPk) {
                            WsyPKListActivity.start(getContext());
                        }
                    }
                }
            });

    }

    private void loadFloatButton() {
        if (StartupHelper.isLoggedIn()) {
            ApiClient.getService().getFloatButton(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomeFloatBtnResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(HomeFloatBtnResp resp) {
                        // The button keeps its layout state unless the response holds a float bean
                        // with an icon; then the icon loads with ARGB_8888 decoding and the view
                        // becomes visible.
                        if (resp.isOk()) {
                            if (resp.getFloatBean() != null) {
                                HomeFloatBean fb = resp.getFloatBean();
                                if (fb != null && !TextUtils.isEmpty(fb.getIcon())) {
                                    fabFishPond.setVisibility(View.VISIBLE);
                                    Glide.with(getContext()).load(fb.getIcon())
                                        .format(DecodeFormat.PREFER_ARGB_8888)
                                        .into(fabFishPond);
                                    fabFishPond.setOnClickListener((v) -> {
                                        // Type 0 opens the link in the web view when there is one,
                                        // 5 the invite awards, 2 the top-up screen after a
                                        // tracking event, 3 the received dolls; any other type
                                        // does nothing.
                                        switch (fb.getType()) {
                                            case 0:
                                                if (!TextUtils.isEmpty(fb.getLink())) {
                                                    WebViewActivity.start(getContext(), fb.getTitle(), fb.getLink(), 6);
                                                }
                                                break;
                                            case 5:
                                                InviteAwardV3Activity.start(getContext());
                                                break;
                                            case 2:
                                                StatHelper.getInstance(WaApplication.getInstance()).trackEvent(getContext(), "to_recharge_from_HomeFloat");
                                                TopUpActivity.start(getContext());
                                                break;
                                            case 3:
                                                ReceiveDollsActivity.start(getContext());
                                                break;
                                            default:
                                                break;
                                        }
                                    });
                                }
                            }
                        }

                    }
                });
        }
    }

    private void showInviteDialog() {
        // The invite dialog appears at most once per calendar day. On a day it was already shown,
        // vouchers load at once and the return award runs if it has not run yet.
        String currentDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String lastShownDate = AppPrefs.getShowInviteDay() == null ? "" : AppPrefs.getShowInviteDay();
        if (currentDateStr.equals(lastShownDate)) {
            loadVouchers();
            if (inviteDialogShownCount < 1) {
                loadReturnAward(false);
                inviteDialogShownCount++;
            }
        } else {
            // On a new day the date is recorded first; the dialog's action triggers the return
            // award, guarded by the same counter, and its dismissal loads the vouchers.
            AppPrefs.setShowInviteDay(currentDateStr);
            InviteDialogFragment dialog = new InviteDialogFragment(new ActionCallback() {
                @Override
                public void onAction() {
                    if (inviteDialogShownCount < 1) {
                        loadReturnAward(false);
                        inviteDialogShownCount++;
                    }
                }
            });
            dialog.setOnDismissListener(() -> loadVouchers());

            dialog.show(getFragmentManager(), "invite");
        }
    }

    private void loadVouchers() {
        // The four null arguments are passed for the optional parameters of the voucher request.
        ApiClient.getService().getVoucherList(UserUtils.getToken(), null, null, null, null).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<VoucherListResp>() {

                @Override
                public void onSubscribe(Disposable d) {
                    addToCompositeDisposable(d);
                }

                @Override
                public void onNext(VoucherListResp resp) {
                    super.onNext(resp);
                    if (resp.isOk()) {
                        // The unread-voucher dialog gets a copy of the coupons, and only when the
                        // list is non-empty and the fragment is not paused.
                        if (resp.getCoupons() != null && !resp.getCoupons().isEmpty()) {
                            if (!paused) {
                                UnreadVoucherDialog.newInstance(new ArrayList<>(resp.getCoupons())).show(getFragmentManager(), "UnreadVoucherFragment");
                            }
                        }
                    }
                }
            });
    }

    private void showInviteOrVoucherDialog() {
        // isRestricted returns false, so this test always passes.
        if (!AppPrefs.getShouldShowPush() || !isRestricted()) {
            String logMessage = "showInviteOrVoucherDialog  UserUtils.getInviter() -> : " + UserUtils.getInviter();
            // Without an inviter, a code stored under KEY_CLIPBOARD_INVITE_CODE is checked with
            // the server, and with no stored code the invite dialog is offered. With an inviter,
            // vouchers load and the return award runs once.
            if (TextUtils.isEmpty(UserUtils.getInviter())) {
                String clipboard = SpUtils.getInstance().getString("KEY_CLIPBOARD_INVITE_CODE", "");
                if (TextUtils.isEmpty(clipboard)) {
                    showInviteDialog();
                } else {
                    checkInviteCode(clipboard);
                }
            } else {
                loadVouchers();
                if (inviteDialogShownCount < 1) {
                    loadReturnAward(false);
                    inviteDialogShownCount++;
                }
            }
        }
    }

    private void checkUserInfo() {
        if (StartupHelper.isLoggedIn()) {
            // The id is captured so the response can be ignored if another account has logged in
            // before it arrives.
            final String requestedId = UserUtils.getId();
            ApiClient.getService().getUserInfo(UserUtils.getToken(), requestedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addToCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(UserInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The adult-mode value is stored before the account check and read
                            // back below, so it applies even when the rest of the response is
                            // ignored.
                            SpUtils.getInstance().put("KEY_ADULT_MODE", resp.getAdultMode());
                            UserBean userBean = resp.getUser();
                            if (UserUtils.isCurrentUser(requestedId)) {
                                // 更新用户最新信息
                                UserUtils.saveUser(userBean);
                                int adultMode = SpUtils.getInstance().getInt("KEY_ADULT_MODE", 0);
                                // With idCard 1, an age of 0 ends the chain, under 18 shows
                                // MostTimeDialogFragment and ends it, and 18 or more continues to
                                // showDialogs.
                                if (UserUtils.getIdCard() == 1) {
                                    if (UserUtils.getAge() == 0) {
                                        return;
                                    }
                                    if (UserUtils.getAge() < 18) {
                                        MostTimeDialogFragment f = MostTimeDialogFragment.newInstance("RealNameCommitDialogFragment");
                                        f.show(getFragmentManager(), "MostTimeDialogFragment");
                                        return;
                                    }
                                } else {
                                    // The exempt channel treats the user as adultMode 0. Otherwise
                                    // 1 shows the closable real-name dialog and 2 the forced one,
                                    // both continuing from their close; any other non-zero value
                                    // ends the chain.
                                    if (ChannelFlags.isRealNameExempt()) {
                                        adultMode = 0;
                                    }
                                    if (adultMode != 0) {
                                        if (adultMode == 1) {
                                            showRealNameDialog(false);
                                        } else if (adultMode == 2) {
                                            showRealNameDialog(true);
                                        }
                                        return;
                                    }
                                }
                                showDialogs();
                            }

                        }
                    }
                });
        }
    }

    private void showRealNameDialog(boolean isForce) {
        // isForce selects the forced variant; closing either variant continues with showDialogs.
        RealNameCertDialogFragment certDialog = RealNameCertDialogFragment.newInstance(2, isForce);
        certDialog.setOnCloseListener(new RealNameCertDialogFragment.CloseListener() {
            @Override
            public void onClose() {
                showDialogs();
            }
        });
        certDialog.show(getFragmentManager(), "RealNameCertDialogFragment");
    }

    private void loadMailpacks() {
        if (StartupHelper.isLoggedIn()) {
            JSONObject params = DataUtil.buildShuffledJson(new String[]{"token"}, new Object[]{UserUtils.getToken()});
            RequestBody body = RequestBody.create(NetConstants.JSON_TYPE, params.toString());
            ApiClient.getService().getMailpacks(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MailpackResp>() {
                    @Override
                    public void onNext(MailpackResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            // The packs replace the list; when there are any, the dialog is
                            // created and filled with the pack at mailPackIndex. It is shown
                            // later, at the end of the dialog chain.
                            mailpacks = resp.getMailpack();
                            if (!mailpacks.isEmpty()) {
                                mailPackDialog = MailPackDialog.newInstance();
                                showMailPack();
                                LogUtils.dTag("HomeFragment", "mailPackInfos.size() -> " + mailPackInfos.size());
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
                        addToCompositeDisposable(d);
                    }
                });
        }
    }

    private void reportDevice() {
        if (StartupHelper.isLoggedIn()) {
            com.jaredrummler.android.device.DeviceName.with(getContext()).request((info, error) -> {
                // The library's marketing name, prefixed with the manufacturer when there is one,
                // replaces the model from DeviceUtils; without a name the model is kept.
                String device = DeviceUtils.getDeviceModel();
                if (info != null && !TextUtils.isEmpty(info.getName())) {
                    device = info.getName();
                    if (!TextUtils.isEmpty(info.manufacturer)) {
                        device = info.manufacturer + " " + info.getName();
                    }
                }
                // device names may contain \x escapes; turn them into URL-encoded bytes
                try {
                    // Example: a name containing \x20 becomes %20 and decodes to a space. If the
                    // encoding were unsupported, the name before the replacement would be kept.
                    device = URLDecoder.decode(device.replaceAll("\\\\x", "%"), "utf-8");
                } catch (UnsupportedEncodingException e1) {
                }
                // Only a name different from the stored device info is sent, so the update goes
                // out once per change.
                if (!device.equals(UserUtils.getDeviceInfo())) {
                    JSONObject user = DataUtil.buildShuffledJson(new String[]{"_id", "device"},
                            new Object[]{UserUtils.getId(), device});
                    JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "user"},
                            new Object[]{UserUtils.getToken(), user});
                    RequestBody body = RequestBody.create(NetConstants.JSON_TYPE, params.toString());
                    ApiClient.getService().updateUser(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UpdateDeviceObserver(this));
                }
            });
        }
    }

    class AwardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.portrait)
        ImageWithFrameView portrait;

        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        @BindView(R.id.desc2)
        TextView content;

        public AwardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root_layout)
        void goRoom() {
            // A tapped row sets awardPosition, so enterRoom opens that row rather than the one the
            // roll last moved to; NO_POSITION leaves the position as it was.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                awardPosition.set(pos);
            }
            enterRoom();
        }
    }

    class AwardAdapter extends RecyclerView.Adapter<AwardViewHolder> {

        /**
         * grabs and messages are parallel lists of equal size; after setGrabs both end with a copy
         * of their first entry, which lets the roll wrap.
         */
        List<GrabBean> grabs = new ArrayList<>();
        List<String> messages = new ArrayList<>();

        /**
         * Filled from string resources on the first non-empty setGrabs; one entry is appended to
         * non-room messages at random.
         */
        private String[] congratulations;
        /**
         * 13sp paint used only to measure whether a message plus its suffix fits the row.
         */
        private Paint paint;

        @Override
        public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.item_home_award, null, false);
            return new AwardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(AwardViewHolder holder, int position) {
            GrabBean grab = grabs.get(position);
            String msg = messages.get(position);

            holder.portrait.setPortraitUrl(grab.getUser().getAvatar());
            holder.portrait.setVip(grab.getUser().getVip());

            holder.portrait.setImgSize(37);
            if (!TextUtils.isEmpty(msg)) {
                int highColor = Color.parseColor("#4E2EA9");
                Color.parseColor("#010101");
                Spannable span;
                // Type 5 messages colour the duration between 仅用了 and 赢得了 and then the amount up
                // to the last character, so for 币 only the number is coloured; type 3 does the
                // same around 推出了, and with 积分 its first character is coloured too.
                if (grab.getType() == 5) {
                    span = new SpannableString(msg);
                    span.setSpan(new ForegroundColorSpan(highColor), msg.indexOf("仅用了") + 3, msg.indexOf("赢得了"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(highColor), msg.indexOf("赢得了") + 3, msg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else if (grab.getType() == 3) {
                    span = new SpannableString(msg);

                    span.setSpan(new ForegroundColorSpan(highColor), msg.indexOf("仅用了") + 3, msg.indexOf("推出了"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(highColor), msg.indexOf("推出了") + 3, msg.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // Other types: before the list is measured its width is 0 and the suffix is
                    // always added; once measured, the suffix is dropped when message plus suffix
                    // is wider than the list minus 38dp. Colouring starts at character 3 and stops
                    // at the end of msg, so the suffix stays uncoloured.
                    if (awardRecycler.getMeasuredWidth() != 0) {
                        String suffix = congratulations[Loto.randomBelow(congratulations.length)];
                        if (measureTextWidth(paint, msg + suffix) >
                            awardRecycler.getMeasuredWidth() - DensityUtils.dp2px(getContext(), 38)) {
                            span = new SpannableString(msg);
                            span.setSpan(new ForegroundColorSpan(highColor), 3, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        } else {
                            span = new SpannableString(msg + suffix);
                            span.setSpan(new ForegroundColorSpan(highColor), 3, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    } else {
                        span = new SpannableString(msg + congratulations[Loto.randomBelow(congratulations.length)]);
                        span.setSpan(new ForegroundColorSpan(highColor), 3, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                holder.content.setText(span);
            }

            // A portrait tap opens that player's achievements, separately from the row tap that
            // opens the room.
            holder.portrait.setOnClickListener((v) -> {
                OtherUserAchieveActivity.start(getActivity(), grab.getUser().get_id());
            });
        }

        @Override
        public int getItemCount() {
            return grabs.size();
        }

        public void setGrabs(List<GrabBean> g) {
            // A null or empty list keeps the current rows.
            if (g != null && !g.isEmpty()) {
                if (congratulations == null) {
                    congratulations = new String[]{
                        WaApplication.getInstance().getString(R.string.congratulation1),
                        WaApplication.getInstance().getString(R.string.congratulation2),
                        WaApplication.getInstance().getString(R.string.congratulation3),
                        WaApplication.getInstance().getString(R.string.congratulation4)
                    };
                }
                if (paint == null) {
                    paint = new Paint();
                    paint.setTextSize(DensityUtils.sp2px(getContext(), 13.0f));
                }
                if (!g.isEmpty()) {
                    grabs.clear();
                    messages.clear();
                }
                for (int i = 0; i < g.size(); i++) {
                    GrabBean grab = g.get(i);
                    grabs.add(grab);
                    String dollName = grab.getDoll().getName();
                    if (grab.getType() == 0) {
                        dollName = WaApplication.getInstance().getString(R.string.catched) + dollName;
                    } else if (grab.getType() == 2) {
                        dollName = WaApplication.getInstance().getString(R.string.syntheized) + dollName;
                    } else if (grab.getType() == 3) {

                        // The duration is updatedAt minus createdAt, formatted by TimeUtils; the
                        // unit is 积分 for a score win, 钻 for gems and 币 otherwise.
                        long startTime3 = TimeUtils.toMillis(grab.getUpdatedAt());
                        long endTime3 = TimeUtils.toMillis(grab.getCreatedAt());
                        long time3 = startTime3 - endTime3;

                        if (grab.getWin_score() != 0) {
                            dollName = "仅用了" + TimeUtils.formatDuration(time3) + "推出了" + grab.getWin_score() + "积分";
                        } else if (grab.getWin_gems() != 0) {
                            dollName = "仅用了" + TimeUtils.formatDuration(time3) + "推出了" + grab.getWin_gems() + "钻";
                        } else {
                            dollName = "仅用了" + TimeUtils.formatDuration(time3) + "推出了" + grab.getWin_coins() + "币";
                        }

                    } else if (grab.getType() == 5) {

                        long startTime1 = TimeUtils.toMillis(grab.getUpdatedAt());
                        long endTime1 = TimeUtils.toMillis(grab.getCreatedAt());
                        long time1 = startTime1 - endTime1;

                        dollName = "仅用了" + TimeUtils.formatDuration(time1) + "赢得了" + grab.getWin_coins() + "币";
                    } else {
                        dollName = WaApplication.getInstance().getString(R.string.catched) + dollName;
                    }

                    messages.add(dollName);
                    // After the last source item the first one is appended again: 3 grabs give 4
                    // rows.
                    if (i == g.size() - 1) {
                        grabs.add(grabs.get(0));
                        messages.add(messages.get(0));
                    }

                    // The buttons are enabled and placed for row 0, the row shown first: types 0,
                    // 3 and 5 put the room button in place, type 2 the synthesize button.
                    enterRoom.setEnabled(true);
                    enterSynthesize.setEnabled(true);
                    if (grabs.get(0).getType() == 0 || grabs.get(0).getType() == 3 || grabs.get(0).getType() == 5) {
                        updateEnterButtons(0);
                    } else if (grabs.get(0).getType() == 2) {
                        updateEnterButtons(2);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    private void loadTags() {
        ApiClient.getService()
            .getTagFeed(RequestBodies.tagsBody(ChannelFlags.isUpgradeChannel() ? Integer.valueOf(1) : null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ignored -> refreshLayout.setRefreshing(false))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<TagFeedResp>() {

                @Override
                public void onSubscribe(Disposable d) {
                    addToCompositeDisposable(d);
                }


                @Override
                public void onNext(TagFeedResp resp) {
                    if (resp.isOk()) {
                        //添加分类
                        tags.clear();
                        // An empty tag list returns with tags empty and the existing pager and
                        // tabs unchanged.
                        if (resp.getTags().size() == 0) {
                            return;
                        }
                        for (TagBean bean : resp.getTags()) {
                            // 全部 goes to index 0; if several tags carry that name, the last one
                            // ends up first.
                            if ("全部".equals(bean.getName())) {
                                tags.add(0, bean);
                            } else {
                                tags.add(bean);
                            }
                        }
                        createTabFragments(tags.size(), resp);
                        // Each load builds new page fragments and a new adapter; HomeTabsAdapter's
                        // item ids keep the pager from reusing old page fragments.
                        tabsAdapter = new HomeTabsAdapter(getFragmentManager(), tabFragments);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            viewPager.setNestedScrollingEnabled(false);
                        }
                        viewPager.setAdapter(tabsAdapter);
                        // Keeps up to 5 pages on each side of the current one alive.
                        viewPager.setOffscreenPageLimit(5);

                        // setupWithViewPager recreates the tabs from the adapter, so custom views
                        // must be set after it; tab i gets the view for tags[i].
                        tabs.setupWithViewPager(viewPager);
                        tabCount = tags.size();
                        for (int i = 0; i < tags.size(); i++) {
                            TabLayout.Tab tab = tabs.getTabAt(i);

                            if (tab != null) {
                                tab.setCustomView(createTabView(i, resp, "#ffffff"));
                            }
                        }
                    } else if (resp.getCode() == 8108) {
                        UserUtils.clear();
                        ActivityNavigator.start(LoginActivity.class);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // After the first completed tag load the swipe gesture is disabled; later
                    // refreshes come only from onRefresh calls in code.
                    refreshLayout.setEnabled(false);

                    refreshLayout.setRefreshing(false);
                }
            });
    }

    public List<Fragment> tabFragments = new ArrayList<>();

    /**
     * One RoomLazyFragment per tag, with the tag's id as tag_id; tabsCount must not exceed
     * tags.size().
     */
    public void createTabFragments(int tabsCount, TagFeedResp resp) {
        tabFragments.clear();
        for (int i = 0; i < tabsCount; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("tag_id", tags.get(i).get_id());
            RoomLazyFragment listFragment = new RoomLazyFragment();
            listFragment.setArguments(bundle);
            tabFragments.add(listFragment);
        }
    }

    public class HomeTabsAdapter extends FragmentPagerAdapter {

        /**
         * Fragment tags recorded per position as pages are instantiated; getItemPosition treats a
         * fragment whose tag is not recorded as gone.
         */
        protected SparseArray<String> tabTitles = new SparseArray<String>();
        private List<Fragment> fragments;

        public HomeTabsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * FragmentPagerAdapter looks up existing fragments by item id; using the fragment's hash
         * gives every new list's fragments new ids, so page fragments from the previous tag load
         * are not reused.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        /**
         * Does not call super: fragments still in the list stay attached when paged away from;
         * only fragments no longer in the list are removed, allowing state loss.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (!fragments.contains(fragment) && fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * A fragment whose tag was never recorded reports POSITION_NONE, which makes the pager
         * drop it on the next notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            Fragment fragment = (Fragment) object;
            if (tabTitles.indexOfValue(fragment.getTag()) < 0) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Records the tag the manager gave the fragment, which getItemPosition later looks up.
            String title = fragment.getTag();
            tabTitles.put(position, title);
            return fragment;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Sums the ceiling of each character's width: widths 7.2 and 7.6 give 8 + 8 = 16. A null or
     * empty string gives 0.
     */
    private static int measureTextWidth(Paint paint, String text) {
        if (text == null || text.equals("")) {
            return 0;
        }
        int length = text.length();
        float textWidth = 0;
        float[] widths = new float[length];
        paint.getTextWidths(text, widths);
        for (int i = 0; i < length; i++) {
            textWidth += Math.ceil(widths[i]);
        }
        return (int) textWidth;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishEvent value) {
        // Another entry into the return-award step, guarded by the same once-only counter.
        if (inviteDialogShownCount < 1) {
            loadReturnAward(false);
            inviteDialogShownCount++;
        }
    }

    private void checkInviteCode(final String code) {
        JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "code"}, new Object[]{UserUtils.getToken(), code});
        RequestBody body = RequestBody.create(NetConstants.JSON_TYPE, params.toString());

        ApiClient.getService().checkInviteCode(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CheckInviteCodeResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                getCompositeDisposable().add(d);
            }

            @Override
            public void onNext(CheckInviteCodeResp resp) {
                super.onNext(resp);

                // On success the invite's coins are added to the locally stored balance, the
                // stored code is removed so it is not checked again, a RefreshEvent is posted,
                // vouchers load and the return award runs once. On failure only the server's
                // message is shown, and the chain stops.
                if (resp.isOk()) {
                    UserUtils.setCoins(UserUtils.getCoins() + resp.getInvite().getCoins());
                    SpUtils.getInstance().remove("KEY_CLIPBOARD_INVITE_CODE");
                    EventBus.getDefault().post(new RefreshEvent());
                    loadVouchers();
                    if (inviteDialogShownCount < 1) {
                        loadReturnAward(false);
                        inviteDialogShownCount++;
                    }
                } else {
                    ToastUtils.show(resp.getMessage());
                }
            }

        });
    }

    private void showUpgradeDialog() {
        // No dialog without a stored update URL or when the app is on the latest version;
        // confirming opens the update URL in the browser, cancelling does nothing.
        if (TextUtils.isEmpty(AppPrefs.getUpdateUrl())) {
            return;
        }
        if (AppState.isLatestVersion()) {
            return;
        }
        DialogHelper.buildDialog(getContext(), "提示", "升级到最新版本，体验更多玩法。是否升级？", "取消", null, "更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BrowserUtils.open(getContext(), AppPrefs.getUpdateUrl());
            }
        }).show();
    }

    private void loadReturnAward(final boolean force) {
        // force is passed through to loadSignInfo. With a result the return-award dialog shows and
        // its callback continues with the young-mode dialogs; without one, or on a response that
        // is not ok, the chain moves to sign-in.
        String[] keys = new String[]{"token"};
        Object[] values = new Object[]{UserUtils.getToken()};
        JSONObject params = DataUtil.buildShuffledJson(keys, values);

        RequestBody body = RequestBody.create(NetConstants.JSON_TYPE, params.toString());


        ApiClient.getService().getReturnAward(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ReturnAwardResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }

            @Override
            public void onNext(ReturnAwardResp resp) {
                super.onNext(resp);
                if (resp.isOk() && resp.getResult() != null) {
                    // Records which of the two branches ran.
                    GlobalFlags.returnAwardShown = true;
                    SevenReturnAwardDialog dialog = SevenReturnAwardDialog.newInstance(resp.getResult());
                    dialog.setCallback(new kotlin.jvm.functions.Function0<kotlin.Unit>() {

                        @Override
                        public kotlin.Unit invoke() {
                            showYoungModeDialogs();
                            return null;
                        }
                    });
                    dialog.showIfAvailable(getChildFragmentManager());
                } else {
                    GlobalFlags.returnAwardShown = false;
                    loadSignInfo(force);
                }
            }
        });
    }

    private void loadSignInfo(final boolean force) {
        // Without a logged-in user the chain stops here.
        if (!UserUtils.isLoggedIn()) {
            return;
        }

        ApiClient.getService().getCoinsInfo(UserUtils.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SignInfoV3Resp>() {
            @Override
            public void onSubscribe(Disposable d) {
                addToCompositeDisposable(d);
            }

            @Override
            public void onNext(SignInfoV3Resp resp) {
                // Only a forced call passes the response to BaseObserver's default handling.
                if (force) {
                    super.onNext(resp);
                }
                if (resp.isOk()) {
                    // An empty result, or a response arriving after onPause, ends the chain here
                    // without the young-mode dialogs.
                    if (resp.getResult() == null || resp.getResult().isEmpty()) {
                        return;
                    }
                    if (paused) { // 页面不可见了不进行展示
                        return;
                    }
                    String time = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
                    ActionCallback confirmListener;
                    // Forced (sign button or shortcut 5): the table shows every time and its
                    // action continues nothing. Unforced: it shows once per calendar day and its
                    // action continues with the young-mode dialogs.
                    if (force) {
                        confirmListener = new ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        };
                        LuckyTableDialogFragment.newInstance(resp, confirmListener).show(getFragmentManager(), "LuckyTableDialogFragment");
                        return;
                    } else if (!time.equals(AppPrefs.getShowSignDay())) {
                        AppPrefs.setShowSignDay(time);
                        confirmListener = new ActionCallback() {
                            @Override
                            public void onAction() {
                                showYoungModeDialogs();
                            }
                        };
                        LuckyTableDialogFragment.newInstance(resp, confirmListener).show(getFragmentManager(), "LuckyTableDialogFragment");

                        return;
                    }

                }
                // Reached on a response that is not ok, or when the table was already shown today.
                showYoungModeDialogs();
            }
        });
    }

    private void showYoungModeDialogs() {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // skipYoungModeDialog is one-shot: it is cleared and the mail packs follow directly.
        if (GlobalFlags.skipYoungModeDialog) {
            GlobalFlags.skipYoungModeDialog = false;
        } else if (!currentDate.equals(AppPrefs.getShowYoungModeDay())) {
            AppPrefs.setShowYoungModeDay(currentDate);

            if (!SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {

                YoungModeDialogFragment f = YoungModeDialogFragment.newInstance();
                f.setOnDismissListener(new YoungModeDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        showMailPackDialog();
                    }
                });

                f.show(getFragmentManager(), "YoungModeDialogFragment");
                return;
            } else {
                if (isInTimeRange(22, 0, 8, 0)) {
                    String logMessage = "showYoungModeDialog: KEY_IS_SHOWN_YOUNG_MODE_LOCK" + GlobalFlags.youngModeLockShown;
                    // When the lock was shown already, the chain ends without the mail packs.
                    if (GlobalFlags.youngModeLockShown) {
                        return;
                    } else {
                        YoungModeDialogLockFragment f = YoungModeDialogLockFragment.newInstance();
                        f.setOnDismissListener(new YoungModeDialogLockFragment.LockDismissListener() {
                            @Override
                            public void onDismiss() {
                                showMailPackDialog();
                            }
                        });
                        // showNow adds the dialog immediately, before the flag is set.
                        f.showNow(getFragmentManager(), "YoungModeDialogLockFragment");
                        GlobalFlags.youngModeLockShown = true;
                        return;
                    }
                }
            }
        } else {
            // Later calls on the same day only repeat the night lock check for users in young
            // mode.
            if (SpUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                if (isInTimeRange(22, 0, 8, 0)) {
                    String logMessage = "showYoungModeDialog: KEY_IS_SHOWN_YOUNG_MODE_LOCK" + GlobalFlags.youngModeLockShown;
                    if (GlobalFlags.youngModeLockShown) {
                        return;
                    } else {
                        YoungModeDialogLockFragment f = YoungModeDialogLockFragment.newInstance();
                        f.setOnDismissListener(new YoungModeDialogLockFragment.LockDismissListener() {
                            @Override
                            public void onDismiss() {
                                showMailPackDialog();
                            }
                        });
                        f.showNow(getFragmentManager(), "YoungModeDialogLockFragment");
                        GlobalFlags.youngModeLockShown = true;
                        return;
                    }
                }
            }
        }
        // Any path that shows no dialog continues to the mail packs.
        showMailPackDialog();
    }

    /**
     * Kept by WaApplication's activity tracker: entries into the home tab, and whether the home
     * screen was reached from the young-mode screen.
     */
    public static int homeEnterCount = 0;
    public static boolean pendingUsageRecord = false;
    public static boolean youngModeEntered = false;
    /**
     * Set by StartupHelper when it signs the user out and restarts at the login.
     */
    public static boolean needRefresh = false;
    public static int currentTab = 0;
    /**
     * Kept by the main screen: how often the home tab was refreshed by reselecting it, and a
     * one-shot flag that leaves the next such refresh uncounted.
     */
    public static int refreshCount = 0;
    public static boolean skipRefresh = false;

    /**
     * Checks the current time against a daily window. Each Time copies today's date and current
     * seconds from now, then gets the given hour and minute. For 22:00 to 08:00, at 07:00 the
     * first test matches; at 23:30 it fails, being after today 08:00, but the time is not before
     * today's 22:00, so it returns true; at 12:00 both fail. A window such as 09:00 to 17:00 uses
     * the plain test.
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        long now = System.currentTimeMillis();
        Time current = new Time();
        current.set(now);
        Time start = new Time();
        start.set(now);
        start.hour = startHour;
        start.minute = startMinute;
        Time end = new Time();
        end.set(now);
        end.hour = endHour;
        end.minute = endMinute;
        boolean inRange = false;
        if (!start.before(end)) {
            // the range crosses midnight, so it starts on the previous day
            start.set(start.toMillis(true) - 86400000L);
            if (!current.before(start) && !current.after(end)) {
                inRange = true;
            }
            Time nextStart = new Time();
            // nextStart is today's start time again and covers the evening part of the window.
            nextStart.set(start.toMillis(true) + 86400000L);
            if (!current.before(nextStart)) {
                return true;
            }
        } else if (!current.before(start) && !current.after(end)) {
            inRange = true;
        }
        return inRange;
    }

    private void loadAppConfig() {
        ApiClient.getService().getAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<AppConfigResp>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addToCompositeDisposable(d);
                }

                @Override
                public void onNext(final AppConfigResp resp) {
                    if (resp.isOk()) {
                        // The previous splash image is read before setPreset overwrites the
                        // preset; the stored preset also supplies the home poll period.
                        String previousImg = AppPrefs.getPreset().getSplash() == null ? null : AppPrefs.getPreset().getSplash().getImg();
                        AppPrefs.setPreset(resp.getPreset());
                        if (resp.getPreset().getSplash() != null && !TextUtils.isEmpty(resp.getPreset().getSplash().getImg())) {
                            // A download starts only for a non-empty image that differs from the
                            // previous one while no download is running.
                            if (!splashDownloading && !TextUtils.equals(previousImg, resp.getPreset().getSplash().getImg())) {
                                downloadSplashImage(resp.getPreset().getSplash().getImg(), resp.getPreset().getSplash().getType(), resp.getPreset().getSplash().get_id());
                            }
                        }
                    }
                }
            });
    }

    private void loadFirstLandCoupon() {
        ApiClient.loadFirstLandCoupon(new BaseObserver<FirstLandCouponResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addToCompositeDisposable(d);
            }

            @Override
            public void onNext(FirstLandCouponResp response) {
                super.onNext(response);
                if (response.isOk()) {
                    // The newcomer pack shows only when there are coupons; nothing follows it in
                    // the chain.
                    if (response.getCoupons() != null && !response.getCoupons().isEmpty()) {
                        NewerPackDialog.newInstance(response).show(getFragmentManager(), "NewerPackDialog");
                    }
                }
            }
        });
    }

    @OnClick(2131296648)
    void sign() {
        if (StartupHelper.isLoggedIn()) {
            // Forced path: the return award is checked and, without one, the sign-in table shows
            // regardless of the day.
            loadReturnAward(true);
        } else {
            LoginActivity.start(getContext());
        }
    }

    /**
     * The observer for the device update, holding the fragment in a field to register its
     * disposable and saving the returned user when the response is ok.
     */
    static class UpdateDeviceObserver extends BaseObserver<UserInfoResp> {
        private final HomeFragment fragment;

        UpdateDeviceObserver(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(Disposable d) {
            fragment.addToCompositeDisposable(d);
        }

        @Override
        public void onNext(UserInfoResp resp) {
            super.onNext(resp);
            if (resp.isOk() && resp.getUser() != null) {
                UserUtils.saveUser(resp.getUser());
            }
        }
    }
}
