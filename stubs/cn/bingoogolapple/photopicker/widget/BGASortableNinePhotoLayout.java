// Stand-in for BGAPhotoPicker (cn.bingoogolapple:bga-photopicker), whose AndroidX build is not served
// here: a three-column grid of the chosen photos, with a plus tile to add more, a delete mark on each
// photo when editable, and drag to reorder when sortable.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

/**
 * A RecyclerView in a three-column grid whose adapter shows each path as a square photo cell.
 * While the layout is editable, plus-enabled and below the max count, one plus cell is added at
 * the end, and isPlus treats any position past the last photo as that cell. Long-press drag is
 * allowed only when the layout is editable, sortable and holding two or more photos; it swaps list
 * entries and tells the delegate, and the plus cell neither moves nor takes a drop. The layout
 * keeps the list given to setData and changes it in place. The delete mark only reports to the
 * delegate, so nothing is removed until removeItem is called.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {
    private static final int COLUMNS = 3;

    private ArrayList<String> mPhotos = new ArrayList<>();
    private Delegate mDelegate;
    private boolean mEditable = true;
    private boolean mPlusEnable = true;
    private boolean mSortable = true;
    private int mMaxItemCount = 9;
    private final PhotoAdapter mAdapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(mAdapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                return mEditable && mSortable && mPhotos.size() > 1;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                return isPlus(holder.getAdapterPosition()) ? 0 : super.getMovementFlags(rv, holder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                if (isPlus(toPosition)) return false;
                Collections.swap(mPhotos, fromPosition, toPosition);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                if (mDelegate != null) {
                    mDelegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, fromPosition, toPosition, mPhotos);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    private boolean isPlus(int position) {
        return position >= mPhotos.size();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mPhotos = photos == null ? new ArrayList<String>() : photos;
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return mPhotos;
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mPhotos.addAll(photos);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addLastItem(String photo) {
        mPhotos.add(photo);
        mAdapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mPhotos.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return mPhotos.size();
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
        mAdapter.notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        mPlusEnable = plusEnable;
        mAdapter.notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        mSortable = sortable;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            boolean plus = mEditable && mPlusEnable && mPhotos.size() < mMaxItemCount;
            return mPhotos.size() + (plus ? 1 : 0);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec); // square cells
                }
            };
            int gap = (int) (4 * parent.getResources().getDisplayMetrics().density);
            cell.setPadding(gap, gap, gap, gap);
            ImageView photo = new ImageView(parent.getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(photo, new FrameLayout.LayoutParams(-1, -1));
            TextView mark = new TextView(parent.getContext());
            mark.setGravity(Gravity.CENTER);
            cell.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView photo = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (isPlus(position)) {
                photo.setImageDrawable(null);
                photo.setBackgroundColor(Color.LTGRAY);
                mark.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
                mark.setText("+");
                mark.setTextSize(36);
                mark.setOnClickListener(null);
                mark.setClickable(false);
                cell.setOnClickListener(v -> {
                    if (mDelegate != null) {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                holder.getAdapterPosition(), mPhotos);
                    }
                });
                return;
            }
            photo.setBackgroundColor(Color.TRANSPARENT);
            BGAImage.display(photo, 0, mPhotos.get(position), getWidth() / COLUMNS);
            mark.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            mark.setText("×");
            mark.setTextSize(18);
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(0x99000000);
            mark.setVisibility(mEditable ? VISIBLE : GONE);
            mark.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (mDelegate != null && pos != NO_POSITION) {
                    mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mPhotos.get(pos), mPhotos);
                }
            });
            cell.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (mDelegate != null && pos != NO_POSITION) {
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mPhotos.get(pos), mPhotos);
                }
            });
        }
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                  String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                      int toPosition, ArrayList<String> models);
    }
}
