package com.tencent.cos.xml.transfer;

/** Stand-in for Tencent COS: the states of a transfer. */
public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
