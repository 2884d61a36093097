// Stand-in for BGABanner (cn.bingoogolapple:bga-banner), whose AndroidX build is not served here: the
// page transition that stacks the coming page under the current one and zooms it in.
package cn.bingoogolapple.bgabanner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomStackPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position <= -1 || position >= 1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            // The next page lies under this one, growing from 3/4 as it comes in.
            float scale = 0.75f + 0.25f * (1 - position);
            view.setAlpha(1 - position);
            view.setTranslationX(-view.getWidth() * position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
