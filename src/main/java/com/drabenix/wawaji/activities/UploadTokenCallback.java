/*
 * Receives temporary storage credentials from the server for one compressed photo and starts its
 * upload with the COS transfer manager. An UploadResultListener attached to the task continues the
 * run on success. A non-zero code or a request error instead reports a failure through the
 * activity's callback.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.disposables.Disposable;
import androidx.annotation.NonNull;

import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.utils.CosClientHolder;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;

class UploadTokenCallback extends ResponseObserver<UploadFileXmlResp> {
    final String remotePath;
    final File tmpFile;
    final CompressedImageConsumer consumer;

    UploadTokenCallback(
            CompressedImageConsumer compressedImageConsumer,
            String remotePath, File file) {
        this.consumer = compressedImageConsumer;
        this.remotePath = remotePath;
        this.tmpFile = file;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Registered with the activity through addDisposable, like the publish request.
        consumer.activity.addDisposable(d);
    }

    @Override
    public void onNext(@NonNull UploadFileXmlResp result) {
        super.onNext(result);
        // Only code 0 starts an upload. Other codes end the run and report the upload as failed.
        if (result.getCode() == 0) {
            String tmpSecretId = result.getResult()
                    .getCredentials()
                    .getTmpSecretId();
            String tmpSecretKey = result.getResult()
                    .getCredentials()
                    .getTmpSecretKey();
            String sessionToken = result.getResult()
                    .getCredentials()
                    .getSessionToken();
            Long tokenExpiredTime = result.getResult()
                    .getExpiredTime();
            Long startTime = result.getResult()
                    .getStartTime();

            // CosClientHolder must be initialised with these credentials before TransferManager is
            // created, because the manager is built from its static cosService.
            CosClientHolder.init(consumer.activity,
                    result.getResult().getRegion(),
                    tmpSecretId,
                    tmpSecretKey,
                    sessionToken,
                    tokenExpiredTime,
                    startTime);

            TransferConfig transferConfig = new TransferConfig.Builder().build();

            TransferManager transferManager =
                    new TransferManager(CosClientHolder.cosService,
                            transferConfig);

            // The file goes to the returned bucket under remotePath.
            COSXMLTask uploadTask = transferManager.upload(result.getResult()
                    .getBucketAndAppid(), remotePath, tmpFile.getAbsolutePath(), null);

            // The progress and state listeners do nothing; only the result listener affects the
            // run.
            uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long completed, long target) {
                }
            });
            uploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                }
            });


            // Passing this gives the listener tmpFile to delete and the consumer's fields for the
            // next step.
            uploadTask.setCosXmlResultListener(new UploadResultListener(this));
        } else if (consumer.callback != null) {
            consumer.callback.onUploadFailed("上传图片失败");
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        // A failed credential request ends the run with a network failure message.
        if (consumer.callback != null) {
            consumer.callback.onUploadFailed("网络异常，上传图片失败");
        }
    }
}
