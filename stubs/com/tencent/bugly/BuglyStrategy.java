package com.tencent.bugly;

/** Stand-in for Bugly's init options: which process uploads and the app's channel. */
public class BuglyStrategy {
    boolean uploadProcess = true;
    String appChannel;

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }
}
