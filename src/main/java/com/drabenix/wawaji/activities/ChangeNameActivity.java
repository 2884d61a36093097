/*
 * Lets the user edit their nickname, prefilled from the "name" intent extra, and saves it when the
 * user leaves the screen. Either the system back key or the back view sends the nickname and user
 * id, with the stored token, to updateUserInfo. The screen closes only after the reply arrives:
 * with RESULT_OK if the server accepts the change and the stored nickname is updated, and with
 * RESULT_CANCELED otherwise.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.MediaTypes;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.DataUtil;
import com.drabenix.wawaji.utils.LogUtil;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import org.json.JSONObject;

@Deprecated
public class ChangeNameActivity extends BaseActivity {
  @BindView(R.id.nickname)
  AppCompatEditText nickname;

  @Override
  protected String getPageName() {
    return "ChangeName";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_change_name;
  }

  @OnClick(R.id.back)
  void back() {
    onBackPressed();
  }

  @OnClick(R.id.clear)
  void clear() {
    nickname.getText().clear();
  }

  /**
   * Calls super.onBackPressed directly because this class's own onBackPressed starts the save
   * request, and calling it would start another update.
   */
  private void finishWithResult(boolean success) {
    setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    super.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // The trimmed length must be 1 to 20; for example "   " trims to 0 and is rejected, while
    // "abc" is 3 and is sent, and the untrimmed text is what goes into the request.
    if (nickname.getText().toString().trim().length() > 0
        && nickname.getText().toString().trim().length() < 21) {
      // Keys and values are paired by position, and the user object is nested in the body under
      // "user".
      JSONObject userJson = DataUtil.buildShuffledJson(new String[] { "nickname", "_id" },
          new Object[] { nickname.getText().toString(), UserUtils.getId() });
      JSONObject bodyJson =
          DataUtil.buildShuffledJson(new String[] { "token", "user" }, new Object[] { UserUtils.getToken(), userJson });
      RequestBody body = RequestBody.create(MediaTypes.JSON_TYPE, bodyJson.toString());
      ApiClient2.getService()
          .updateUserInfo(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ResponseObserver<UserInfoResp>() {
            @Override
            public void onNext(UserInfoResp userInfoResp) {
              super.onNext(userInfoResp);
              if (userInfoResp.isOk()) {
                // The stored nickname is taken from the server's reply, not from the local field.
                UserUtils.setNickname(userInfoResp.getUser().getNickname());
                finishWithResult(true);
              } else {
                finishWithResult(false);
              }
            }

            @Override
            public void onError(Throwable e) {
              super.onError(e);
              // The failure is logged under the page name as tag, and the screen still closes as
              // cancelled.
              LogUtil.logDebugWithTag(getPageName(), e.getMessage());
              finishWithResult(false);
            }

            @Override
            public void onSubscribe(Disposable d) {
              // The subscription is handed to addDisposable from BaseActivity instead of being
              // kept here.
              addDisposable(d);
            }
          });
    } else {
      finishWithResult(false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
    setLightStatusBar();

    nickname.setText(getIntent().getStringExtra("name"));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
