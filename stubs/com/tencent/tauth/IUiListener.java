package com.tencent.tauth;

/** Stand-in for the QQ open SDK: receives the result of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
