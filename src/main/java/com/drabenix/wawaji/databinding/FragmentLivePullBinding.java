/*
 * Gives typed access to the views of fragment_live_pull: a LotoNodePlayerView inside a
 * RelativeLayout, a WebRTC SurfaceViewRenderer, an H5GameWebView, a LinearLayout and two text
 * views. The static inflate and bind factories pass that layout id to ViewDataBinding. The
 * non-deprecated overloads supply DataBindingUtil's default component. A concrete subclass passes
 * the located views to the protected constructor, which keeps seven of them in public final
 * fields.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.H5GameWebView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.zww.R;

import org.webrtc.SurfaceViewRenderer;

public abstract class FragmentLivePullBinding extends ViewDataBinding {
  /**
   * The subclass fills this from the slot mapped to ijk_front_video.
   */
  @NonNull
  public final LotoNodePlayerView frontVideo;

  @NonNull
  public final RelativeLayout ijkLayout;

  @NonNull
  public final LinearLayout layoutSelectType;

  @NonNull
  public final SurfaceViewRenderer svr;

  /**
   * The subclass fills this from the tv_hardware slot.
   */
  @NonNull
  public final TextView textView;

  /**
   * The subclass fills this from the tv_software slot.
   */
  @NonNull
  public final TextView textView4;

  /**
   * The subclass fills this from the webrtc_webview slot.
   */
  @NonNull
  public final H5GameWebView webview;

  /**
   * The subclass supplies the views in this parameter order, which differs from their slot order;
   * the stored fields are non-null once construction finishes.
   */
  protected FragmentLivePullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LotoNodePlayerView frontVideo, RelativeLayout ijkLayout, LinearLayout layoutSelectType,
      View ratioHolder, SurfaceViewRenderer svr, TextView textView, TextView textView4,
      H5GameWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frontVideo = frontVideo;
    this.ijkLayout = ijkLayout;
    this.layoutSelectType = layoutSelectType;
    this.svr = svr;
    this.textView = textView;
    this.textView4 = textView4;
    this.webview = webview;
  }

  @NonNull
  public static FragmentLivePullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLivePullBinding>inflateInternal(inflater, R.layout.fragment_live_pull, null, false, component);
  }

  @NonNull
  public static FragmentLivePullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the view joins root; with false, root only supplies layout params
    // when it is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLivePullBinding>inflateInternal(inflater, R.layout.fragment_live_pull, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivePullBinding bind(@NonNull View view) {
    // The view must come from fragment_live_pull; the looked-up binding is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLivePullBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLivePullBinding)bind(component, view, R.layout.fragment_live_pull);
  }
}
