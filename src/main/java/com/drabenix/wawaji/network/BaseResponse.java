/*
 * Holds the status, code, message and paging fields common to response objects. shouldContinue is
 * the success gate: on failure it shows the server message and, for code 8108, clears the user and
 * opens LoginActivity.
 */
package com.drabenix.wawaji.network;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserUtils;

import java.io.Serializable;

public class BaseResponse implements Serializable {

  private int code;
  private String status;
  private String message;
  private int count;
  private long nextId;

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public boolean isOk() {
    // Only an exact lowercase "ok" counts as success; a null status returns false without
    // throwing, because the literal is the receiver.
    return "ok".equals(status);
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public long getNextId() {
    return nextId;
  }

  public boolean hasMore() {
    // A nextId of 0 marks the last page.
    return nextId != 0;
  }

  /**
   * Should continue to process.
   * @return true when the response is ok
   */
  public boolean shouldContinue() {
    if (!isOk()) {
      // When securityBlocked is set, a failure shows no toast and causes no logout, but
      // shouldContinue still returns false.
      if (!WaApplication.getInstance().securityBlocked) {
        String message = getMessage();
        showToast(message);
        // Code 8108 clears the stored user and sends the app to LoginActivity.
        if (getCode() == 8108) {
          UserUtils.clear();
          ActivityNavigator.startActivity(LoginActivity.class);
        }
      }
      return false;
    }
    return true;
  }

  private void showToast(String message) {
    // Toasts must run on the main thread, so calls from other threads are posted to the main
    // looper.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      ToastUtils.show(message, Toast.LENGTH_SHORT);
    } else {
      new Handler(Looper.getMainLooper()).post(() -> {
        ToastUtils.show(message, Toast.LENGTH_SHORT);
      });
    }
  }
}
