/*
 * Observer for a request that returns temporary COS credentials: on a zero response code it sets
 * up the shared CosClientHolder with the region and credentials, then uploads the local file to
 * the returned bucket under its own file name. Only the result listener acts on the outcome; the
 * progress and state callbacks are left empty.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.utils.CosClientHolder;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;

class SccRoomLiveTuibiFragment$CosUploadSubscriber extends BaseObserver<UploadFileXmlResp> {
    final SccRoomLiveTuibiFragment fragment;
    final File                     file;
    /**
     * Passed on to uploadJpScreenshot after the upload; the object itself is stored under
     * file.getName(), not under this key.
     */
    final String                   key;

    SccRoomLiveTuibiFragment$CosUploadSubscriber(final SccRoomLiveTuibiFragment fragment, final File file, final String key) {
        super();
        this.fragment = fragment;
        this.file = file;
        this.key = key;
    }

    public void onSubscribe(Disposable d) {
        this.fragment.addToCompositeDisposable(d);
    }

    public void onNext(UploadFileXmlResp response) {
        super.onNext(response);
        // Any non-zero code ends here with no upload, and the local file is not deleted.
        if (response.getCode() == 0) {
            final String tmpSecretId = response.getResult().getCredentials().getTmpSecretId();
            final String tmpSecretKey = response.getResult().getCredentials().getTmpSecretKey();
            final String sessionToken = response.getResult().getCredentials().getSessionToken();
            final Long expiredTime = response.getResult().getExpiredTime();
            final Long startTime = response.getResult().getStartTime();
            // CosClientHolder.init must run before the next line, which builds the TransferManager from
            // CosClientHolder.cosService.
            CosClientHolder.init(this.fragment.getActivity(), response.getResult().getRegion(), tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);
            // Arguments are the bucket, the object key (the bare file name), the local path and a
            // null upload id; a default TransferConfig is used.
            final COSXMLTask upload = new TransferManager(CosClientHolder.cosService, new TransferConfig.Builder().build()).upload(response.getResult().getBucketAndAppid(), this.file.getName(), this.file.getAbsolutePath(), null);
            upload.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(final long n, final long n2) {
                }
            });
            upload.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(final TransferState transferState) {
                }
            });
            // After an upload has started, this listener is the only place that reports the URL
            // and cleans up the file.
            upload.setCosXmlResultListener(new SccRoomLiveTuibiFragment$CosUploadSubscriber$UploadResultListener(this));
        }
    }
}
