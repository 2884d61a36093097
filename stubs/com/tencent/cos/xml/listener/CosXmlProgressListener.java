package com.tencent.cos.xml.listener;

/** Stand-in for Tencent COS: bytes done of a transfer. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
