/*
 * Receives the server's reply holding temporary object-storage credentials. It uses them to upload
 * `file` and then report the result through `action`. On code 0 it initialises CosClientHolder
 * with region, temporary id, key, token and validity times, then starts a TransferManager upload
 * into the returned bucket, keyed by the file's name. Progress and state callbacks do nothing; the
 * outcome goes to UploadResultListener, which sends the room action with the file URL. Any other
 * code does nothing here, so no upload starts and the file is kept.
 */
package com.drabenix.wawaji.fragments;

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

import io.reactivex.disposables.Disposable;

class UploadCallback extends ResponseObserver<UploadFileXmlResp> {
    final RoomLiveTuibiFragment fragment;
    final File file;
    final String action;

    UploadCallback(RoomLiveTuibiFragment fragment, File file, String action) {
        this.fragment = fragment;
        this.file = file;
        this.action = action;
    }

    @Override
    public void onNext(UploadFileXmlResp resp) {
        super.onNext(resp);
        if (resp.getCode() == 0) {
            String tmpSecretId = resp.getResult().getCredentials().getTmpSecretId();
            String tmpSecretKey = resp.getResult().getCredentials().getTmpSecretKey();
            String sessionToken = resp.getResult().getCredentials().getSessionToken();
            Long expiredTime = resp.getResult().getExpiredTime();
            Long startTime = resp.getResult().getStartTime();
            // The holder must be set up before the TransferManager below, which reads
            // CosClientHolder.cosService.
            CosClientHolder.init(this.fragment.getActivity(), resp.getResult().getRegion(), tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);
            // The object key is only the file name, so two uploads of files with the same name go
            // to the same key in the bucket.
            COSXMLTask cosxmlTask = new TransferManager(CosClientHolder.cosService, new TransferConfig.Builder().build()).upload(resp.getResult().getBucketAndAppid(), this.file.getName(), this.file.getAbsolutePath(), null);
            cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                }
            });
            cosxmlTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                }
            });
            cosxmlTask.setCosXmlResultListener(new UploadResultListener(this));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering the subscription with the fragment lets it be disposed along with the
        // fragment's other requests.
        this.fragment.addToCompositeDisposable(d);
    }
}
