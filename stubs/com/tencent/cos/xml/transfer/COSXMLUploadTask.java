/*
 * Nothing reaches COS: the copy and each listener call run on the main thread, while the library
 * transfers and reports off it.
 */
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Tencent COS's upload: copies the file into the bucket's local folder and reports
 * its file URL as accessUrl. It runs on the main looper after the caller has set its listeners.
 */
public class COSXMLUploadTask extends COSXMLTask {
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final File source;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.source = new File(srcPath);
    }

    void start() {
        new Handler(Looper.getMainLooper()).post(this::upload);
    }

    private void upload() {
        changeState(TransferState.IN_PROGRESS);
        File target = service.objectFile(request.bucket, request.cosPath);
        try {
            service.credentialProvider.getCredentials();
            File parent = target.getParentFile();
            if (!parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("could not create " + parent);
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            changeState(TransferState.FAILED);
            if (resultListener != null) {
                resultListener.onFail(request, new CosXmlClientException("upload failed: " + e.getMessage(), e), null);
            }
            return;
        }
        // Progress is told once, at the end, with complete equal to target; the library reports as
        // bytes go.
        if (progressListener != null) progressListener.onProgress(target.length(), target.length());
        changeState(TransferState.COMPLETED);
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = Uri.fromFile(target).toString();
        if (resultListener != null) resultListener.onSuccess(request, result);
    }

    private void changeState(TransferState state) {
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
