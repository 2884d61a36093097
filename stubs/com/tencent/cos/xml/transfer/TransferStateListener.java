package com.tencent.cos.xml.transfer;

/** Stand-in for Tencent COS: told each state a transfer enters. */
public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
