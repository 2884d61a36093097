/*
 * Lays out photo strings in a grid. setData keeps at most the first nine, rebuilds one ImageView
 * child per photo loaded with Glide, and hides the layout when there are none. onMeasure and
 * onLayout both size cells through cellSize, so they agree on square cells in three columns
 * separated by spacing. A lone photo gets a cell two thirds of the inner width. A tap stores its
 * position, which getCurrentClickItem and getCurrentClickItemPosition read back later.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine photos in rows of three (a single photo is shown larger). A tap on a photo is
 * remembered as the current click item and handed to the delegate.
 */
public class NinePhotoLayout extends ViewGroup {
    private static final int MAX_ITEMS = 9;
    private static final int COLUMNS = 3;

    public interface PhotoClickListener {
        void onPhotoClick(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private final List<String> data = new ArrayList<>();
    private PhotoClickListener delegate;
    /**
     * -1 means no tap yet. setData does not reset this, so getCurrentClickItem checks the bounds
     * before indexing.
     */
    private int currentClickItemPosition = -1;
    /**
     * 4 dp converted to pixels once; with density 3 this is 12 px.
     */
    private final int spacing;

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(PhotoClickListener delegate) {
        this.delegate = delegate;
    }

    public void setData(List<String> photos) {
        data.clear();
        if (photos != null) {
            // Copies the elements of the sublist into data; a list shorter than nine is taken
            // whole.
            data.addAll(photos.subList(0, Math.min(photos.size(), MAX_ITEMS)));
        }
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each click listener captures its own index, since i changes as the loop goes on.
            final int position = i;
            image.setOnClickListener(v -> {
                currentClickItemPosition = position;
                if (delegate != null) {
                    // The delegate receives the layout's own data list, while getData hands out a
                    // new copy.
                    delegate.onPhotoClick(this, v, position, data.get(position), data);
                }
            });
            addView(image);
            Glide.with(image).load(data.get(i)).into(image);
        }
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    public ArrayList<String> getData() {
        return new ArrayList<>(data);
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        return currentClickItemPosition >= 0 && currentClickItemPosition < data.size()
                ? data.get(currentClickItemPosition) : null;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }

    private int cellSize(int width) {
        // With an inner width of 300 px and 12 px spacing, (300 - 24) / 3 gives 92 px cells; a
        // single photo gets 300 * 2 / 3 = 200 px.
        return data.size() == 1 ? width * 2 / 3 : (width - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The spec size is used whatever its mode, so the grid fills the width it is offered.
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Ceiling division: 4 children give (4 + 2) / 3 = 2 rows, and 0 children give 0.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Two rows of 92 px with 12 px spacing give 2 * 92 + 12 = 196 px, before padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // Child 4 lands in column 1, row 1, so with 92 px cells and 12 px spacing both its
            // left and top offsets are 104 px past the padding.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
