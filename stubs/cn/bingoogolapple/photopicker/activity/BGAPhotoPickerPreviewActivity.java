// Stand-in for BGAPhotoPicker (cn.bingoogolapple:bga-photopicker), whose AndroidX build is not served
// here: pages through the photos, lets the user tick or untick the one shown, and returns the ticked
// list, with RESULT_OK from the done button and RESULT_CANCELED on back.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Shows the given paths in a PhotoPager starting at the requested position, with a checkbox that
 * shows whether the current photo is in a private copy of the ticked list. Ticking keeps the same
 * limit as the picker grid and shows a toast when the list is full. The done button and back both
 * return the copy and the take-photo flag passed in, differing only in result code, so the caller
 * tells a confirm from a back press by that code alone.
 */
public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> mPreviewPhotos;
    private ArrayList<String> mSelectedPhotos;
    private int mMaxChooseCount;
    private ViewPager mPager;
    private CheckBox mChoose;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPreviewPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPreviewPhotos == null) mPreviewPhotos = new ArrayList<>();
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        // A copy, so that the caller's list is not changed unless a result hands it back.
        mSelectedPhotos = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
        mMaxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPager = PhotoPager.create(this, mPreviewPhotos, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateChoose();
            }
        });
        root.addView(mPager, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        mChoose = new CheckBox(this);
        mChoose.setText("选择");
        mChoose.setOnClickListener(v -> toggleCurrent());
        bar.addView(mChoose, new LinearLayout.LayoutParams(0, -2, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> returnSelected(RESULT_OK));
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        updateChoose();
    }

    private void toggleCurrent() {
        if (mPreviewPhotos.isEmpty()) return;
        String photo = mPreviewPhotos.get(mPager.getCurrentItem());
        if (mSelectedPhotos.contains(photo)) {
            mSelectedPhotos.remove(photo);
        } else if (mSelectedPhotos.size() < mMaxChooseCount) {
            mSelectedPhotos.add(photo);
        } else {
            Toast.makeText(this, "最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        updateChoose();
    }

    private void updateChoose() {
        mChoose.setChecked(!mPreviewPhotos.isEmpty()
                && mSelectedPhotos.contains(mPreviewPhotos.get(mPager.getCurrentItem())));
    }

    @Override
    public void onBackPressed() {
        returnSelected(RESULT_CANCELED);
    }

    private void returnSelected(int resultCode) {
        Intent data = new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, mSelectedPhotos)
                .putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
        setResult(resultCode, data);
        finish();
    }

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            mIntent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
