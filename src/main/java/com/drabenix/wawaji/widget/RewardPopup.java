/*
 * Builds a PopupWindow with a transparent background that takes no touches and no focus. Callers
 * set the text and icon, and build then makes the content row. showAt measures that row, places it
 * centred above the anchor, and animates it upward while fading it out, dismissing the window when
 * the animation ends. Large and Small differ only in icon size: 36 dp and 18 dp.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A reward that flies up from a view: an icon and a text such as "+20", shown above the anchor,
 * rising and fading out over a second. Large is the player's own win, Small a watcher's.
 */
public class RewardPopup extends PopupWindow {
    private final Context context;
    private final int iconSizeDp;
    private String text = "";
    private int textColor = Color.WHITE;
    private int textSizeSp = 14;
    /**
     * 0 means no icon, and build then adds only the label.
     */
    private int iconRes;

    protected RewardPopup(Context context, int iconSizeDp) {
        super(context);
        this.context = context;
        this.iconSizeDp = iconSizeDp;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is not touchable, touches on it reach the views beneath.
        setTouchable(false);
        setFocusable(false);
    }

    public void setText(String text, int color, int sizeSp) {
        this.text = text;
        this.textColor = color;
        this.textSizeSp = sizeSp;
    }

    public void setIcon(int resId) {
        this.iconRes = resId;
    }

    /** Puts the icon and the text together; call it before showAt. */
    public void build() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            // Converts dp to pixels; an 18 dp icon at density 2 is 36 px.
            int size = (int) (iconSizeDp * context.getResources().getDisplayMetrics().density);
            content.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(textColor);
        label.setTextSize(textSizeSp);
        content.addView(label);
        setContentView(content);
    }

    /** Shows the reward centred above the anchor, then lets it rise, fade and go. */
    public void showAt(View anchor) {
        // Nothing is shown when the anchor has no window token (it is not attached) or when build
        // has not yet set content.
        if (anchor == null || anchor.getWindowToken() == null || getContentView() == null) {
            return;
        }
        View content = getContentView();
        // UNSPECIFIED is 0, so both specs leave the row at its natural size, which the centring
        // below needs before the window exists.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // An anchor at x 100 and 200 px wide, with content 80 px wide, gives x = 100 + (200 - 80)
        // / 2 = 160.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // Places the content's bottom edge at the anchor's top edge.
        int y = location[1] - content.getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        // Content 40 px tall rises 80 px while its alpha drops to 0 over 1000 ms; the end action
        // dismisses the popup.
        content.animate().translationY(-content.getMeasuredHeight() * 2f).alpha(0f).setDuration(1000)
                .withEndAction(this::dismiss).start();
    }

    public static class Large extends RewardPopup {
        public Large(Context context) {
            super(context, 36);
        }
    }

    public static class Small extends RewardPopup {
        public Small(Context context) {
            super(context, 18);
        }
    }
}
