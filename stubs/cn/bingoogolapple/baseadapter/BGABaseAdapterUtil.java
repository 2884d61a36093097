// Stand-in for BGABaseAdapter (cn.bingoogolapple:bga-baseadapter), whose AndroidX build is not served
// here: hands out the running Application.
package cn.bingoogolapple.baseadapter;

import android.app.Application;

public class BGABaseAdapterUtil {
    private BGABaseAdapterUtil() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
