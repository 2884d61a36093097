/*
 * Starts the application Robolectric creates and checks what its start leaves behind: the
 * singleton set, the object store and its video-file box open, first-launch data recorded, and
 * ToastUtils showing toasts in the app's own view and colour.
 */
package com.drabenix.wawaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.zww.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The application's start behind the signature check: stores open, first launch kept, toast style set. */
@RunWith(RobolectricTestRunner.class)
public class WaApplicationTest {

    @Test
    public void startOpensStoresKeepsFirstLaunchAndStylesToasts() {
        WaApplication app = WaApplication.getInstance();
        // getInstance must be the same object Robolectric created, not a second application.
        assertSame(RuntimeEnvironment.getApplication(), app);

        assertNotNull(app.getBoxStore());
        assertNotNull(app.getObjectBoxes().getVideoFileEntityBox());

        long firstLaunch = AppPrefs.getFirstLaunchTime();
        // The first-launch time is stamped at start: positive and not in the future.
        assertTrue(firstLaunch > 0 && firstLaunch <= System.currentTimeMillis());
        // On a fresh start, the initial channel recorded equals the vendor.
        assertEquals(AppPrefs.getVendor(), AppPrefs.getInitialChannel());

        ToastUtils.show("投币成功");
        // ToastUtils sets a custom view, whose toast_text holds the message.
        View toastView = ShadowToast.getLatestToast().getView();
        assertEquals("投币成功", ((TextView) toastView.findViewById(R.id.toast_text)).getText().toString());
        // The toast's nine-patch background is tinted with colorPrimary in SRC_IN mode.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, R.color.colorPrimary), PorterDuff.Mode.SRC_IN),
                ((NinePatchDrawable) toastView.getBackground()).getPaint().getColorFilter());
    }
}
