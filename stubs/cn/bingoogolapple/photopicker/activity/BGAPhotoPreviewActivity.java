// Stand-in for BGAPhotoPicker (cn.bingoogolapple:bga-photopicker), whose AndroidX build is not served
// here: pages through one or more photos; with a save folder it offers to save the one shown there.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

/**
 * Shows the preview list, or the single photo path when no list is given, in a PhotoPager. A save
 * folder in the intent adds a button that downloads the current photo through the plugged-in
 * loader and writes it there as a PNG named by the hex hash of its path. Saving the same path
 * twice therefore overwrites one file, and with no loader set the button does nothing.
 */
public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_SAVE_PHOTO_DIR = "EXTRA_SAVE_PHOTO_DIR";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> mPhotos;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
            String photo = intent.getStringExtra(EXTRA_PHOTO_PATH);
            if (photo != null) mPhotos.add(photo);
        }
        final File saveDir = (File) intent.getSerializableExtra(EXTRA_SAVE_PHOTO_DIR);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPager = PhotoPager.create(this, mPhotos, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0));
        root.addView(mPager, new LinearLayout.LayoutParams(-1, 0, 1));
        if (saveDir != null) {
            Button save = new Button(this);
            save.setText("保存图片");
            save.setOnClickListener(v -> save(saveDir));
            root.addView(save, new LinearLayout.LayoutParams(-1, -2));
        }
        setContentView(root);
    }

    private void save(final File saveDir) {
        if (mPhotos.isEmpty()) return;
        BGAImage.download(mPhotos.get(mPager.getCurrentItem()), new BGAImageLoader.DownloadDelegate() {
            @Override
            public void onSuccess(String path, Bitmap bitmap) {
                File file = new File(saveDir, Integer.toHexString(path.hashCode()) + ".png");
                saveDir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Toast.makeText(BGAPhotoPreviewActivity.this, "已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    onFailed(path);
                }
            }

            @Override
            public void onFailed(String path) {
                Toast.makeText(BGAPhotoPreviewActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File saveImgDir) {
            mIntent.putExtra(EXTRA_SAVE_PHOTO_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder previewPhoto(String photoPath) {
            mIntent.putExtra(EXTRA_PHOTO_PATH, photoPath);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
