/*
 * Holds typed references to the views of the dialog_applying_theme layout: a Lottie animation view
 * and three text views. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in the superclass bind with it. DataBindingUtil's default
 * component is filled in when none is given. A subclass that has already located the views stores
 * them through the protected constructor.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogApplyingThemeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView tvApplyTheme;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * The four views are assigned once into final fields, so callers read them without any lookup.
   */
  protected DialogApplyingThemeBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animation, TextView tvApplyTheme, TextView tvCancel, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.tvApplyTheme = tvApplyTheme;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogApplyingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogApplyingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated dialog view is added to root or only takes its
    // layout parameters.
    return ViewDataBinding.<DialogApplyingThemeBinding>inflateInternal(inflater, R.layout.dialog_applying_theme, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApplyingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogApplyingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogApplyingThemeBinding>inflateInternal(inflater, R.layout.dialog_applying_theme, null, false, component);
  }

  public static DialogApplyingThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApplyingThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_applying_theme layout.
    return (DialogApplyingThemeBinding)bind(component, view, R.layout.dialog_applying_theme);
  }
}
