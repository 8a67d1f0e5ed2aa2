/*
 * Exposes the single text view of the equalizer item layout and gives ways to inflate that layout
 * or bind an existing item view to it. Calls without a component argument forward
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's shared inflate and bind helpers with item_view_equalizer.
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

public abstract class ItemViewEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvType;

  /**
   * Keeps the text view passed by a subclass; the field is final, so it is never replaced.
   */
  protected ItemViewEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it;
   * with true it is added.
   */
  public static ItemViewEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewEqualizerBinding>inflateInternal(inflater, R.layout.item_view_equalizer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewEqualizerBinding>inflateInternal(inflater, R.layout.item_view_equalizer, null, false, component);
  }

  /**
   * The view must be the root of an item_view_equalizer tree.
   */
  public static ItemViewEqualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewEqualizerBinding)bind(component, view, R.layout.item_view_equalizer);
  }
}
