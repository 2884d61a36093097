/*
 * Lets the user write a short text and pick up to nine photos. It then compresses and uploads the
 * photos one at a time and posts them with the text as a timeline entry. Photos live in the
 * nine-grid layout, and selectedPhotos is re-read from the grid after each add, delete, reorder or
 * picker result. Submitting calls compressAndUpload for index 0. Each finished upload passes
 * through CompressedImageConsumer, UploadTokenCallback and UploadResultListener, appends a URL to
 * uploadedUrls and calls compressAndUpload for the next index; after the last one, publishTimeline
 * sends the post. When started with an imgPath extra, that image is preloaded, the post is sent
 * with type 1 and a coin reward from the response is applied.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.drabenix.wawaji.databinding.ActivityAddPlayerShowBinding;
import com.drabenix.wawaji.fragments.CancelEditDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.TimelineCreateResp;
import com.drabenix.wawaji.utils.CloseActivityEvent;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.FinishEvent;
import com.drabenix.wawaji.utils.PermissionHelper;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.wawaji.widget.ImageCompressor;
import com.drabenix.zww.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddPlayerShowActivity extends BaseActivity<ActivityAddPlayerShowBinding> implements EasyPermissions.PermissionCallbacks {
    private BGASortableNinePhotoLayout photoLayout; //九宫格
    /**
     * Built once in onViewReady and removed in onDestroy, so this same instance must be kept for
     * the removal to match.
     */
    private TextWatcher contentWatcher;

    /**
     * Local paths in grid order. It is replaced by photoLayout.getData() whenever the grid
     * changes, and CompressedImageConsumer reads it.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Access URLs in upload order. It is cleared when a run starts at index 0 and filled by
     * UploadResultListener, so publishTimeline must only run after the last upload succeeds.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Path from the imgPath extra. When non-empty it changes the post type, the hint, the preview
     * mode and whether a coin reward is applied.
     */
    private String imagePath;

    /**
     * Opens the screen with one preloaded image, whose path onViewReady reads back from the
     * imgPath extra.
     */
    public static void startWithImage(Context context, String path) {
        Intent intent = new Intent(context, AddPlayerShowActivity.class);
        intent.putExtra("imgPath", path);
        context.startActivity(intent);
    }

    //启动此activity
    public static void startForResult(Fragment fromFrgament, int requestCode) {
        Intent intent = new Intent(fromFrgament.getContext(), AddPlayerShowActivity.class);
        fromFrgament.startActivityForResult(intent, requestCode);
    }

    /**
     * Compresses files[index] off the main thread, then hands the result to
     * CompressedImageConsumer. That consumer uploads the file and, through UploadResultListener,
     * calls this method again with index + 1, so photos go up strictly one after another. A
     * compression failure reaches callback.onUploadFailed and ends the run.
     */
    @SuppressLint("CheckResult")
    final void compressAndUpload(final ArrayList<String> files, final int index, final UploadCallback callback) {
        // Starting at index 0 discards URLs from an earlier run, for example after a failed
        // attempt is submitted again.
        if (index == 0) {
            uploadedUrls.clear();
        }
        if (index > files.size()) {
            return;
        }
        String path = files.get(index);
        ImageCompressor compressor = new ImageCompressor(this);

        // A non-null path gets 1500 as both the height and the width bound; output is JPEG at
        // quality 75.
        compressor.setMaxHeight(path == null ? 1000.0f : 1500.0f);
        compressor.setMaxWidth(path != null ? 1500.0f : 1000.0f);
        compressor.setQuality(75);
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);


        // Compression runs on the io scheduler, and CompressedImageConsumer runs on the main
        // thread.
        compressor.compressToFileAsync(new File(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressedImageConsumer(this, callback, index, files), new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // error handling
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onUploadFailed("上传图片失败");
                        }
                    }
                });
    }

    /**
     * EasyPermissions calls this again for request code 1 once its permissions are granted.
     * PermissionHelper's listener opens the picker when it reports a grant.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        List<String> permissions = new ArrayList<>();

        PermissionHelper.setOnPermissionListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                openPhotoPicker();
            }
        });
        PermissionHelper.checkAndRequest(this,
                PermissionHelper.PermissionType.PLAYER_SHOW,
                "我们需要您授予存储权限，用于选取图片发表玩家秀",
                "我知道了", "",
                // 相机和存储权限相关文案
                "需要获得拍摄照片权限以上传照片到玩家秀",
                "未获取到相机和存储权限",
                "无法正常使用相机和存储功能，请在应用设置中打开相机和存储权限",
                "立即开启",
                "拒绝",
                Manifest.permission.CAMERA);
    }

    private void openPhotoPicker() {
        // Photos taken with the camera from inside the picker are stored in a wawa folder on
        // external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "wawa");


        BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
        photoPickerIntentBuilder.cameraFileDir(takePhotoDir);
        // Only free slots can be chosen: with 3 photos already in the grid of 9, the picker allows
        // 6 more.
        photoPickerIntentBuilder.maxChooseCount(photoLayout.getMaxItemCount() - photoLayout.getItemCount());
        // The cast selects the ArrayList overload for the null argument, so no photos start out
        // selected.
        photoPickerIntentBuilder.selectedPhotos((ArrayList<String>) null);
        photoPickerIntentBuilder.pauseOnScroll(false);
        Intent photoPickerIntent = photoPickerIntentBuilder.build();
        // Request code 1 is handled in onActivityResult, which appends the chosen photos to the
        // grid.
        startActivityForResult(photoPickerIntent, 1);
    }

    /**
     * Sends the post after all uploads. Type is 1 when the screen began with an image and 0
     * otherwise, desc is the typed text and imgs holds the uploaded URLs. The whole timeline
     * object is wrapped with the user token into a JSON body.
     */
    private void publishTimeline() {
        JSONObject timeline = DataUtil.buildShuffledJson(
                new String[]{"type", "desc", "imgs", "flag", "status"},
                new Object[]{!TextUtils.isEmpty(
                        imagePath) ? 1 : 0, getBinding().etContent.getText().toString(), uploadedUrls, 0, 1}
        );

        JSONObject paramsObject = DataUtil.buildShuffledJson(
                new String[]{"token", "timeline"},
                new Object[]{UserUtils.getToken(), timeline}
        );
        RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, paramsObject.toString());


        ApiClient2.getApi().createTimeline(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<TimelineCreateResp>() {
                    @Override
                    public void onNext(@NonNull TimelineCreateResp resp) {
                        super.onNext(resp);
                        // The progress shown by onSubmitClicked is dismissed on every outcome: ok,
                        // not ok or error.
                        if (resp.isOk()) {
                            dismissLoading();
                            ToastUtils.show("玩家秀发表成功");
                            // A reward is paid only for an image-started post whose response
                            // carries bill.other. Its coins are added to both the coin and the
                            // expiring-coin balance; for a 10-coin reward, balances of 100 and 0
                            // become 110 and 10. In this branch the activity stays open behind the
                            // result dialog.
                            if (!TextUtils.isEmpty(imagePath) && resp.getTimeline() != null && resp.getTimeline()
                                    .getBill() != null && resp.getTimeline()
                                    .getBill()
                                    .getOther() != null) {
                                UserUtils.setCoins(UserUtils.getCoins() + resp.getTimeline()
                                        .getBill()
                                        .getOther()
                                        .getCoins());
                                UserUtils.setExpireCoins(UserUtils.getExpireCoins() + resp.getTimeline()
                                        .getBill()
                                        .getOther()
                                        .getCoins());
                                LuckyTableResultDialogFragment.newInstance("发表成功，获得" + resp.getTimeline()
                                        .getBill()
                                        .getOther()
                                        .getCoins() + "金币", "赠送的金币将在今天24点失效", null)
                                        .show(getSupportFragmentManager(), "LuckyTableResultDialogFragment");
                            } else {
                                // Without a reward the screen closes right away.
                                finish();
                            }
                        } else {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        super.onError(e);

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered through addDisposable, the same way UploadTokenCallback
                        // registers its credential request.
                        addDisposable(d);
                    }
                });
    }


    /**
     * Bound to the layout through setHandlers in onViewReady.
     */
    public class ClickHandler {
        public void onBackClicked(View view) {
            onBackPressed();
        }

        public void onSubmitClicked(View view) {
            // At least one photo is required, so text alone is never posted.
            if (selectedPhotos.isEmpty()) {
                ToastUtils.show("请至少添加一张图片");
                return;
            }
            // This progress is dismissed by onUploadFailed or by the publish response.
            showProgress("", false);
            compressAndUpload(selectedPhotos, 0, new UploadCallback() {
                @Override
                public void onItemUploaded(int index) {

                }

                @Override
                public void onUploadFailed(String message) {
                    // runOnUiThread runs at once on the main thread and posts otherwise, so
                    // failures reported from the upload listeners still reach the views on the
                    // main thread.
                    AddPlayerShowActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            ToastUtils.show(message);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // Reached from UploadResultListener after the last index. The URL list is only
                    // logged here before publishing.
                    StringBuilder urlList = new StringBuilder();
                    for (String url : uploadedUrls) {
                        urlList.append("\n").append(url);
                    }

                    LogUtil.logDebug("onUploadedSucess:" + urlList.toString());
                    publishTimeline();
                }

            });
        }
    }


    @Override
    protected String getPageName() {
        return "AddPlayerShowActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_player_show;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Must be read before initPhotoLayout, which preloads this image, and before the hint
        // check below.
        imagePath = getIntent().getStringExtra("imgPath");
        setLightStatusBar();
        getBinding().setHandlers(new ClickHandler());

        // The watcher is built once so that onDestroy can remove the very instance that was added.
        if (contentWatcher == null) {


            contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When the text wraps past maxLines, the last character is dropped. setText
                    // fires this watcher again, so it keeps trimming one character at a time until
                    // the text fits.
                    if (getBinding().etContent.getLineCount() > getBinding().etContent.getMaxLines()) {
                        String str = getBinding().etContent.getText().toString();
                        String content = str.substring(0, str.length() - 1);
                        getBinding().etContent.setText(content);
                        //光标定位
                        getBinding().etContent.setSelection(getBinding().etContent.getText().length());
                    }
                    // Shows the current length against 140; for example, 35 characters display as
                    // 35/140字.
                    getBinding().tvInputCount.setText(getBinding().etContent.getText().toString()
                            .length() + "/140字");
                }
            };
        }
        getBinding().etContent.addTextChangedListener(contentWatcher);
        // Image-started posts get a hint about the coin reward that publishTimeline applies.
        if (!TextUtils.isEmpty(imagePath)) {
            getBinding().etContent.setHint("请输入您的评价和感想（发帖可获得10金币，每日仅限一次。被小抓选为推荐可再获得50金币）");
        }

        initPhotoLayout();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @OnClick(R.id.layout_back)
        //onClick-方法注册点击事件
    void back() {
        onBackPressed();
    }


    public void initPhotoLayout() {
        photoLayout = findViewById(R.id.snpl_moment_add_photos);

        // Allows at most 9 photos. The grid is editable and reorderable, and its plus cell starts
        // the permission check and then the picker.
        photoLayout.setMaxItemCount(9);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(true);
        photoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                choicePhotoWrapper();
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                ArrayList<String> models) {


                Intent photoPickerPreviewIntent;
                // An image-started screen previews with the plain viewer and no selection, and
                // onActivityResult ignores its result. Otherwise the picker preview lets the user
                // change the selection, up to 9 photos.
                if (!TextUtils.isEmpty(imagePath)) {
                    BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(getActivityContext());

                    builder.previewPhotos(models);

                    builder.currentPosition(position);
                    photoPickerPreviewIntent = builder.build();

                } else {

                    BGAPhotoPickerPreviewActivity.IntentBuilder builder = new BGAPhotoPickerPreviewActivity.IntentBuilder(AddPlayerShowActivity.this);

                    builder.previewPhotos(models);
                    builder.selectedPhotos(models);
                    builder.maxChooseCount(photoLayout.getMaxItemCount()); // 整个图片选择界面最多支持挑选多少张

                    builder.currentPosition(position); // 当前预览图片的索引

                    builder.isFromTakePhoto(false);
                    photoPickerPreviewIntent = builder.build();
                }
                // Request code 2 is handled in onActivityResult, which replaces the grid data.
                startActivityForResult(photoPickerPreviewIntent, 2);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                ArrayList<String> models) {
                // selectedPhotos is re-read after the removal so that the submit check and the
                // upload see the current grid.
                photoLayout.removeItem(position);
                selectedPhotos = photoLayout.getData();
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition,
                                ArrayList<String> models) {
                selectedPhotos = photoLayout.getData();
            }
        });
        // The preloaded image goes into both selectedPhotos and the grid so that they start out
        // equal.
        if (!TextUtils.isEmpty(imagePath)) {
            selectedPhotos.add(imagePath);
            photoLayout.addLastItem(imagePath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only on RESULT_OK. Preview results replace the grid whenever
        // data is present, whatever the result code.
        if (resultCode == RESULT_OK && requestCode == 1) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == 2) {
            if (data == null) {
                return;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                return;
            }
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else {
            // Any other request returns without re-reading selectedPhotos.
            return;
        }
        selectedPhotos = photoLayout.getData();
    }

    @Override
    public void onBackPressed() {
        // With no text and no photos the screen closes at once; otherwise CancelEditDialogFragment
        // asks first.
        if (TextUtils.isEmpty(getBinding().etContent.getText()
                .toString()) && selectedPhotos.isEmpty()) {
            super.onBackPressed();
        } else {
            CancelEditDialogFragment.newInstance().show(getSupportFragmentManager(), "CancelEditDialogFragment");
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is detached using the instance kept in contentWatcher.
        getBinding().etContent.removeTextChangedListener(contentWatcher);
        super.onDestroy();
    }

    /**
     * Either event finishes the screen; the reward branch of publishTimeline does not finish it on
     * its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(CloseActivityEvent event) {
        this.finish();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only request code 1, the photo-picker permission, gets a message.
        if (requestCode == 1) {
            ToastUtils.show("未获得拍照权限，无法通过拍照发送玩家秀");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant opens the picker, whatever the request code.
        openPhotoPicker();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerShowSuccessEvent(FinishEvent event) {
        this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions call onPermissionsGranted, onPermissionsDenied and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Reports the progress of an upload run: onItemUploaded after each photo but the last,
     * onSuccess after the last, and onUploadFailed once the run stops.
     */
    public interface UploadCallback {
        void onItemUploaded(int index);

        void onUploadFailed(String message);

        void onSuccess();
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }
}
