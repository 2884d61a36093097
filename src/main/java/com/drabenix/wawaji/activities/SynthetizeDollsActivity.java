/*
 * Shows the doll-synthesis screen by hosting a SynthetizeDollsFragment in the frame container of
 * the activity_synthetize_eggs layout, under a fixed title text. onViewReady runs once the views
 * are bound, so title is usable there, and it makes sure exactly one fragment sits in the
 * container. The back button closes the screen, and the rule button opens WebViewActivity on the
 * model page with the user token and app id.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.R;

import com.drabenix.wawaji.fragments.SynthetizeDollsFragment;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.UserUtils;

public class SynthetizeDollsActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SynthetizeDollsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "SynthetizeDollsActivity";
    }

    /**
     * The title is resolved through butterknife.R.id.title, and every other id through
     * com.drabenix.zww.R.
     */
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return com.drabenix.zww.R.layout.activity_synthetize_eggs;
    }

    private SynthetizeDollsFragment dollsFragment;

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();
        // The title comes from a hard-coded string here, not from a string resource.
        title.setText("合成娃娃");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A restored fragment is reused; a new one is created and added only when none exists.
        dollsFragment = (SynthetizeDollsFragment) fragmentManager.findFragmentById(com.drabenix.zww.R.id.frame);
        if (dollsFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            dollsFragment = new SynthetizeDollsFragment();
            transaction.add(com.drabenix.zww.R.id.frame, dollsFragment);
            transaction.commit();
        }

    }

    @OnClick(com.drabenix.zww.R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(com.drabenix.zww.R.id.rule)
    void rule() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(com.drabenix.zww.R.string.dolls_can_level_up));
        // The result is the base URL followed directly by doc/model.html?token=T&app_id=A, where T
        // is the current token and A is the app_id string resource.
        intent.putExtra("url", ApiClient.getBaseUrl() + "doc/model.html?token=" + UserUtils.getToken() +
                "&app_id=" + getResources().getString(com.drabenix.zww.R.string.app_id));
        intent.putExtra("type", 4);
        startActivity(intent);
    }
}
