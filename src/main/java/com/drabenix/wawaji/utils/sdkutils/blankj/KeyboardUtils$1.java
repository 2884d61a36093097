/*
 * Receives the input method's result after a show request and, when it reports the keyboard
 * hidden, calls KeyboardUtils.toggleSoftInput to open it.
 */
package com.drabenix.wawaji.utils.sdkutils.blankj;

import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * 打开状态结果接收器
 */
class KeyboardUtils$1 extends ResultReceiver {
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // 1: RESULT_UNCHANGED_HIDDEN, 3: RESULT_HIDDEN
        if (resultCode == 1 || resultCode == 3) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    protected KeyboardUtils$1() {
        super(null);
    }
}
