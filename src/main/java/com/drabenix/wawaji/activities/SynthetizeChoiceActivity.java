/*
 * Shows a selection screen where a WebView loads the model page, built from the API base URL, the
 * user token and the app id. Its buttons lead to doll creation, the rules page or the balls
 * screen. The views are bound into the annotated fields before use. onCreate hides the spacer and
 * the show_doll button, and onViewReady then sets the status bar style and loads the page.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

public class SynthetizeChoiceActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, SynthetizeChoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "SynthetizeChoiceActivity";
    }

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.show_doll)
    TextView showDoll;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.space)
    Space space;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synthetize_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are read right after super.onCreate, so they must already be bound by then;
        // while show_doll stays hidden, its click handler cannot be reached from the screen.
        space.setVisibility(View.GONE);
        showDoll.setVisibility(View.GONE);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();
        webView.setBackgroundColor(Color.WHITE);
        String url = ApiClient.getBaseUrl() + "doc/model.html?token=" + UserUtils.getToken() +
                "&app_id=" + getResources().getString(R.string.app_id);
        webView.loadUrl(url);
    }

    @OnClick(R.id.create_doll)
    void createDoll() {
        SynthetizeDollsActivity.launch(this);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.rule)
    void rule() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.dolls_can_level_up));
        // Unlike the page loaded in onViewReady, this rules page uses a fixed path that carries no
        // token or app id.
        intent.putExtra("url", ApiClient.getBaseUrl() + "term/synthetize");
        intent.putExtra("type", 4);
        startActivity(intent);
    }


    @OnClick(R.id.show_doll)
    void showDoll() {
        SynthetizeBallsActivity.launch(this);
    }
}
