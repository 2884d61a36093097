// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate), which is served only by JitPack: shows the prompt for an update and downloads its file when the prompt asks for it.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.easy.EasyUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager implements IUpdateProxy {
    private final Context mContext;
    private final IUpdatePrompter mUpdatePrompter;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdatePrompter = builder.updatePrompter != null ? builder.updatePrompter : EasyUpdate.getUpdateConfig().getUpdatePrompter();
    }

    /** Shows the prompt when the entity has an update. */
    public void update(UpdateEntity updateEntity) {
        if (updateEntity.isHasUpdate() && mUpdatePrompter != null) {
            mUpdatePrompter.showPrompt(updateEntity, this, new PromptEntity());
        }
    }

    /**
     * Downloads the update's file into the cache folder on a worker thread; the listener hears of it
     * on the main thread. Installing the file is left to the system.
     */
    @Override
    public void startDownload(final UpdateEntity updateEntity, final OnFileDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File dir = new File(mContext.getCacheDir(), "xupdate");
        main.post(listener::onStart);
        // A bare thread with no notification, where XUpdate downloads through its own download
        // service.
        new Thread(() -> {
            try {
                String url = updateEntity.getDownloadUrl();
                String name = url.substring(url.lastIndexOf('/') + 1);
                if (name.isEmpty() || name.contains("?")) name = "update.apk";
                final File file = new File(dir, name);
                dir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                final long total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final float progress = total > 0 ? (float) done / total : 0;
                        main.post(() -> listener.onProgress(progress, total));
                    }
                } finally {
                    connection.disconnect();
                }
                // The returned flag is ignored and nothing is installed, unlike XUpdate, which
                // installs when onCompleted returns true.
                main.post(() -> listener.onCompleted(file));
            } catch (final Exception e) {
                if (EasyUpdate.getUpdateConfig().isDebug()) Log.e("XUpdate", "download failed", e);
                main.post(() -> listener.onError(e));
            }
        }, "xupdate-download").start();
    }

    public static class Builder {
        private final Context context;
        private IUpdatePrompter updatePrompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
