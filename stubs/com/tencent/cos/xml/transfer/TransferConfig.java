package com.tencent.cos.xml.transfer;

/** Stand-in for Tencent COS: transfer settings (the stand-in has none to set). */
public class TransferConfig {
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
