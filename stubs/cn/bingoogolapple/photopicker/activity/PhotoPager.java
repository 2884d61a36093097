// Part of the stand-in for BGAPhotoPicker (cn.bingoogolapple:bga-photopicker), whose AndroidX build is
// not served here: the swipeable full-screen pages of the two preview screens.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

/**
 * Builds a black ViewPager of fit-centered image pages, one per path, and clamps the start index
 * into range, so an empty list or an out-of-range index still gives a valid page.
 */
final class PhotoPager {
    private PhotoPager() {
    }

    static ViewPager create(Context context, final List<String> photos, int currentPosition) {
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(view, new ViewGroup.LayoutParams(-1, -1));
                BGAImage.display(view, 0, photos.get(position), container.getWidth());
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(currentPosition, photos.size() - 1)));
        return pager;
    }
}
