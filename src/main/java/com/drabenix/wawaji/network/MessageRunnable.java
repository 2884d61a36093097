/*
 * Shows its message as a short toast when run; ResponseObserver posts it to the main looper.
 */
package com.drabenix.wawaji.network;

import android.widget.Toast;

import com.drabenix.wawaji.utils.ToastUtils;

final class MessageRunnable implements Runnable {

  final String message;

  MessageRunnable(String message) {
    this.message = message;
  }

  @Override
  public final void run() {
    ToastUtils.show(message, Toast.LENGTH_SHORT);
  }
}
