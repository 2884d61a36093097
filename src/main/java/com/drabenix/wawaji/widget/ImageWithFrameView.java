/*
 * Shows a portrait image with a frame image layered over it, both inside a layout inflated into
 * this RelativeLayout. Construction reads XML attributes into fields, then inflates the layout and
 * loads the stored portrait URL and the frame for the stored vip level through Glide. Afterwards
 * the setters reload the portrait with a circle crop and a fallback drawable, or recompute the
 * frame, and setImgSize resizes only the portrait child.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.session.StartupHelper;
import com.drabenix.zww.R;

public class ImageWithFrameView extends RelativeLayout {

    private CircleImageView portrait;
    private ImageView avatarStroke;
    private String portraitUrl;
    private int vip;
    private int avatarStrokeResId;
    private int imgSize;

    public ImageWithFrameView(Context context) {
        this(context, null);
    }

    public ImageWithFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWithFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor nothing is read or inflated, so portrait and avatarStroke stay
        // null.
        if (isInEditMode()) {
            return;
        }
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with attachToRoot false and then adds the result itself, so the layout root
        // becomes a single child of this view.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.view_image_with_frame, this, false);
        addView(rootView);
        portrait = rootView.findViewById(R.id.portrait);
        avatarStroke = rootView.findViewById(R.id.ivAvatarStroke);
        Glide.with(portrait).load(portraitUrl).into(portrait);
        setUpAvatarStroke(vip);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.ImageWithFrameView);
        // Values are read by index from the ImageWithFrameView styleable array, with -1 returned
        // for a missing resource or dimension; recycle must come after the last read.
        portraitUrl = ta.getString(3);
        avatarStrokeResId = ta.getResourceId(1, -1);
        vip = ta.getInt(4, 0);
        imgSize = ta.getDimensionPixelSize(2, -1);
        ta.recycle();
    }

    /**
     * Vip levels 1 to 5 get their own frame and larger levels fall to the vip6 frame, so vip 9
     * loads img_vip6_frame. A level of zero or below uses the stored default, or avatar_stroke
     * when that default is -1.
     */
    private void setUpAvatarStroke(int vip) {
        // When StartupHelper.isLoggedIn() returns false, nothing is loaded and the stroke view
        // keeps its previous image.
        if (!StartupHelper.isLoggedIn()) {
            return;
        }
        Integer id;
        if(vip > 0){
            switch (vip) {
                case 1:
                    id = R.drawable.img_vip1_frame;
                    break;
                case 2:
                    id = R.drawable.img_vip2_frame;
                    break;
                case 3:
                    id = R.drawable.img_vip3_frame;
                    break;
                case 4:
                    id = R.drawable.img_vip4_frame;
                    break;
                case 5:
                    id = R.drawable.img_vip5_frame;
                    break;
                case 6:
                default:
                    // levels above 6 share the highest frame
                    id = R.drawable.img_vip6_frame;
                    break;
            }
        }else {
            id = avatarStrokeResId == -1 ? R.drawable.avatar_stroke : avatarStrokeResId;
        }
        Glide.with(getContext())
                .load(id)
                .into(avatarStroke);
    }

    /**
     * Only stores the id; it is shown the next time setVip runs with a level of zero or below.
     */
    public void setDefAvatarStrokeResId(int avatarStrokeResId) {
        this.avatarStrokeResId = avatarStrokeResId;
    }

    /**
     * The same converted value goes to both width and height, so the portrait stays square; the
     * frame view keeps its own size.
     */
    public void setImgSize(int size) {
        imgSize = size;

        int w = DensityUtils.dp2px(getContext(), size);
        int h = DensityUtils.dp2px(getContext(), size);
        ViewGroup.LayoutParams layoutParams = portrait.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        portrait.setLayoutParams(layoutParams);
    }

    public void setPortraitResId(int resId) {
        Glide.with(portrait)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.red_packet_default_avatar)
                .into(portrait);
    }

    /**
     * Stores the URL and loads it circle-cropped, showing defaultavatar01 if the load fails.
     */
    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
        Glide.with(portrait)
                .load(portraitUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.defaultavatar01)
                .into(portrait);
    }

    public void setVip(int vip) {
        this.vip = vip;
        setUpAvatarStroke(vip);
    }
}
