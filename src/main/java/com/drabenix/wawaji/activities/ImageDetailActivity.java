/*
 * Shows one image, loaded from the url extra, with a shared-element transition from the screen
 * that opened it. start puts the url into the intent and tags the tapped view with the name
 * "image". onCreate gives its own ImageView the same transition name so the two are paired, then
 * loads the url with Glide. The back view goes through onBackPressed.
 */
package com.drabenix.wawaji.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nodemedia.R;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.WaApplication;

public class ImageDetailActivity extends BaseActivity {
    private String imageUrl;
    @BindView(R.id.image)
    ImageView image;

    /**
     * view is the image the user tapped in activity, and its bounds are where the enter animation
     * starts.
     */
    public static void start(Activity activity, ImageView view, String url) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        intent.putExtra("url", url);
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "image");
        ContextCompat.startActivity(activity, intent, activityOptions.toBundle());
    }

    @Override
    protected String getPageName() {
        return "ImageDetailActivity";
    }

    @Override
    protected int getLayoutId() {
        return com.drabenix.zww.R.layout.activity_image_detail;
    }

    @OnClick(com.drabenix.zww.R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WaApplication waApplication = WaApplication.getInstance();
        waApplication.setDisplayMetrics(getWindowManager().getDefaultDisplay());

        setLightStatusBar();

        // Must match the name passed in start, otherwise no view is paired and the image appears
        // without the transition.
        ViewCompat.setTransitionName(image, "image");
        imageUrl = getIntent().getStringExtra("url");

        // A missing url extra leaves imageUrl null, and that value is passed to Glide as it is.
        Glide.with(image).load(imageUrl).into(image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
