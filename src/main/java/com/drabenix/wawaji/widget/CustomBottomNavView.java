package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.Arrays;

/**
 * A horizontal bar of equal-weight nav items whose views are built by a NavAdapter subclass.
 * setAdapter hands the bar to the adapter, which wraps each title in a FrameLayout tagged with its
 * real index. It inflates either the selected or the normal layout into that wrapper, and
 * selecting another item rebuilds only the two affected wrappers. Items can be hidden with GONE,
 * and visibleFlags records this. The flags let positions convert between real indices (all items
 * in child order) and visible indices (shown items only); clicks report the visible one.
 */
public class CustomBottomNavView extends LinearLayoutCompat {

    public CustomBottomNavView(Context context) {
        this(context, null);
    }

    public CustomBottomNavView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomBottomNavView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        // Children are not clipped, so item content may draw past the bar's bounds.
        setClipChildren(false);
    }

    /**
     * 设置导航条目可见性
     */
    public void setItemVisible(int index, boolean visible) {
        // setAdapter must have been called first; index is a real child index.
        adapter.updateItemVisibility(index, visible);
    }

    private NavAdapter adapter;

    public NavAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavAdapter adapter) {
        this.adapter = adapter;
        // Attaching builds the item views at once and replaces any children already in the bar.
        adapter.attach(getContext(), this);
    }

    public static abstract class NavAdapter {
        private final int selectedLayoutRes;
        private final int normalLayoutRes;
        private String[] titles;
        private Context context;
        private LayoutInflater inflater;
        private ViewGroup container;
        private int selectedIndex = 0;
        private boolean[] visibleFlags;

        /**
         * Counts hidden items at or before the view's tag and subtracts them. With flags [shown,
         * hidden, shown], a view tagged 2 gives 1.
         */
        private int getVisiblePosition(View view) {
            int tag = (int) view.getTag();
            int visualPos = tag;
            for (int i = 0; i <= tag; i++) {
                if (!visibleFlags[i]) {
                    // current item is invisible, so minus 1 is needed, all the visual position in behind
                    // current need minus 1
                    visualPos--;
                }
            }
            return visualPos;
        }

        /**
         * Reuses the existing child at index if there is one and swaps only its content, so its
         * click listener survives. Otherwise it appends a new weighted wrapper. The layout chosen
         * depends on selectedIndex, so selectedIndex must be updated before this is called.
         */
        private ViewGroup createItemGroup(int index) {
            ViewGroup viewGroup = (ViewGroup) getItemView(index);
            if (viewGroup == null) {
                viewGroup = new FrameLayout(context);
                LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1.0F;
                viewGroup.setClipChildren(false);
                viewGroup.setLayoutParams(lp);
                viewGroup.setTag(index);
                viewGroup.setBackgroundColor(Color.parseColor("#00ffffff"));
                container.addView(viewGroup);
            }
            viewGroup.removeAllViews();
            String s = titles[index];
            View itemView;
            if (index == selectedIndex) {
                itemView = inflater.inflate(selectedLayoutRes, container, false);
                onBindSelectedView(s, itemView);
            } else {
                itemView = inflater.inflate(normalLayoutRes, container, false);
                onBindNormalView(s, itemView);
            }
            viewGroup.addView(itemView);
            return viewGroup;
        }

        public NavAdapter(@LayoutRes int normalLayoutRes, @LayoutRes int selectedLayoutRes, String[] titles) {
            this.normalLayoutRes = normalLayoutRes;
            this.selectedLayoutRes = selectedLayoutRes;
            this.titles = titles;
            // Every item starts visible, with one flag per title.
            visibleFlags = new boolean[titles.length];
            for (int i = 0; i < titles.length; i++) {
                visibleFlags[i] = true;
            }
        }

        /**
         * 将可见位置转换为条目的实际位置（跳过隐藏的条目），请注意和{@link #toVisibleIndex(int)}区分
         */
        public int toRealIndex(int index) {
            // The bound grows each time a hidden item is met, so hidden items past the original
            // index are skipped too. With flags [shown, hidden, shown], visible 1 becomes real 2.
            for (int i = 0; i < visibleFlags.length; i++) {
                if (i > index) {
                    break;
                }
                if (!visibleFlags[i]) {
                    // current item is invisible, so the real position moves back by 1
                    index++;
                }
            }
            return index;
        }

        /**
         * 将条目的实际位置转换为可见位置，请注意和{@link #toRealIndex(int)}区分
         */
        public int toVisibleIndex(int index) {
            int realIndex = index;
            // Unlike toRealIndex, the bound stays at the real index. With flags [shown, hidden,
            // shown], real 2 becomes visible 1.
            for (int i = 0; i < visibleFlags.length; i++) {
                if (i > realIndex) {
                    break;
                }
                if (!visibleFlags[i]) {
                    // current item is invisible, so minus 1 is needed, all the visual position in behind
                    // current need minus 1
                    index--;
                }
            }
            return index;
        }

        /**
         * @param real 是否为条目的实际位置，否则为可见位置
         */
        public void selectItem(int index, boolean real) {
            int realIndex = index;
            if (!real) {
                realIndex = toRealIndex(index);
            }
            int lastIndex = selectedIndex;
            // Selecting the current item does nothing and rebuilds no views.
            if (lastIndex == realIndex) {
                return;
            }
            // Set before rebuilding so the old item inflates the normal layout and the new one the
            // selected layout.
            selectedIndex = realIndex;
            // refresh the previously selected item
            createItemGroup(lastIndex);
            // refresh the newly selected item
            createItemGroup(realIndex);
        }

        /**
         * 将适配器绑定到容器
         */
        public void attach(Context context, ViewGroup container) {
            this.context = context;
            this.container = container;
            inflater = LayoutInflater.from(context);
            // Builds the views for the titles given to the constructor.
            setTitles(titles);
        }

        /**
         * 重新设置文字
         */
        public void setTitles(String[] titles) {
            this.titles = titles;
            // A longer array extends the flags with visible entries; a shorter one leaves the
            // extra flags in place.
            if (titles.length > visibleFlags.length) {
                int oldLength = visibleFlags.length;
                visibleFlags = Arrays.copyOf(visibleFlags, titles.length);
                Arrays.fill(visibleFlags, oldLength, titles.length, true);
            }
            // Clearing first means createItemGroup finds no child at each index and appends a
            // fresh wrapper, so child order matches title order.
            container.removeAllViews();
            int index = 0;
            for (String s : titles) {
                ViewGroup group = createItemGroup(index);
                index++;
                group.setOnClickListener(v -> {
                    // The visible position is taken before selecting and is what onItemClick
                    // receives. The tag holds the real index used for selection, and s is the
                    // title captured when the views were built.
                    int rawIndex = getVisiblePosition(group);
                    selectItem((int) group.getTag(), true);
                    onItemClick(s, rawIndex);
                });
            }
        }

        public View getItemView(int index) {
            return container.getChildAt(index);
        }

        /**
         * 条目点击回调
         *
         * @param title 条目文字
         * @param index 条目位置
         */
        public abstract void onItemClick(String title, int index);

        /**
         * 动态设置item可见性
         *
         * @param index   条目位置
         * @param visible 可见性
         */
        public void updateItemVisibility(int index, boolean visible) {
            View view = container.getChildAt(index);
            // index is the real child index. GONE lets the remaining weighted items share the
            // freed width.
            view.setVisibility(visible ? VISIBLE : GONE);
            visibleFlags[index] = visible;
        }

        /**
         * 未选择的item视图绑定
         *
         * @param title 未选择时条目标题
         */
        public abstract void onBindNormalView(String title, View view);

        /**
         * 选择的item视图绑定
         *
         * @param title 选择时条目标题
         */
        public abstract void onBindSelectedView(String title, View view);
    }
}
