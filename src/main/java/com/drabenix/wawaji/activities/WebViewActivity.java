/*
 * Hosts web pages in a WebView and connects them to the native app. A launching intent carries the
 * title, the URL and a numeric page type. onCreate uses the type to pick the page name and the
 * title bar and status bar styling, appends an app id to some base-URL addresses, installs the
 * clients and the JavascriptBridge, and loads the page. Link clicks are routed by
 * shouldOverrideUrlLoading either back into this WebView or out to other apps, while the bridge
 * lets page scripts open native screens, sign request bodies and call the network service. File
 * inputs go through a bottom popup offering camera, gallery or the system chooser; the pending
 * WebView callback is held in a field and answered in onActivityResult, or with null when the
 * popup closes without starting anything.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ApiRequests;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.DollInfoResp;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.zww.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WebViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Style selector read from the intent's type extra in onCreate; besides the layout switch
     * there, the values 10 and 88 are checked again in onReceivedTitle, onBackPressed and the qq
     * button setup.
     */
    int pageType;
    /**
     * Page name chosen from pageType in onCreate and returned by getPageName; stays null for types
     * whose switch branch assigns no name.
     */
    String pageName2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvLog)
    TextView tvLog;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    /**
     * Shown only for page type 88; clicking it loads a message page and hides it, and each step
     * back in web history shows it again.
     */
    @BindView(R.id.qq)
    View qq;

    /**
     * Pending WebView file-input callback stored by onShowFileChooser. It has to be answered with
     * onReceiveValue, either with the picked URI in onActivityResult or with null from
     * clearFileCallbacks, and is nulled right after so it is never answered twice.
     */
    public ValueCallback<Uri[]> uriArrayCallback;
    /**
     * Single-URI counterpart of uriArrayCallback, checked ahead of it in onActivityResult and
     * clearFileCallbacks.
     */
    public ValueCallback<Uri> uriCallback;

    public Uri cameraUri;
    /**
     * Temp file the camera writes into; null when createImageFile failed, in which case openCamera
     * answers the callback with null straight away.
     */
    public File cameraFile;
    /**
     * Camera, album and file popup built anew by each showImageChooser call; the permission
     * callbacks also dismiss it once the camera request resolves.
     */
    public PopupWindow imagePopup;
    /**
     * Set to true once a picker activity has been started, so the popup's dismiss listener knows
     * onActivityResult will answer the callback; reset to false each time the popup opens.
     */
    private boolean chooserLaunched;

    public WebViewActivity() {
    }

    /**
     * The title, url and type extras set here are read back in onCreate; the modelType and express
     * extras onCreate also checks are not set here, so they default to 0 and false.
     */
    public static void start(Context context, String title, String url, int styleType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", styleType);
        context.startActivity(intent);
    }


    /**
     * Starts the intent the WebView built from the page's input element under request code 1, the
     * same code as the gallery, so onActivityResult reads both results from intent.getData().
     */
    private void launchFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        Intent chooserIntent = fileChooserParams.createIntent();
        startActivityForResult(chooserIntent, 1);
        chooserLaunched = true;
    }

    /**
     * Fetches doll info for the id passed from the page's startDollDetail call; when the response
     * is ok and its description image list is non-empty, opens FragmentContainerActivity with
     * those images as a String array. An empty list opens nothing.
     */
    private void loadDollDetail(String dollId) {
        ApiClient2.getService().fetchArcadeRoomList(UserUtils.getToken(), dollId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<DollInfoResp>() {
                    @Override
                    public void onNext(DollInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            List<String> descImgs = resp.getDoll().getDescimgs();
                            if (!descImgs.isEmpty()) {
                                FragmentContainerActivity.start(WebViewActivity.this, descImgs.toArray(new String[0]));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the base activity's getDisposables() collection
                        // instead of dropping the Disposable.
                        getDisposables().add(d);
                    }
                });
    }

    private File createImageFile() {
        File imageFile = null;
        try {
            imageFile = File.createTempFile("b-cache", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            cameraUri = Uri.fromFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Launches the camera under request code 0 with the temp file as the output target. If no file
     * can be made, the pending callback gets null at once. If no camera app takes the intent, a
     * toast is shown and chooserLaunched stays false, so the popup's dismiss listener clears the
     * callback instead.
     */
    private void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraFile = createImageFile();
        if (cameraFile == null) {
            clearFileCallbacks();
            return;
        }
        // From API 24 (N) the camera receives a FileProvider content URI plus the read-grant flag;
        // the authority packageName + ".fileprovider" must match a provider declared in the
        // manifest. Older versions get the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("output", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile)
                : Uri.fromFile(cameraFile));
        try {
            // chooserLaunched is set only after startActivityForResult returns, so a thrown
            // exception leaves it false.
            startActivityForResult(intent, 0);
            chooserLaunched = true;
        } catch (Exception e) {
            ToastUtils.show("没有安装相机");
        }
    }

    /**
     * Answers any pending file callback with null, which the WebView takes as a cancelled
     * selection, then drops the reference; a second call does nothing because both fields are
     * already null.
     */
    private void clearFileCallbacks() {
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        }
        if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
            uriArrayCallback = null;
        }
    }

    /**
     * Opens an image picker under request code 1; the chosen image comes back as intent.getData()
     * in onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 1);
        chooserLaunched = true;
    }

    /**
     * Runs the page's global getAllAddress() function; called when the address editor returns
     * under request code 3 so the page can refresh its list.
     */
    private void callGetAllAddress() {
        webView.loadUrl("javascript:getAllAddress()");
    }

    /**
     * Returns true only when the URL's host equals, ignoring case, either the host of
     * ApiClient.getBaseUrl() or the host of the url extra this activity was started with. Example:
     * a start URL on host a makes a link on host A match, a link on host b fails unless b is the
     * base URL host, and a URL with no host returns false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        String startUrl = getIntent().getStringExtra("url");
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiClient.getBaseUrl()).getHost())
                || (startUrl != null && host.equalsIgnoreCase(Uri.parse(startUrl).getHost())));
    }

    private class JavascriptBridge {
        @JavascriptInterface
        public void goWxMiniShopping() {
            WechatPayUtils.launchMiniProgram(WebViewActivity.this.getActivityContext());
        }

        @JavascriptInterface
        public void toCharge() {
            TopUpActivity.start(WebViewActivity.this.getActivityContext());
        }

        @JavascriptInterface
        public void showTickets() {
            MyTicketActivity.start(WebViewActivity.this.getActivityContext());
            // Finishes this page after starting the tickets screen, so going back from there skips
            // this web view.
            finish();
        }

        @JavascriptInterface
        public void openUrl(String url) {
            // Hands the URL to whatever app handles ACTION_VIEW; any failure, such as no handler,
            // is swallowed.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public String getSign(String body) throws JSONException {
            // The body must be a JSON object, since fastjson's parse result is cast to a Map;
            // buildSignedJson turns that map into the returned string.
            Map<String, String> map = (Map) com.alibaba.fastjson.JSON.parse(body);
            return ApiRequests.buildSignedJson(map);
        }

        @JavascriptInterface
        public void quickStart() {
            // Request body with fields token, monster_id and rtc built by
            // DataUtil.buildShuffledJson; monster_id is a fixed id and rtc is 1.
            String quickStartInfo = DataUtil.buildShuffledJson(new String[]{"token", "monster_id", "rtc"}, new Object[]{UserUtils.getToken(), "5e82fec2f4b16ceef11da44d", 1}).toString();
            RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, quickStartInfo);
            ApiClient2.getService().quickStart(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<RoomInfoResp>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(RoomInfoResp resp) {
                            super.onNext(resp);
                            // When the server says to continue and includes a room, its id opens
                            // GameRoomActivity; a continue response without a room does nothing,
                            // and any other response shows the server message as a toast.
                            if (resp.shouldContinue()) {
                                if (resp.getRoom() != null) {
                                    GameRoomActivity.launch(WebViewActivity.this, resp.getRoom().get_id());
                                }
                            } else {
                                ToastUtils.show(resp.getMessage());
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            getDisposables().add(d);
                        }
                    });
        }

        @JavascriptInterface
        public void startDollDetail(String param) {
            // param is passed through unchanged as the doll id.
            WebViewActivity.this.loadDollDetail(param);
        }

        @JavascriptInterface
        public void closePage() {
            finish();
        }

        @JavascriptInterface
        public void addAddress() {
            // Request code 3 makes onActivityResult call getAllAddress() in the page when the
            // editor returns, whatever its result code.
            WebViewActivity.this.startActivityForResult(new Intent(WebViewActivity.this.getActivityContext(), EditAddressActivity.class), 3);
        }

        @JavascriptInterface
        public void log(final String msg) {
            // tvLog is a view, so the text change is posted to the UI thread.
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvLog.setText(msg);
                }
            });
        }
    }

    /**
     * Builds and shows the bottom popup for a page file input and dims the window to half opacity.
     * Each item dismisses the popup and restores full opacity; the camera, album and file items
     * start an activity first, while cancel and the close area answer the callback with null.
     */
    public void showImageChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        chooserLaunched = false;
        View popView = View.inflate(this, R.layout.popupwindow_camera, null);
        View closeItem = popView.findViewById(R.id.choice_item0);
        TextView cameraItem = popView.findViewById(R.id.choice_item1);
        TextView albumItem = popView.findViewById(R.id.choice_item2);
        TextView fileItem = popView.findViewById(R.id.choice_item4);
        TextView cancelItem = popView.findViewById(R.id.choice_item3);
        imagePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cameraItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without CAMERA permission the popup stays open while EasyPermissions asks under
                // request code 10; the answer arrives in onPermissionsGranted or
                // onPermissionsDenied, which dismiss it.
                if (EasyPermissions.hasPermissions(WebViewActivity.this, Manifest.permission.CAMERA)) {
                    // openCamera runs before dismiss so chooserLaunched is already set by the time
                    // the dismiss listener reads it.
                    openCamera();
                    setWindowAlpha(1.0f);
                    imagePopup.dismiss();
                } else {
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(WebViewActivity.this, 10, Manifest.permission.CAMERA)
                            .setRationale(WaApplication.getInstance().getString(R.string.permissions_not_granted))
                            .setTheme(R.style.BlackTheme)
                            .build());
                }
            }
        });
        albumItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
                setWindowAlpha(1.0f);
                imagePopup.dismiss();
            }
        });
        fileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fileChooserParams is captured from the enclosing call, so the system chooser
                // follows the input element that opened this popup.
                launchFileChooser(fileChooserParams);
                setWindowAlpha(1.0f);
                imagePopup.dismiss();
            }
        });
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel answers the callback with null directly; the dismiss listener then finds
                // both callbacks already null.
                clearFileCallbacks();
                setWindowAlpha(1.0f);
                imagePopup.dismiss();
            }
        });
        closeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFileCallbacks();
                setWindowAlpha(1.0f);
                imagePopup.dismiss();
            }
        });
        imagePopup.setBackgroundDrawable(new BitmapDrawable());
        imagePopup.setAnimationStyle(R.style.popupAnimation);
        imagePopup.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        // Catches dismissal by any route, such as the back key on this focusable popup, and
        // answers the callback with null unless an activity was started.
        imagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                if (!chooserLaunched) {
                    clearFileCallbacks();
                }
            }
        });
        // Dims the activity window behind the popup; every dismiss path sets alpha back to 1.0.
        setWindowAlpha(0.5f);
    }

    /**
     * Sets the whole activity window's alpha, from 0 (invisible) to 1 (opaque).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Enables JavaScript, DOM storage, file and content access, wide viewport and zoom, installs a
     * chrome client that sends file inputs to showImageChooser, then loads url. This chrome client
     * replaces the one installed in onCreate, so after a call here page titles no longer update
     * the title bar.
     */
    public void loadWebPage(String url) {
        webView.getSettings().setJavaScriptEnabled(true);//开启javascript
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            // Stores the callback before showing the popup; returning true tells the WebView the
            // request is taken and the callback will be answered later.
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uriArrayCallback = valueCallback;
                showImageChooser(fileChooserParams);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected String getPageName() {
        return pageName2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @OnClick(R.id.back)
    void back() {
        // The toolbar back button goes through onBackPressed so it steps back in web history
        // first.
        onBackPressed();
    }

    @OnClick(R.id.close)
    void close() {
        // Close skips web history and ends the activity directly.
        finish();
    }

    @OnClick(R.id.feedback)
    void feedback() {
        startActivity(new Intent(WebViewActivity.this, FeedbackActivity.class));
    }

    /**
     * Delivers picker results to the pending WebView callback and nulls it after use. Code 1
     * (gallery or system chooser) reads intent.getData(); code 0 (camera) uses cameraUri. A result
     * other than RESULT_OK or missing data sends null. Example: the camera returns RESULT_OK with
     * cameraUri set, so uriArrayCallback receives a one-element array holding that URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (uriCallback != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uriCallback.onReceiveValue(result);
                    uriCallback = null;
                } else if (uriArrayCallback != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    // The array form gets null rather than an empty array when nothing was picked.
                    Uri[] ins = result == null ? null : new Uri[]{result};
                    if (ins == null) {
                        uriArrayCallback.onReceiveValue(null);
                    } else {
                        uriArrayCallback.onReceiveValue(ins);
                    }
                    uriArrayCallback = null;
                }
                break;
            case 0:
                if (uriCallback != null) {
                    // The camera wrote into the file passed as its output, so the URI recorded by
                    // createImageFile is returned instead of intent data.
                    Uri result = cameraUri != null && resultCode == Activity.RESULT_OK ? cameraUri : null;
                    uriCallback.onReceiveValue(result);
                    uriCallback = null;
                } else if (uriArrayCallback != null) {
                    Uri result = cameraUri != null && resultCode == Activity.RESULT_OK ? cameraUri : null;
                    Uri[] ins = result == null ? null : new Uri[]{result};
                    if (ins == null) {
                        uriArrayCallback.onReceiveValue(null);
                    } else {
                        uriArrayCallback.onReceiveValue(ins);
                    }
                    uriArrayCallback = null;
                }
                break;
            case 3:
                // Runs even when the address editor was cancelled.
                callGetAllAddress();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            if (pageType == 88) {
                qq.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
        setLightStatusBar();
        // The status bar placeholder starts hidden for every page type; onReceivedTitle may hide
        // it again for type 10.
        statusBar.setVisibility(View.GONE);
        String titleText = getIntent().getStringExtra("title");
        title.setText(titleText);
        // A missing type extra defaults to 0, the banner browser.
        pageType = getIntent().getIntExtra("type", 0);
        // Types not listed here, such as 7, 12 or 88, keep the default title bar and leave
        // pageName2 null.
        switch (pageType) {
            case 0:
                pageName2 = "BannerBrowser";
                break;
            case 1:
                pageName2 = "FAQ";
                feedback.setVisibility(View.VISIBLE);
                break;
            case 2:
                pageName2 = "InviteRule";
                break;
            case 3:
                pageName2 = "ExpressRule";
                break;
            case 4:
                pageName2 = "Synthesize";
                break;
            case 5:
                pageName2 = "PrivacyPolicy";
                break;
            case 6:
                pageName2 = "FromHomeFab";
                break;
            case 8:
            case 9:
            case 10:
            case 15:
                // Types 8, 9, 10 and 15 get a transparent status bar and a hidden title bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // Translucent status bar
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                // SYSTEM_UI_FLAG_VISIBLE is 0, so this call replaces the layout flags set above
                // and only the window flags from that branch remain.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                layoutTitle.setVisibility(View.GONE);
                break;
            case 11:
            case 13:
                // Types 11 and 13 get the transparent status bar window flags without the
                // layout-fullscreen flags, and a hidden title bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    // Translucent status bar
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                layoutTitle.setVisibility(View.GONE);
                break;
            case 14:
            case 18:
                // Types 14 and 18 only hide the title bar.
                layoutTitle.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Type 88 shows the qq button, whose click loads the base URL's doc/wcss/message.html with
        // appName, userName, userId, totalValue and scaleParameter=0 as query parameters, then
        // hides the button.
        if (pageType == 88) {
            qq.setVisibility(View.VISIBLE);
            qq.setOnClickListener(v -> {
                String tempUrl = ApiClient.getBaseUrl() + "doc/wcss/message.html";
                String appName = "appName=" + getResources().getString(R.string.app_name);
                // Only the nickname goes through Uri.encode; the app name and the numeric values
                // are appended as they are.
                String userName = "userName=" + Uri.encode(UserUtils.getNickname());
                String userId = "userId=" + UserUtils.getUid();
                String totalValue = "totalValue=" + UserUtils.getConsume();
                String scaleParameter = "scaleParameter=" + "0";
                tempUrl = tempUrl + "?" + appName + "&" + userName + "&" + userId + "&" + totalValue + "&" + scaleParameter;
                webView.loadUrl(tempUrl);
                // loadWebPage applies its settings and file-chooser client, then loads the same
                // URL again.
                loadWebPage(tempUrl);
                qq.setVisibility(View.GONE);
            });
        }

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        // Compatibility mode: an https page may still load http images and media, but no http scripts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Turns file access off here; loadWebPage turns it back on if it runs afterwards.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setSavePassword(false);
        // Decides where each navigation goes; both shouldOverrideUrlLoading overloads apply the
        // same routing, the WebResourceRequest one on newer WebView versions and the String one on
        // older ones.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts any load whose certificate check fails, so such pages are not
                // shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.logDebug("webview shouldOverrideUrlLoading request.getUrl() -> :" + request.getUrl());
                String url = null;
                // Below Lollipop the URL is not read here and the request falls to default
                // handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                LogUtil.logDebug("webview shouldOverrideUrlLoading:" + url);
                // Routing order: a wtloginmqq URL opens externally and finishes this page; a URL
                // containing mqqwpa opens externally and this page stays; a URL on the base or
                // start host loads in this WebView; anything else goes to ACTION_VIEW. Each branch
                // returns true, so the WebView never navigates on its own once a URL string is
                // known. Example: a link to an unrelated host reaches the last branch and opens in
                // another app.
                if (url.startsWith("wtloginmqq")) {
                    try {
                        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        finish();
                        return true;
                    } catch (Exception e) {
                        ToastUtils.show("请安装QQ");
                    }
                } else if (url.contains("mqqwpa")) {
                    try {
                        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.show("请安装QQ");
                    }
                } else if (isTrustedUrl(url)) {
                    // Loading explicitly and returning true keeps same-host navigation inside this
                    // WebView.
                    webView.loadUrl(url);
                    return true;
                } else {
                    try {
                        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logDebug("webview shouldOverrideUrlLoading url -> :" + url);
                if (url.startsWith("wtloginmqq")) {
                    try {
                        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        finish();
                        return true;
                    } catch (Exception e) {
                        ToastUtils.show("请安装QQ");
                    }
                } else if (url.contains("mqqwpa")) {
                    try {
                        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ToastUtils.show("请安装QQ");
                    }
                } else if (isTrustedUrl(url)) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    try {
                        getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                return true;
            }
        });
        // Registered under the name "android", so page scripts call window.android.closePage() and
        // the other bridge methods.
        webView.addJavascriptInterface(new JavascriptBridge(), "android");
        //支持本地存储
        webView.getSettings().setDomStorageEnabled(true);

        // Replaces any chrome client set earlier; loadWebPage installs its own in its place when
        // it runs.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtil.logDebug("onReceivedTitle:" + title);
                // The page's own title is shown only when the intent supplied no title or an empty
                // one.
                if (TextUtils.isEmpty(titleText)) {
                    WebViewActivity.this.title.setText(title);
                }

                // For type 10, a page titled achivePage hides the status bar placeholder and the
                // title bar.
                if (pageType == 10) {
                    if ("achivePage".equals(title)) {
                        statusBar.setVisibility(View.GONE);
                        layoutTitle.setVisibility(View.GONE);
                    }
                }
            }
        });
        String url = getIntent().getStringExtra("url");

        // app_id is appended only to base-URL addresses that lack one, and never for types 8, 9,
        // 10, 15 or 18. Example: base + "rule.html" becomes base + "rule.html?app_id=" followed by
        // the app_id string resource, while base + "rule.html?a=1" gets "&app_id=" instead.
        if (pageType != 8 &&
                pageType != 9 &&
                pageType != 10 &&
                pageType != 15 &&
                pageType != 18 &&
                url != null && url.contains(ApiClient.getBaseUrl()) && !url.contains("app_id")) {
            url += url.contains("?") ? "&app_id=" : "?app_id=";
            url += getResources().getString(R.string.app_id);
        }
        LogUtil.logDebugWithTag("WebViewActivity", "url: " + url);

        webView.loadUrl(url);

        int websiteType = getIntent().getIntExtra("modelType", 0);
        // modelType 4 reapplies the loadWebPage settings and loads the URL a second time, which
        // also swaps in the file-chooser chrome client.
        if (websiteType == 4) {
            loadWebPage(url);
        }
        if (getIntent().getBooleanExtra("express", false)) {
            // The express flag shifts the web view up by 144 pixels.
            webView.setTranslationY(-144.0f);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.show("未获得拍照权限");
        setWindowAlpha(1.0f);
        imagePopup.dismiss();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openCamera();
        setWindowAlpha(1.0f);
        imagePopup.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        setWindowAlpha(1.0f);
        imagePopup.dismiss();
    }
}
