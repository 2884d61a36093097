/*
 * A settings screen whose switches for music, vibration, screen recording and push messages start
 * from AppPrefs values and write each change back to AppPrefs. The recording switch is the only
 * one with extra flow. Turning it on while logged in either enables recording at once, when
 * AppFlags.recordPermissionGranted is set, or shows PermissionDialogFragment. In the second case
 * the result for request code 123 then sets the switch, the pref and the AppFlags fields together.
 * The other rows open web pages built from the API base URL, the about page, logout or account
 * unregistering, and the logout and unregister rows are shown only to logged-in users.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.AppFlags;
import com.drabenix.wawaji.fragments.PermissionDialogFragment;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.analytics.StatHelper;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.wawaji.utils.sdkutils.blankj.CacheDirUtils;
import com.drabenix.wawaji.utils.sdkutils.blankj.SpUtils;
import com.drabenix.zww.R;

import java.util.List;

public class SettingsActivity extends BaseActivity {

    /**
     * Static and public, so it is reachable without an instance; onCreate assigns it from the
     * layout and onDestroy clears it only if it still holds this instance's view.
     */
    public static SwitchCompat switchRecord;
    @BindView(R.id.switchMusic)
    SwitchCompat switchMusic;
    @BindView(R.id.switch_vibrate)
    SwitchCompat switchVibrate;

    @BindView(R.id.logout)
    TextView logout;

    @BindView(R.id.unregisterAccount)
    LinearLayout unregisterLayout;
    private SwitchCompat switchPush;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return "Settings";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }


    @OnClick(R.id.about_us)
    void aboutUs() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.collectionList)
    void collectionList() {
        String title = WaApplication.getInstance().getString(R.string.personal_information_collection_list);
        String url = ApiClient.getBaseUrl() + getResources().getString(R.string.personal_information_collection_url);
        // The page opens in WebViewActivity under a title from the app resources, with the URL
        // built as the API base URL followed by a path held in the string resources.
        WebViewActivity.start(this, title, url, 16);
    }

    @OnClick(R.id.logout)
    void logout() {
        // Stats are flushed while the user data still exists; the user and preferences are cleared
        // only after that, and then the login screen is opened.
        StatHelper.getInstance(WaApplication.getInstance()).flush();
        UserUtils.clear();
        AppPrefs.clearAll2();
        CacheDirUtils.hasCacheDir();
        ActivityNavigator.navigateTo(LoginActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        setLightStatusBar();
        switchRecord = findViewById(R.id.switch_record);
        // Checked means sound on, so the stored mute flag is inverted both ways: isMute true shows
        // the switch off, and switching it on calls setMute(false).
        switchMusic.setChecked(!AppPrefs.isMute());
        switchMusic.setOnCheckedChangeListener((buttonView, isChecked) -> AppPrefs.setMute(!isChecked));

        switchVibrate.setChecked(AppPrefs.isVibrateEnabled());
        switchVibrate.setOnCheckedChangeListener((buttonView, isChecked) -> AppPrefs.setVibrateEnabled(isChecked));

        // The initial state is set before the listener is attached, so restoring it never runs the
        // login or permission flow below.
        switchRecord.setChecked(AppPrefs.isRecordEnable());

        if (AppPrefs.isRecordEnable()) {
            switchRecord.setChecked(true);
        } else {
            switchRecord.setChecked(false);
        }
        switchRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Logged-out users are sent to StartupHelper.launch and no pref is written,
                // whatever position the switch now shows.
                if (StartupHelper.isLoggedIn()) {
                    if (!switchRecord.isChecked()) {
                        AppPrefs.setRecordEnable(false);
                    } else {
                        // The pref is not written on this path; it is set when
                        // onRequestPermissionsResult receives request code 123.
                        if (!AppFlags.recordPermissionGranted) {
                            PermissionDialogFragment dlg = PermissionDialogFragment.newInstance(SettingsActivity.this, false);
                            dlg.show(getSupportFragmentManager(), "ShowPermissionDialogFragment");
                        } else {
                            AppPrefs.setRecordEnable(true);
                        }
                    }
                } else {
                    StartupHelper.launch(getActivityContext());
                }
            }
        });
        switchPush = findViewById(R.id.switch_push);
        switchPush.setChecked(AppPrefs.getShouldShowPush());
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.setShouldShowPush(isChecked);
            }
        });


        LinearLayout layoutRecord = findViewById(R.id.layoutRecord);
        // The recording row is hidden when the stored int KEY_IVV is 1 and shown for any other
        // value.
        if (SpUtils.getInstance().getInt("KEY_IVV") == 1) {
            layoutRecord.setVisibility(View.GONE);
        } else {
            layoutRecord.setVisibility(View.VISIBLE);
        }

        // Login state is read once here, so these rows do not change if the user logs in while
        // this screen stays open.
        logout.setVisibility(StartupHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
        unregisterLayout.setVisibility(StartupHelper.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only when it points at this instance's switch, so a later
        // SettingsActivity that has already reassigned it keeps its reference.
        if (switchRecord == findViewById(R.id.switch_record)) {
            switchRecord = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 录制相关权限的申请结果
        if (requestCode == 123) {
            // Only the first result is checked; an empty array, as when the request is cancelled,
            // counts as denied.
            boolean recordEnable = (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);

            if (recordEnable) {
                // On API 30 and above a granted runtime permission is not enough: recording is
                // enabled only after XXPermissions also grants MANAGE_EXTERNAL_STORAGE, and a
                // denial turns the switch, the pref and both flags off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 如果是 Android 11 及以上版本，申请所有文件的访问权限
                    XXPermissions instance = XXPermissions.with(this);
                    instance.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
                    instance.request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean all) {
                            AppFlags.storageGranted = false;
                            switchRecord.setChecked(false);
                            AppPrefs.setRecordEnable(false);
                            AppFlags.recordPermissionGranted = false;
                            if (all) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(SettingsActivity.this, permissions);
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            AppFlags.storageGranted = true;
                            switchRecord.setChecked(true);
                            AppPrefs.setRecordEnable(true);
                            AppFlags.recordPermissionGranted = true;
                        }
                    });
                } else {
                    // Below API 30 the runtime grant alone enables recording.
                    switchRecord.setChecked(true);
                    AppPrefs.setRecordEnable(true);
                    AppFlags.recordPermissionGranted = true;
                }

            } else {
                // Unchecking the switch also fires its listener, which writes the same false pref
                // when the user is logged in.
                switchRecord.setChecked(false);
                AppPrefs.setRecordEnable(false);
                AppFlags.recordPermissionGranted = false;
            }
        }

    }

    @OnClick(R.id.shareList)
    void shareList() {
        // Same pattern as collectionList: a resource title and the base URL plus a resource path,
        // opened in WebViewActivity with its own code.
        String title = WaApplication.getInstance().getString(R.string.personal_information_share_list);
        String url = ApiClient.getBaseUrl() + getResources().getString(R.string.personal_information_share_url);
        WebViewActivity.start(this, title, url, 17);
    }

    @OnClick(R.id.privacy_policy)
    void privacyPolicy() {
        String title = WaApplication.getInstance().getString(R.string.privacy_policy);
        String url = ApiClient.getBaseUrl() + getResources().getString(R.string.privacy_olicy_url);
        WebViewActivity.start(this, title, url, 5);
    }

    @OnClick(R.id.unregisterAccount)
    void unregisterAccount() {
        // Login is checked again at click time even though the row is hidden for logged-out users,
        // who are sent to StartupHelper.launch instead.
        if (StartupHelper.isLoggedIn()) {
            startActivity(new Intent(this, UnregisterAccountActivity.class));
        } else {
            StartupHelper.launch(getActivityContext());
        }
    }
}
