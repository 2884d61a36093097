/*
 * Fills the about screen once its views are ready: the back control acts like the system back key,
 * and the version label reads the app's name string, one space, then the build's version name.
 */
package com.drabenix.wawaji.activities;

import android.widget.TextView;

import com.drabenix.zww.BuildConfig;
import com.drabenix.zww.R;

/**
 * About the app, opened from the settings: its name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onViewReady() {
        // Runs the base class's view setup first, then wires this screen's own views.
        super.onViewReady();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }
}
