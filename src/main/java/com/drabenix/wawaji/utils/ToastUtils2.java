/*
 * Builds custom Toast objects from the toast_layout view, styled from static settings shared by
 * all calls: text color, typeface, text size in sp and whether icons are tinted. ToastStyleBuilder
 * copies the current settings, lets the caller change some of them, and writes them all back in
 * apply(), so only toasts created afterwards change. Toasts are returned without being shown. When
 * AppSettings.getRotate() is true, the view is turned 180 degrees.
 */
package com.drabenix.wawaji.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenix.zww.R;

@SuppressLint("InflateParams")
public class ToastUtils2 {

    // message color
    private static int textColor = Color.parseColor("#FFFFFF");
    /**
     * These status colors can be replaced through ToastStyleBuilder.apply().
     */
    private static int errorColor = Color.parseColor("#D50000");
    private static int infoColor = Color.parseColor("#3F51B5");
    private static int successColor = Color.parseColor("#388E3C");
    private static int warningColor = Color.parseColor("#FFA900");

    // toast background color, parsed but not stored
    static {
        Color.parseColor("#353A3E");
    }

    /**
     * This typeface is used until apply() sets another one.
     */
    private static final Typeface defaultTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL); // "sans-serif-condensed"
    private static Typeface typeface = defaultTypeface;
    /**
     * The size is applied with COMPLEX_UNIT_SP, so it scales with the user's font size setting.
     */
    private static int textSize = 16; // in SP
    /**
     * When true, a given icon is recolored with textColor before it is shown.
     */
    private static boolean tintIcon = true;


    /**
     * Compatibility for {@link Context#getDrawable(int)} on API levels below 21.
     *
     * @see Context#getDrawable(int)
     */
    static Drawable getDrawable2(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        // Below API 21 the older Resources.getDrawable is called instead.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    static Drawable tintDrawable(Drawable drawable, int color) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given color, so
        // a white outline icon becomes a solid icon in that color. The drawable passed in is
        // changed and also returned.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * The background comes from layoutResId, and the icon is always hidden. The gravity is applied
     * with zero offsets whether or not the view is rotated.
     */
    public static Toast makeToast(Context context, CharSequence toastMsg, int layoutResId, int duration, int gravity) {

        // The empty text only creates a toast with the given duration; its view is replaced below.
        Toast toast = Toast.makeText(context, "", duration);

        View layout;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, which is why InflateParams is suppressed on the
        // class.
        layout = inflate.inflate(R.layout.toast_layout, null);
        ImageView imageView = layout.findViewById(R.id.toast_icon);
        TextView textView = layout.findViewById(R.id.toast_text);

        layout.setBackgroundResource(layoutResId);

        imageView.setVisibility(View.GONE);

        textView.setText(toastMsg);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextColor(textColor);
        textView.setTypeface(typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if(AppSettings.getRotate()) {
            layout.setRotation(180);
            toast.setGravity(gravity, 0, 0);
        }

        toast.setGravity(gravity, 0, 0);
        toast.setView(layout);

        return toast;
    }

    public static Toast makeInfoToast(Context context, CharSequence message, int duration, boolean withIcon) {
        return makeIconToast(context, message, getDrawable2(context, R.drawable.ic_info_outline_white_24dp), infoColor, duration, withIcon, true);
    }

    @SuppressLint("ShowToast")
    public static Toast makeIconToast(Context context, CharSequence message, Drawable icon, int tintColor, int duration, boolean withIcon, boolean shouldTint) {
        Toast currentToast = Toast.makeText(context, "", duration);

        View toastLayout;
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toastLayout = inflate.inflate(R.layout.toast_layout, null);
        ImageView toastIcon = toastLayout.findViewById(R.id.toast_icon);
        TextView toastTextView = toastLayout.findViewById(R.id.toast_text);

        Drawable drawableFrame;

        if (shouldTint)
            drawableFrame = getTintedFrame(context, tintColor);
        else {
            drawableFrame = getDrawable2(context, R.drawable.toast_frame);
        }

        setBackground(toastLayout, drawableFrame);

        if (withIcon) {
            if (icon == null)
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            if (tintIcon)
                icon = tintDrawable(icon, textColor);
            setBackground(toastIcon, icon);
        } else {
            toastIcon.setVisibility(View.GONE);
        }

        toastTextView.setText(message);
        toastTextView.setTextColor(textColor);
        toastTextView.setTypeface(typeface);
        toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // A rotated toast is placed at the top with a 100 px vertical offset; otherwise the toast
        // keeps its default position.
        if(AppSettings.getRotate()) {
            toastLayout.setRotation(180);
            currentToast.setGravity(Gravity.TOP, 0, 100);
        }

        currentToast.setView(toastLayout);

        return currentToast;
    }


    static void setBackground(final View v, final Drawable drawable) {
        final int version = Build.VERSION.SDK_INT;
        // API 16 is the first level with View.setBackground; older levels use the earlier method.
        if (version >= 16) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }

    static Drawable getTintedFrame(Context context, int color) {
        // The cast requires toast_frame to resolve to a nine-patch; any other drawable type throws
        // ClassCastException.
        NinePatchDrawable drawableFrame = (NinePatchDrawable) getDrawable2(context, R.drawable.toast_frame);
        return tintDrawable(drawableFrame, color);
    }


    //设置
    public static class ToastStyleBuilder {
        /**
         * The builder starts from the current static values, so fields left unchanged keep their
         * present values when apply() writes them back.
         */
        private int textColor = ToastUtils2.textColor;
        private int errorColor = ToastUtils2.errorColor;
        private int infoColor = ToastUtils2.infoColor;
        private int successColor = ToastUtils2.successColor;
        private int warningColor = ToastUtils2.warningColor;

        private Typeface typeface = ToastUtils2.typeface;
        private int textSize = ToastUtils2.textSize;
        private boolean tintIcon = ToastUtils2.tintIcon;

        private ToastStyleBuilder() {

        }

        public static ToastStyleBuilder create() {
            return new ToastStyleBuilder();
        }


        public ToastStyleBuilder setInfoColor(int infoColor) {
            this.infoColor = infoColor;
            return this;
        }


        /**
         * Apply the created style
         */
        public void apply() {
            // Eight fields are copied into the shared statics, so they affect toasts created
            // afterwards; toasts already built keep their settings.
            ToastUtils2.textColor = this.textColor;
            ToastUtils2.errorColor = this.errorColor;
            ToastUtils2.infoColor = this.infoColor;
            ToastUtils2.successColor = this.successColor;
            ToastUtils2.warningColor = this.warningColor;

            ToastUtils2.typeface = this.typeface;
            ToastUtils2.textSize = this.textSize;
            ToastUtils2.tintIcon = this.tintIcon;
        }

        /**
         * @param color color int
         */
        public ToastStyleBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

    }
}
