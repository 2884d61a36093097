/*
 * Lets the signed-in user change their avatar and nickname, and shows their phone-binding state
 * and how many edits they have left this month. A new avatar goes through camera or gallery, then
 * CropImageActivity, then a QR check, a downscale and a JPEG save to avatarFile. On save, a
 * changed avatar is uploaded to object storage with temporary credentials and its URL is submitted
 * together with the nickname; a nickname-only change is submitted directly. avatarChanged,
 * avatarFile and forbiddenWords carry state between the picker callbacks, the save button and the
 * back button. Results from the picker and crop steps are told apart by request codes 1 to 3, and
 * 1 and 2 also mean camera and gallery for the permission helpers.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.ModifyCountResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.CosClientHolder;
import com.drabenix.wawaji.utils.DateTimeUtil;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogHelper;
import com.drabenix.wawaji.utils.CommonUtil;
import com.drabenix.wawaji.utils.EventTracker;
import com.drabenix.wawaji.utils.KeyboardUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.PermissionHelper;
import com.drabenix.wawaji.utils.Placeholder;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.utils.qrcode.QrCodeUtils;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ChangeInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_count_desc)
    TextView tvCountDesc;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.portrait_layout)
    LinearLayout portraitLayout;

    @BindView(R.id.portrait)
    CircleImageView portrait;

    @BindView(R.id.nickname)
    EditText nickname;

    @BindView(R.id.tv_link_phone)
    TextView tvLinkPhone;

    @BindView(R.id.btn_link_phone)
    TextView btnLinkPhone;

    /**
     * Compressed, cropped avatar written by the crop result; save() uploads it only if it still
     * exists on disk.
     */
    private File avatarFile;

    /**
     * Nickname blacklist filled asynchronously from onCreate; until that read delivers, the list
     * is empty and save() lets every nickname through.
     */
    private List<String> forbiddenWords = new ArrayList<>();

    /**
     * Set when a cropped avatar is saved and cleared only after a successful submit, so it drives
     * both the unsaved-changes prompt and the no-change toast.
     */
    private boolean avatarChanged = false;

    /**
     * Started for a result so the calling fragment receives the RESULT_OK that onBackPressed sets,
     * under the caller's own request code.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent target = new Intent(fragment.getContext(), ChangeInfoActivity.class);
        fragment.startActivityForResult(target, requestCode);
    }

    @Override
    protected String getPageName() {
        return "EditInfo";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @OnClick(R.id.btn_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_link_phone)
    void linkPhone() {
        EventTracker.reportTryBindPhone();

        LinkPhoneDialog d = LinkPhoneDialog.newInstance();
        d.show(getSupportFragmentManager(), "LinkPhoneDialog");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sends avatar URL, nickname and user id nested under a "user" object next to the token. On
     * success the values the server returns, not the ones sent, are stored locally, and the
     * remaining-edit count is fetched again because a successful edit uses one up.
     */
    private void submitUserInfo(String avatar, String nickname) {
        JSONObject user = DataUtil.buildShuffledJson(new String[]{"avatar", "nickname", "_id"},
                new Object[]{avatar, nickname, UserUtils.getId()});

        JSONObject params = DataUtil.buildShuffledJson(new String[]{"token", "user"},
                new Object[]{UserUtils.getToken(), user});
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, params.toString());
        ApiClient2.getService().postBody(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            ToastUtils.show("修改成功");
                            // Clearing the flag lets the user leave without the discard prompt
                            // once the avatar has been accepted.
                            avatarChanged = false;
                            UserUtils.setPortrait(resp.getUser().getAvatar());
                            UserUtils.setNickname(resp.getUser().getNickname());
                            refreshModifyCount();
                        }
                    }


                });
    }

    /**
     * Two-stage upload: first asks the server for temporary storage credentials, region and
     * bucket, then builds the storage client from them and uploads the file under its own name as
     * the object key.
     */
    private void uploadAvatar(File file) {
        ApiClient2.uploadFileXml(UserUtils.getToken(),
                file.getName(),
                1, new ResponseObserver<UploadFileXmlResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UploadFileXmlResp resp) {
                        super.onNext(resp);
                        // Only code 0 continues; any other code ends the flow with no upload and
                        // no message from this method.
                        if (resp.getCode() == 0) {
                            String tmpSecretId = resp.getResult().getCredentials().getTmpSecretId();
                            String tmpSecretKey = resp.getResult().getCredentials().getTmpSecretKey();
                            String sessionToken = resp.getResult().getCredentials().getSessionToken();
                            Long expiredTime = resp.getResult().getExpiredTime();
                            Long startTime = resp.getResult().getStartTime();
                            // The client is initialised anew for each upload because the
                            // credentials are temporary and carry their own start and expiry
                            // times.
                            CosClientHolder.init(ChangeInfoActivity.this, resp.getResult().getRegion(), tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);
                            TransferConfig config = new TransferConfig.Builder().build();
                            TransferManager transferManager = new TransferManager(CosClientHolder.cosService, config);
                            COSXMLTask task = transferManager.upload(resp.getResult().getBucketAndAppid(), file.getName(), file.getAbsolutePath(), null);
                            task.setCosXmlProgressListener(new CosXmlProgressListener() {

                                @Override
                                public void onProgress(long progress, long max) {
                                }
                            });
                            task.setTransferStateListener(new TransferStateListener() {
                                @Override
                                public void onStateChanged(TransferState state) {

                                }
                            });
                            task.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    COSXMLUploadTask.COSXMLUploadTaskResult r = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                    // The cast is done before the null check, so r is the same
                                    // object as result and the check only guards against a null
                                    // result.
                                    if (result != null && r != null) {
                                        // The local JPEG is removed once the storage copy exists;
                                        // a later save without a new crop then falls through to
                                        // the nickname-only branch.
                                        file.delete();
                                        // Storage callbacks are not assumed to run on the main
                                        // thread, so view access and the follow-up request are
                                        // posted to it.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Glide.with(ChangeInfoActivity.this).load(r.accessUrl).into(portrait);
                                                String currentName = nickname.getText().toString();
                                                String originName = UserUtils.getNickname();
                                                // Passing null for an unchanged nickname sends only
                                                // the avatar; for example, with a stored name "Tom"
                                                // and a field still reading "Tom", the nickname
                                                // argument is null.
                                                submitUserInfo(r.accessUrl, originName.equals(currentName) ? null : currentName);
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                                    runOnUiThread(() -> ToastUtils.show("头像上传失败，请重试"));
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Registers a listener that opens the gallery once read access is granted, then lets
     * PermissionHelper show the rationale and request flow with the given dialog texts.
     */
    private void requestGalleryPermission(int requestSource) {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};

        // The listener is set before checkAndRequest so it is in place when the grant arrives;
        // setting it again replaces the camera listener, if any.
        PermissionHelper.setOnPermissionListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                launchImageSource(requestSource);
            }
        });
        PermissionHelper.checkAndRequest(this,
                PermissionHelper.PermissionType.CHANGE_USER_PORTRAIT,
                "“抓娃娃大玩家”需要您授予读取设备相册权限，用于更换头像。不授权该权限不影响App其他功能使用。",
                "我知道了", "",
                "“抓娃娃大玩家”需要您授予读取设备相册权限，用于更换头像。不授权该权限不影响App其他功能使用。",
                "读写存储权限申请",
                "“抓娃娃大玩家”需要您授予读取设备相册权限，用于更换头像。不授权该权限不影响App其他功能使用。",
                "立即开启", "拒绝",
                perms);
    }

    /**
     * Same flow as the gallery request but for the CAMERA permission, ending in openCamera through
     * launchImageSource.
     */
    private void requestCameraPermission(int requestSource) {
        String[] perms = {"android.permission.CAMERA"};
        PermissionHelper.setOnPermissionListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                launchImageSource(requestSource);
            }
        });
        PermissionHelper.checkAndRequest(this,
                PermissionHelper.PermissionType.CHANGE_USER_PORTRAIT,
                "“抓娃娃大玩家”需要您授予相机权限，用于拍照作为头像。不授权该权限不影响App其他功能使用。",
                "我知道了", "",
                "“抓娃娃大玩家”需要您授予相机权限，用于拍照作为头像。不授权该权限不影响App其他功能使用。",
                "相机权限申请",
                "“抓娃娃大玩家”需要您授予相机权限，用于拍照作为头像。不授权该权限不影响App其他功能使用。",
                "立即开启", "拒绝",
                perms);
    }

    /**
     * 1 selects the camera and any other value the gallery, matching the arguments passed from the
     * portrait popup menu.
     */
    private void launchImageSource(int requestSource) {
        if (requestSource == 1) {// camera
            openCamera();
        } else {// gallery
            openGallery();
        }
    }

    Uri cameraImageUri;
    /**
     * Kept so the raw photo can be deleted once the cropped copy has been saved.
     */
    File captureFile;

    /**
     * Creates a uniquely named file in the app's own Pictures directory and records its URI;
     * returns null if the file cannot be created.
     */
    private File createTempImageFile() {
        try {
            File tempFile = File.createTempFile("b-cache", ".jpg", this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            cameraImageUri = Uri.fromFile(tempFile);
            return tempFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = createTempImageFile();
        captureFile = file;
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        // startActivityForResult throws when no app can handle image capture, which is reported
        // here as a toast instead of a crash.
        try {
            startActivityForResult(cameraIntent, 1);
        } catch (Exception e) {
            ToastUtils.show("没有安装相机");
        }
    }

    /**
     * Asks any image picker for one image from shared storage; its result arrives under request
     * code 2.
     */
    private void openGallery() {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(pickIntent, 2);
    }

    /**
     * Drives the picker chain: camera (1) and gallery (2) both feed the crop screen, and the crop
     * result (3) becomes the pending avatar. Each step is skipped when the user cancels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://camera
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.setData(cameraImageUri);
                    startActivityForResult(intent, 3);
                }
                break;
            case 2:// gallery
                if (resultCode != RESULT_CANCELED) {
                    // The picker returns the chosen image's URI in the result intent, which is
                    // passed straight to the crop screen.
                    Uri imageUri = data.getData();
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.setData(imageUri);
                    startActivityForResult(intent, 3);
                }
                break;
            case 3://crop
                if (resultCode != RESULT_CANCELED) {
                    // The crop screen's result URI is read as a file path and decoded from disk.
                    String uri = data.getData().getPath();
                    Bitmap tem = BitmapFactory.decodeFile(uri);
                    // An image containing a QR code is rejected before anything is saved, so
                    // avatarChanged and avatarFile keep their previous values.
                    if (QrCodeUtils.hasQrCode(tem)) {
                        ToastUtils.show("头像不能为二维码！");
                        return;
                    }
                    // Only the width is tested and both sides are set to 640 whatever the source
                    // height; a 1080 by 1080 crop becomes 640 by 640, while a 600-wide one is kept
                    // as is.
                    if (tem.getWidth() > 640) {
                        tem = Bitmap.createScaledBitmap(tem, 640, 640, false);
                    }
                    // The name combines user id and current time, so each crop writes a new file
                    // rather than overwriting an earlier one.
                    avatarFile = new File(getExternalFilesDir(null), "avatar_" + UserUtils.getId() + "_" + DateTimeUtil.formatNow() + "_android.jpg");
                    DensityUtils.saveBitmap(tem, avatarFile, Bitmap.CompressFormat.JPEG, 60, true);
                    avatarChanged = true;
                    // The raw camera photo is no longer needed once the compressed copy exists;
                    // after a gallery pick, captureFile is null or an earlier leftover.
                    if (captureFile != null && captureFile.exists()) {
                        captureFile.delete();
                    }
                    Glide.with(this).load(avatarFile).into(portrait);
                }
                break;
            case 4://nickname
                Application application = WaApplication.getInstance();
                // A result code of 0 equals RESULT_CANCELED and is shown as a failed edit; any
                // other code reloads the stored nickname into the field.
                if (resultCode == 0) {
                    ToastUtils.show(application.getString(R.string.edit_failed), Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(application.getString(R.string.edit_success), Toast.LENGTH_SHORT);
                    nickname.setText(UserUtils.getNickname());
                }
                break;
        }
    }

    /**
     * Compares the raw field text, untrimmed, with the stored nickname. Both leaving directly and
     * confirming the discard dialog report RESULT_OK to the caller.
     */
    @Override
    public void onBackPressed() {
        if (nickname.getText().toString().equals(UserUtils.getNickname()) && !avatarChanged) {
            setResult(RESULT_OK);
            super.onBackPressed();
        } else {
            DialogHelper.buildConfirmDialog(this, "提示", "用户信息已经修改，确认放弃保存并返回？", (dialog, which) -> {
                ChangeInfoActivity.this.setResult(RESULT_OK);
                ChangeInfoActivity.super.onBackPressed();
            }).create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        // Display metrics are refreshed from this window before any layout work that may depend on
        // them.
        WaApplication.getInstance().setDisplayMetrics(this.getWindowManager().getDefaultDisplay());
        Glide.with(this).load(UserUtils.getPortrait()).into(portrait);
        nickname.setText(UserUtils.getNickname());
        updateLinkPhoneState();
        refreshModifyCount();
        // The bonus label is shown only when a first-binding reward is configured and no phone is
        // linked yet.
        if (AppPrefs.getPreset().getFirstBindingCoins() != 0 && TextUtils.isEmpty(UserUtils.getMobile())) {
            tvLinkPhone.setText("绑定手机 (+" + AppPrefs.getPreset().getFirstBindingCoins() + "币)");
        }
        // The blacklist is read off the main thread and replaces forbiddenWords wholesale when the
        // read finishes.
        new CommonUtil.ExcelReadTask(new CommonUtil.ReadCallback() {
            @Override
            public void onResult(ArrayList<String> arrayList) {
                forbiddenWords = arrayList;
            }
        }).execute("ShieldedThesaurus.xls");
    }

    /**
     * With no phone linked, the button is an active "bind" button. Otherwise it is disabled and
     * grey, showing the number with its middle masked.
     */
    private void updateLinkPhoneState() {
        if (TextUtils.isEmpty(UserUtils.getMobile())) {
            btnLinkPhone.setText("绑定");
            btnLinkPhone.setEnabled(true);
            btnLinkPhone.setBackgroundResource(R.drawable.primary_round_link_phone);
            btnLinkPhone.setTextSize(10);
            btnLinkPhone.setTextColor(Color.BLACK);
        } else {
            String mobile = UserUtils.getMobile();
            try {
                // Keeps the first three and last four of an 11-digit number, for example
                // 01234567890 becomes 012****7890; a shorter number throws here and the button
                // text is left unchanged.
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
                btnLinkPhone.setText(mobile);
            } catch (Exception e) {
            }
            btnLinkPhone.setEnabled(false);
            btnLinkPhone.setBackgroundResource(0);
            btnLinkPhone.setTextSize(12);
            btnLinkPhone.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread whenever a Placeholder event is posted, for example after the
     * link-phone dialog finishes, so the button reflects the new mobile number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileUpdate(Placeholder p) {
        updateLinkPhoneState();
    }

    /**
     * If both permissions are denied, the camera message wins; denials of any other permission
     * show nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String tip = "";
        if (perms.contains("android.permission.CAMERA")) {
            tip = "未获得拍照权限，无法通过拍照获取头像";
        } else if (perms.contains("android.permission.READ_EXTERNAL_STORAGE")) {
            tip = "未获得相册权限，无法打开相册选择头像";
        } else {
            return;
        }
        ToastUtils.show(tip);
    }

    /**
     * Opens the matching source directly when EasyPermissions reports a grant, alongside the
     * PermissionHelper listener path.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (perms.contains("android.permission.CAMERA")) {// camera
            openCamera();
        } else if (perms.contains("android.permission.READ_EXTERNAL_STORAGE")) {// gallery
            openGallery();
        }
    }

    /**
     * Forwarding to EasyPermissions is what triggers onPermissionsGranted and onPermissionsDenied
     * in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.logDebugWithTag("ChangeInfoActivity", "onRequestPermissionsResult: ");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Fetches how many avatar and nickname edits remain this month; called on open and after each
     * successful submit. The text is left unchanged when the response is not OK or has no result.
     */
    private void refreshModifyCount() {
        ApiClient2.modifyCount(new ResponseObserver<ModifyCountResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                getDisposables().add(d);
            }

            @Override
            public void onNext(ModifyCountResp resp) {
                super.onNext(resp);
                if (resp.isOk()) {
                    if (resp.getResult() != null) {
                        tvCountDesc.setText("头像昵称本月剩余修改次数" + resp.getResult().count + "次");
                    }
                }
            }
        });
    }

    /**
     * Validates the trimmed nickname, then picks one of three paths: nothing changed, upload
     * avatar then submit, or submit the nickname only.
     */
    @OnClick(R.id.btn_save)
    void save() {
        String nameToShow = "";
        if (TextUtils.isEmpty(nickname.getText().toString().trim())) {
            nameToShow = "昵称不能为空";
            ToastUtils.show(nameToShow);
            return;
        }
        // Substring match, so a blocked word anywhere in the nickname rejects it; for example, a
        // blocked "ab" also rejects "xaby".
        for (String string : forbiddenWords) {
            if (nickname.getText().toString().trim().contains(string)) {
                nameToShow = "违规昵称，请修改";
                ToastUtils.show(nameToShow);
                return;
            }
        }
        KeyboardUtils.hideKeyboard(nickname);
        // The no-change test uses the untrimmed text, so a name that differs only by trailing
        // spaces counts as changed and is submitted as typed.
        if (!avatarChanged && nickname.getText().toString()
                .equals(UserUtils.getNickname())) {
            ToastUtils.show("个人资料未修改，未使用修改次数。");
        } else if (avatarFile != null && avatarFile.exists()) {
            uploadAvatar(avatarFile);
        } else {
            submitUserInfo(null, nickname.getText().toString());
        }
    }

    /**
     * Anchors the camera/gallery menu to the portrait; each choice asks for its permission first
     * and passes the source code on to launchImageSource.
     */
    @OnClick(R.id.portrait_layout)
    void setPortraitLayout() {
        PopupMenu popupMenu = new PopupMenu(this, portrait);
        popupMenu.inflate(R.menu.menu_change_portrait);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_camera://camera
                        requestCameraPermission(1);
                        break;
                    case R.id.action_photo://photo
                        requestGalleryPermission(2);
                        break;
                }
                // Returning false reports the click as not consumed; the chosen action has already
                // been started by then.
                return false;
            }
        });
        popupMenu.show();
    }
}
