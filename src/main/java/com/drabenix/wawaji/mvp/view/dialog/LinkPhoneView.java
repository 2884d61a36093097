/*
 * These are the callbacks LinkPhoneDialog implements for code-request outcomes and the final link
 * result.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.drabenix.wawaji.mvp.base.BaseView;

public interface LinkPhoneView extends BaseView {
    void onCodeRequestFailed();

    void onCodeSent();

    void onLinkResult(int i);
}
