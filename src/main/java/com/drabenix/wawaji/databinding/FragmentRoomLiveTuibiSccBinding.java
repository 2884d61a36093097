package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Base binding for fragment_room_live_tuibi_scc. A subclass resolves the views and passes them in.
 * Of all those views, only rootLayout is kept as a field.
 */
public abstract class FragmentRoomLiveTuibiSccBinding extends ViewDataBinding  {

    /**
     * The parameters are positional and many share a type. A subclass that passes two of them in
     * swapped order still compiles but hands over the wrong view, so the order here and in the
     * subclass must stay in step.
     */
    protected FragmentRoomLiveTuibiSccBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            android.widget.LinearLayout linearLayout1,
            android.widget.ImageView imageView1,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout1,
            android.widget.Button button,
            android.widget.CheckBox checkBox,
            android.widget.ImageView imageView2,
            android.widget.RelativeLayout relativeLayout1,
            com.robinhood.ticker.TickerView tickerView1,
            com.robinhood.ticker.TickerView tickerView2,
            master.flame.danmaku.ui.widget.DanmakuView danmakuView,
            androidx.fragment.app.FragmentContainerView fragmentContainerView,
            android.widget.ImageView imageView3,
            android.widget.TableLayout tableLayout,
            android.widget.ImageView imageView4,
            com.drabenix.wawaji.widget.LotoNodePlayerView playerView,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
            android.widget.ImageView imageView5,
            android.widget.ImageView imageView6,
            android.widget.ImageView imageView7,
            android.widget.ImageView imageView8,
            android.widget.ImageView imageView9,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout3,
            android.widget.RelativeLayout relativeLayout2,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout4,
            android.widget.ImageView imageView10,
            android.widget.FrameLayout frameLayout1,
            android.widget.LinearLayout linearLayout2,
            androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat1,
            android.widget.FrameLayout frameLayout2,
            androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat2,
            android.widget.LinearLayout linearLayout3,
            android.widget.FrameLayout frameLayout3,
            android.widget.FrameLayout frameLayout4,
            android.widget.FrameLayout frameLayout5,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
            android.widget.LinearLayout linearLayout4,
            android.widget.FrameLayout frameLayout6,
            android.widget.RelativeLayout relativeLayout3,
            com.airbnb.lottie.LottieAnimationView lottieView,
            android.widget.TextView textView1,
            android.widget.ImageView imageView11,
            android.widget.ImageView imageView12,
            com.drabenix.wawaji.widget.CircleImageView circleImageView1,
            com.drabenix.wawaji.widget.CircleImageView circleImageView2,
            com.drabenix.wawaji.widget.CircleImageView circleImageView3,
            android.widget.ImageView imageView13,
            android.widget.ImageView imageView14,
            android.widget.ImageView imageView15,
            android.widget.ImageView imageView16,
            android.widget.ImageView imageView17,
            android.widget.ImageView imageView18,
            android.widget.LinearLayout linearLayout5,
            com.drabenix.wawaji.widget.ImageWithFrameView imageWithFrameView,
            android.widget.FrameLayout frameLayout7,
            com.drabenix.wawaji.widget.RoundProgressBar progressBar,
            android.widget.ImageView imageView19,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout,
            android.widget.ImageView imageView20,
            android.widget.ImageView imageView21,
            android.widget.LinearLayout linearLayout6,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView1,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView2,
            android.view.TextureView textureView,
            android.widget.ImageView imageView22,
            android.widget.LinearLayout linearLayout7,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView3,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView4,
            android.widget.TextView textView2,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView5,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView6,
            android.widget.TextView textView3,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView7,
            android.widget.TextView textView4,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView8,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView9,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView10,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView11,
            com.robinhood.ticker.TickerView tickerView3,
            android.widget.TextView textView5,
            com.drabenix.wawaji.widget.MarqueeTextView marqueeTextView,
            com.drabenix.wawaji.widget.StrokeTextView strokeTextView12,
            android.view.View view,
            android.widget.RelativeLayout relativeLayout4,
            android.widget.TextView textView6,
            android.widget.LinearLayout linearLayout8,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.ImageView imageView23,
            android.widget.LinearLayout linearLayout9) {
        // localFieldCount tells the base class how many observable fields it must track for change
        // callbacks.
        super(bindingComponent, root, localFieldCount);
        // Only the root layout is held. The other view arguments are not stored by this class.
        this.rootLayout = rootLayout;
    }


    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    /**
     * Binds FragmentRoomLiveTuibiSccBinding to the view hierarchy at <code>root</code>.
     * @param root The root view of the hierarchy to bind.
     * @return The bound view hierarchy
     */

    public static FragmentRoomLiveTuibiSccBinding bind(View root) {
        // Uses whatever default component was set through DataBindingUtil; this may be null if
        // none was ever set.
        return bind(root,  androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds FragmentRoomLiveTuibiSccBinding to the view hierarchy at <code>root</code>.
     * @param root The root view of the hierarchy to bind.
     * @param bindingComponent The bindingComponent to use when binding.
     * @return The bound view hierarchy
     * */
    @Deprecated
    public static FragmentRoomLiveTuibiSccBinding bind(View root, Object bindingComponent) {
        // The root must have been inflated from fragment_room_live_tuibi_scc. The layout id is
        // what selects the concrete binding class, and a root from another layout is rejected.
        return (FragmentRoomLiveTuibiSccBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_room_live_tuibi_scc);
    }
    /**
     * Inflates the view hierarchy represented by FragmentRoomLiveTuibiSccBinding.
     * @param inflater The LayoutInflater used to inflate the required layout files.
     * @return The newly-created view hierarchy
     */
    public static FragmentRoomLiveTuibiSccBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached anywhere.
        return inflate(inflater,  androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view hierarchy represented by FragmentRoomLiveTuibiSccBinding.
     * @param inflater The LayoutInflater used to inflate the required layout files.
     * @param root The parent view of the inflated hierarchy
     * @param attachToRoot Whether this hierarchy should be attached to the root parameter
     * @return The newly-created view hierarchy
     */
    public static FragmentRoomLiveTuibiSccBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. When it is given, its layout params are applied to the inflated root,
        // and attachToRoot decides whether the hierarchy is also added to it.
        return inflate(inflater, root, attachToRoot,  androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view hierarchy represented by FragmentRoomLiveTuibiSccBinding.
     * @param inflater The LayoutInflater used to inflate the required layout files.
     * @param root The parent view of the inflated hierarchy
     * @param attachToRoot Whether this hierarchy should be attached to the root parameter
     * @param bindingComponent The bindingComponent to use when inflating this binding.
     * @return The newly-created view hierarchy
     */
    @Deprecated
    public static FragmentRoomLiveTuibiSccBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentRoomLiveTuibiSccBinding) androidx.databinding.ViewDataBinding.<FragmentRoomLiveTuibiSccBinding>inflateInternal(inflater, R.layout.fragment_room_live_tuibi_scc, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the view hierarchy represented by FragmentRoomLiveTuibiSccBinding.
     * @param inflater The LayoutInflater used to inflate the required layout files.
     * @param bindingComponent The bindingComponent to use when inflating this binding.
     * @return The newly-created view hierarchy
     */
    @Deprecated
    public static FragmentRoomLiveTuibiSccBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // With a null parent, layout_ attributes on the XML root are not applied until the caller
        // adds the view to a parent.
        return (FragmentRoomLiveTuibiSccBinding) androidx.databinding.ViewDataBinding.<FragmentRoomLiveTuibiSccBinding>inflateInternal(inflater, R.layout.fragment_room_live_tuibi_scc, null, false, bindingComponent);
    }
}
