/*
 * Extends the material bottom navigation so it stays in step with a ViewPager in both directions.
 * A tapped item goes through PagerNavListener, which runs any user listener and then turns the
 * pager. A page change reported by the pager goes through PageChangeListener, which selects the
 * matching item. The static programmaticSwitch flag, shared by all instances, stops the two from
 * calling each other in a loop. Private fields of the base view (menu view, item buttons, item
 * height, selected listener) are read by reflection, and some are cached.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 用于ViewPager配合使用的底部导航视图，<br/>
 * 内部主要重写了这几个方法：<br/>
 * {@link #setupWithViewPager(ViewPager)}: {@link #bindViewPager(ViewPager, boolean)}<br/>
 * {@link #setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener)}:
 * {@link PagerNavListener#setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener)}<br/>
 * {@link #getOnNavigationItemSelectedListener()}: 获取使用反射拿到的selectedListener<br/>
 */
@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class BottomNaviView extends BottomNavigationView {

    /**
     * 控制view page主动触发的页面切换，避免因监听页面切换而重复触发导航栏item重复选取引起的冗余的循环调用
     */
    private static boolean programmaticSwitch = false;

    public BottomNaviView(@NonNull Context context) {
        super(context);
    }

    public BottomNaviView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNaviView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Reads a declared field by name, so clazz must be the class that declares it, not a subclass.
    // On a missing field or denied access it prints the stack trace and returns null instead of
    // throwing.
    private <T> T readField(Class clazz, Object instance, String fieldName) {
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            //noinspection unchecked
            return (T) field.get(instance);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private BottomNavigationMenuView menuView;

    // Read by reflection on first use and kept; a null result is looked up again on the next call.
    private BottomNavigationMenuView getBottomNavigationMenuView() {
        if (menuView == null) {
            menuView = readField(BottomNavigationView.class, this, "menuView");
        }
        return menuView;
    }

    // The page listener is first removed from any previously bound pager, so an old pager stops
    // reporting to this view after a rebind. A null pager unbinds and also clears the base
    // listener. Otherwise the user listener is carried over, taken from the old wrapper's delegate
    // on a rebind or read from the base view on the first bind. It is wrapped in a new
    // PagerNavListener whose id-to-index map comes from the current menu. autoPersistence is
    // passed on as the smoothScroll flag of setCurrentItem.
    public BottomNaviView bindViewPager(ViewPager viewPager, boolean autoPersistence) {
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (viewPager == null) {
            this.viewPager = null;
            this.pagerListener = null;
            super.setOnNavigationItemSelectedListener(null);
            return this;
        }
        this.viewPager = viewPager;
        if (pageChangeListener == null) {
            pageChangeListener = new PageChangeListener(this);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        OnNavigationItemSelectedListener listener = pagerListener != null
                ? pagerListener.delegate : getOnNavigationItemSelectedListener();
        this.pagerListener = new PagerNavListener(viewPager, this, autoPersistence, listener);
        super.setOnNavigationItemSelectedListener(pagerListener);
        return this;
    }

    // index is a menu position. setSelectedItemId makes the base view call the installed listener,
    // and when a pager is bound that listener also moves the pager.
    public BottomNaviView selectItem(int index) {
        Menu menu = getMenu();
        MenuItem item = menu.getItem(index);
        setSelectedItemId(item.getItemId());
        return this;
    }

    // Read once from the menu view's private buttons field and cached in itemViews from then on.
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        if (this.itemViews != null) {
            return this.itemViews;
        }
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        this.itemViews = readField(menuView.getClass(), menuView, "buttons");
        return this.itemViews;
    }

    // Checks as many menu positions as there are item views and returns the first checked one.
    // With none checked it returns 0, the same as the first item.
    public int getCurrentItem() {
        // 遍历菜单项，返回当前选中项的位置
        BottomNavigationItemView[] itemViews = getBottomNavigationItemViews();
        Menu menu = getMenu();
        MenuItem item;
        for (int i = 0; i < itemViews.length; i++) {
            item = menu.getItem(i);
            if (item.isChecked()) {
                return i;
            }
        }
        return 0;
    }

    public int getItemCount() {
        BottomNavigationItemView[] itemViews = getBottomNavigationItemViews();
        if (itemViews == null) {
            return 0;
        }
        return itemViews.length;
    }

    public int getItemHeight() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        // The reflected itemHeight value is unboxed to int.
        return readField(menuView.getClass(), menuView, "itemHeight");
    }

    // Once a pager is bound this returns the PagerNavListener wrapper itself, not the listener
    // passed to setOnNavigationItemSelectedListener.
    public OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        OnNavigationItemSelectedListener listener = readField(BottomNavigationView.class, this, "selectedListener");
        return listener;
    }

    // After binding, a new listener only replaces the wrapper's delegate, so the pager link stays
    // installed. Before binding, the listener goes straight to the base view.
    @Override
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        if (pagerListener == null) {
            super.setOnNavigationItemSelectedListener(listener);
            return;
        }
        pagerListener.setOnNavigationItemSelectedListener(listener);
    }

    // The id-to-position map is built once at construction. An item id without an entry gets 0
    // from SparseIntArray.get.
    private static class PagerNavListener implements OnNavigationItemSelectedListener {
        private final WeakReference<ViewPager> pagerRef;
        private OnNavigationItemSelectedListener delegate;
        private boolean smoothScroll;
        private SparseIntArray itemIdToIndex;
        /**
         * Starts at -1, so the first selection always passes the repeat filter.
         */
        private int selectedIndex = -1; // 过滤重复选择item的开销

        PagerNavListener(ViewPager ref, BottomNaviView view, boolean smoothScroll,
                         OnNavigationItemSelectedListener delegate) {
            this.pagerRef = new WeakReference<>(ref);
            this.delegate = delegate;
            this.smoothScroll = smoothScroll;
            Menu menu = view.getMenu();
            int size = menu.size();
            itemIdToIndex = new SparseIntArray(size);
            for (int i = 0; i < size; i++) {
                itemIdToIndex.put(menu.getItem(i).getItemId(), i);
            }
        }

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int currentIndex = itemIdToIndex.get(item.getItemId());
            // Reselecting the last handled position returns true at once and skips both the
            // delegate and the pager.
            if (selectedIndex == currentIndex) {
                return true;
            }
            if (delegate != null) {
                // A delegate returning false vetoes the selection: the pager is not moved, and
                // false tells the base view not to check the item.
                if (!delegate.onNavigationItemSelected(item)) {
                    return false;
                }
            }
            ViewPager pager = pagerRef.get();
            // The pager is held weakly; once it has been collected, selections are refused.
            if (pager == null) {
                return false;
            }
            // ViewPager reports onPageSelected from inside setCurrentItem. The flag must be set
            // around this call so PageChangeListener does not select the item a second time.
            programmaticSwitch = true;
            pager.setCurrentItem(itemIdToIndex.get(item.getItemId()), smoothScroll);
            programmaticSwitch = false;
            // Recorded only after the pager has moved, so a vetoed or refused selection is tried
            // again next time.
            selectedIndex = currentIndex;
            return true;
        }

        public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
            delegate = listener;
        }
    }

    private BottomNavigationItemView[] itemViews;
    private ViewPager viewPager;
    private PageChangeListener pageChangeListener;
    private PagerNavListener pagerListener;

    // Holds the view weakly so a long-lived pager does not keep it in memory through this
    // listener.
    private static class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final WeakReference<BottomNaviView> viewRef;

        public PageChangeListener(BottomNaviView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            BottomNaviView view = viewRef.get();
            // Page changes made by PagerNavListener are skipped. A user swipe selects the menu
            // item at the same position, so pages and menu items must line up one to one.
            if (view != null && !programmaticSwitch) {
                view.selectItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Binds without smooth scrolling.
        bindViewPager(viewPager, false);
    }

}
