/*
 * Cycles a list of MarqueeItem entries through one animated row made of an image and three texts.
 * setDataAndStartScroll copies the list and schedules an AutoScrollNormalTask on ThreadPool. Each
 * run of that task posts one step to the UI thread, which either fills the row with the next item
 * and slides it in, or slides it back out. scrollCount, shared between those steps, decides which
 * half of the cycle runs and which item is shown, and detaching from the window cancels the task.
 */
package com.drabenix.wawaji.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.zww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InviteMarqueeView extends FrameLayout {

    @BindView(R.id.root)
    View root;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * Counts animation steps; each item takes two steps, so the shown index is half the count,
     * wrapping around the list.
     */
    private volatile int scrollCount = 0;
    /**
     * Slide distance in pixels, computed from 80 dp on the first task run that finds data.
     */
    private int scrollDistance;
    private ThreadPool.SimpleTask autoScrollTask;

    private ArrayList<MarqueeItem> dataList = new ArrayList<>();

    public InviteMarqueeView(Context context) {
        this(context, null);
    }

    public InviteMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // View.inflate with a root returns that root, so ButterKnife binds this view's own fields.
        View view = FrameLayout.inflate(context, R.layout.view_invite_marquee, this);
        ButterKnife.bind(view);
        init();
    }

    private void init() {
    }

    private void startScroll() {
        // Any earlier task is cancelled before the new one is stored, so repeated calls replace
        // the task instead of adding another.
        stopScroll();
        autoScrollTask = new AutoScrollNormalTask();
        ThreadPool.schedule(10, autoScrollTask, 5L, TimeUnit.SECONDS);
    }

    private void stopScroll() {
        // Reads the field once into a local, so the null check and the cancel act on the same
        // task.
        ThreadPool.Task task = autoScrollTask;
        if (task != null) {
            task.cancel();
            autoScrollTask = null;
        }
    }

    public int getDataSize() {
        return dataList.size();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void setBackground(Drawable background) {
        // root is still null while the superclass constructor applies a background from attributes
        // before binding, so in that case the frame itself takes the background.
        if (root == null) {
            super.setBackground(background);
            return;
        }
        root.setBackgroundDrawable(background);
    }

    public void setBaseTextColor(int color) {
        tv1.setTextColor(color);
    }

    public void setData(List<MarqueeItem> items) {
        // Copies into the view's own list, so later changes to items have no effect; scrolling is
        // not started here.
        dataList.clear();
        dataList.addAll(items);
    }

    public void setDataAndStartScroll(List<MarqueeItem> items) {
        setData(items);
        startScroll();
    }

    public void setScrollStyle(int style) {

    }

    public class AutoScrollNormalTask extends ThreadPool.SimpleTask {

        @Override
        public Object doInBackground() {
            // Runs off the UI thread; with no data the step is skipped and scrollCount is not
            // advanced.
            if (dataList.size() == 0) {
                return null;
            }
            if (scrollDistance == 0) {
                scrollDistance = DensityUtils.dp2px(InviteMarqueeView.this.getContext(), 80.0F);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // Steps posted before a detach can still run afterwards, so they stop here
                    // without touching the views.
                    if (!isAttachedToWindow()) {
                        return;
                    }
                    // The list may have been emptied since the background check.
                    if (dataList.isEmpty()) {
                        return;
                    }

                    // even steps show the next item and slide it in, odd steps slide it out
                    ViewPropertyAnimator animator;
                    AnimatorListenerAdapter listener;
                    if (scrollCount++ % 2 == 0) {
                        // scrollCount was already incremented, hence the minus one. Counts 0, 2
                        // and 4 give indices 0, 1 and 2, and with three items a count of 6 wraps
                        // back to index 0.
                        MarqueeItem info = dataList.get(((scrollCount - 1) / 2) % dataList.size());
                        tv1.setText(info.getTitle());
                        tv2.setText(info.getSubtitle());
                        tv3.setText(info.getDetail());
                        // A null image hides the icon so an earlier picture is not left showing;
                        // any other object goes to Glide as the load source.
                        if (info.getImage() != null) {
                            Glide.with(iv1)
                                    .load(info.getImage())
                                    .into(iv1);
                            iv1.setVisibility(VISIBLE);
                        } else {
                            iv1.setVisibility(GONE);
                        }

                        animator = layout1.animate()
                                .setStartDelay(0)
                                .translationY(0)
                                .setDuration(1000);
                        // The animator keeps its listener between animations, so clearing it here
                        // stops the slide-out reset from firing after this slide-in.
                        listener = null;
                    } else {
                        // Holds the item for 2 seconds, then moves it up by scrollDistance over 1
                        // second.
                        animator = layout1.animate()
                                .setStartDelay(2000)
                                .translationY(-scrollDistance)
                                .setDuration(1000);
                        listener = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Parks the row below its resting place, so the next slide-in to 0
                                // enters from underneath.
                                layout1.setTranslationY(scrollDistance);
                            }
                        };
                    }
                    animator.setListener(listener);
                    animator.start();
                }
            });
            return null;
        }
    }

    /**
     * Holds one row's content; image is passed unchanged to Glide.load, or is null to hide the
     * icon.
     */
    public static class MarqueeItem {
        private Object image;
        private String title;
        private String subtitle;
        private String detail;

        public MarqueeItem(Object image, String title, String subtitle, String detail) {
            this.image = image;
            this.title = title;
            this.subtitle = subtitle;
            this.detail = detail;
        }

        public Object getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDetail() {
            return detail;
        }
    }
}
