/*
 * The input counter starts at 0/200 and is rewritten after each edit. The submit label sends the
 * trimmed suggestion and the phone once the trimmed text is non-empty and within the limit. Both
 * requests are JSON bodies built by tokenBody from parallel key and value arrays, and both replies
 * are handled on the main thread. The advice count check runs when the views are ready and only
 * swaps which of the two layouts is visible.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.drabenix.wawaji.databinding.ActivityGamerSuggestBinding;
import com.drabenix.wawaji.fragments.GamerSuggestConfirmDialog;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

/**
 * A player's suggestion to the game: the text (at most 200 characters) and a phone number go to
 * advice/send, and the confirm dialog then closes the screen. advice/count decides first whether
 * the user may send one; when not, the form gives way to the "can't suggest" view.
 */
public class GamerSuggestActivity extends BaseActivity<ActivityGamerSuggestBinding> {
    /**
     * The only Companion instance, since its constructor is private; callers start the screen
     * through it.
     */
    public static final Companion companion = new Companion();
    /**
     * Limit on the suggestion length, used both by the counter text and by the check in submit.
     */
    private static final int MAX_LENGTH = 200;

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, GamerSuggestActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gamer_suggest;
    }

    @Override
    protected boolean isDataBindingEnabled() {
        return true;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();
        getBinding().imageView.setOnClickListener(v -> onBackPressed());
        // Counter shown before any typing.
        getBinding().submitText.setText("0/" + MAX_LENGTH);
        getBinding().titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, while submit checks the trimmed text; e.g.
                // "  hi  " shows 6/200 but sends "hi", length 2.
                getBinding().submitText.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // The label view acts as the submit button.
        getBinding().labelText.setOnClickListener(v -> submit());
        checkAdviceCount();
    }

    /**
     * Keys and values pair by position; DataUtil builds the JSON, and the body is sent as
     * MediaTypes.JSON_TYPE.
     */
    private RequestBody tokenBody(String[] keys, Object[] values) {
        return RequestBody.create(MediaTypes.JSON_TYPE, DataUtil.buildShuffledJson(keys, values).toString());
    }

    private void checkAdviceCount() {
        ApiClient2.getService().getAdviceCount(tokenBody(new String[]{"token"}, new Object[]{UserUtils.getToken()}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // An ok reply shows linearLayout and hides constraintLayout; any other
                        // reply does the reverse.
                        boolean canSuggest = response.isOk();
                        getBinding().linearLayout.setVisibility(canSuggest ? View.VISIBLE : View.GONE);
                        getBinding().constraintLayout.setVisibility(canSuggest ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    private void submit() {
        String content = getBinding().titleInput.getText().toString().trim();
        // Empty or all-blank input is rejected with a toast, and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入您的建议", 0);
            return;
        }
        // Length is checked after trimming, so 200 non-blank characters pass and 201 do not.
        if (content.length() > MAX_LENGTH) {
            ToastUtils.show("建议最多" + MAX_LENGTH + "字", 0);
            return;
        }
        // The phone is sent trimmed and unchecked, and it may be empty.
        String phone = getBinding().contentInput.getText().toString().trim();
        ApiClient2.getService().sendAdvice(tokenBody(new String[]{"token", "content", "phone"},
                        new Object[]{UserUtils.getToken(), content, phone}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            // On success the confirm dialog is shown; closing the screen is left
                            // to it.
                            GamerSuggestConfirmDialog.FACTORY.newInstance()
                                    .show(getSupportFragmentManager(), "GamerSuggestConfirmDialog");
                        } else {
                            // On failure the server's message is shown and the input stays for
                            // another try.
                            ToastUtils.show(response.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
