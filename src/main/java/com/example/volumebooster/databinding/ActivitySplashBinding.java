/*
 * Holds typed references to the splash screen's app icon, the tvBooster and tvStarted texts, the
 * progress bar, the check box and a nested NativeFrameLayoutBinding for the ad container. Static
 * factories build a binding by inflating activity_splash or by attaching to an existing view.
 * Overloads without a component argument use DataBindingUtil's default component and forward to
 * the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included ad layout, not a single view.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBooster;

  @NonNull
  public final TextView tvStarted;

  /**
   * Stores the views passed in by the subclass, which finds them in the inflated tree; parameters
   * are positional.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeFrameLayoutBinding adLayout, ImageView appIcon, CheckBox checkBox, ProgressBar progressBar, TextView tvBooster, TextView tvStarted) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.appIcon = appIcon;
    this.checkBox = checkBox;
    this.progressBar = progressBar;
    this.tvBooster = tvBooster;
    this.tvStarted = tvStarted;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and returns the matching binding, attaching the tree to
    // root only if attachToRoot is true.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_splash.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
