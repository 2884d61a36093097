// Stand-in for BGAPhotoPicker (cn.bingoogolapple:bga-photopicker), whose AndroidX build is not served
// here: holds the app's image loader and passes image loads to it.
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public class BGAImage {
    private static BGAImageLoader sImageLoader;

    private BGAImage() {
    }

    public static void setImageLoader(BGAImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static void display(ImageView imageView, int loadingResId, String path, int size) {
        if (sImageLoader != null) sImageLoader.display(imageView, path, loadingResId, loadingResId, size, size, null);
    }

    public static void download(String path, BGAImageLoader.DownloadDelegate delegate) {
        if (sImageLoader != null) sImageLoader.download(path, delegate);
    }

    public static void pause(Activity activity) {
        if (sImageLoader != null) sImageLoader.pause(activity);
    }

    public static void resume(Activity activity) {
        if (sImageLoader != null) sImageLoader.resume(activity);
    }
}
