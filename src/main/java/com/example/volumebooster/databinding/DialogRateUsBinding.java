/*
 * Holds the rating bar and four text views of the dialog_rate_us layout, along with the static
 * ways to create or attach it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * the dialog_rate_us layout id, and each bind overload ends in the superclass bind with it.
 * DataBindingUtil's default component is filled in when none is passed. A subclass that has
 * located the views stores them through the protected constructor.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class DialogRateUsBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRecommendation;

  /**
   * The five views are set once into final fields, so callers read them without lookups.
   */
  protected DialogRateUsBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar ratingBar, TextView tvAlert, TextView tvCancel, TextView tvRate, TextView tvRecommendation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.tvAlert = tvAlert;
    this.tvCancel = tvCancel;
    this.tvRate = tvRate;
    this.tvRecommendation = tvRecommendation;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only takes root's layout parameters.
    return ViewDataBinding.<DialogRateUsBinding>inflateInternal(inflater, R.layout.dialog_rate_us, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRateUsBinding>inflateInternal(inflater, R.layout.dialog_rate_us, null, false, component);
  }

  public static DialogRateUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRateUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_rate_us layout.
    return (DialogRateUsBinding)bind(component, view, R.layout.dialog_rate_us);
  }
}
