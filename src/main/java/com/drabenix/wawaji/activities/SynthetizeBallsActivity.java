/*
 * Hosts a screen whose only content is a SynthetizeBallsFragment placed in the frame container,
 * with a back button and a rules button. launch starts it from any Context. When the base class
 * reports the views ready, onViewReady either picks up a fragment the FragmentManager already
 * restored or adds a fresh one, so a recreated activity does not stack two copies. The rules
 * button opens WebViewActivity on a page built from the API base URL, the user token and the app
 * id.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.drabenix.wawaji.fragments.SynthetizeBallsFragment;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

public class SynthetizeBallsActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SynthetizeBallsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "SynthetizeBallsActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synthetize_eggs;
    }

    private SynthetizeBallsFragment ballsFragment;

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // instanceof is false for null, so a container with no fragment also falls through to the
        // add path below.
        if (fragmentManager.findFragmentById(R.id.frame) instanceof SynthetizeBallsFragment) {
            ballsFragment = (SynthetizeBallsFragment) fragmentManager.findFragmentById(R.id.frame);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A new fragment is created and added only when none was restored into the container.
        ballsFragment = new SynthetizeBallsFragment();
        transaction.add(R.id.frame, ballsFragment);
        transaction.commit();
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.rule)
    void rule() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.dolls_can_level_up));
        intent.putExtra("url", ApiClient.getBaseUrl() + "doc/model.html?token=" + UserUtils.getToken() +
                "&app_id=" + getResources().getString(R.string.app_id));
        intent.putExtra("type", 4);
        startActivity(intent);
    }
}
