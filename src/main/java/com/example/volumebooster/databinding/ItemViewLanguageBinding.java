/*
 * Exposes the radio button of the language item layout and gives the inflate and bind entry points
 * for it. Each overload without a component argument forwards DataBindingUtil's default component
 * to a deprecated overload. That overload calls ViewDataBinding's shared helpers with
 * item_view_language.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class ItemViewLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton checkBox;

  /**
   * Sets the single final field from the subclass's argument.
   */
  protected ItemViewLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters; with true, the new view
   * is also added to it.
   */
  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewLanguageBinding>inflateInternal(inflater, R.layout.item_view_language, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the view has no layout parameters until it is placed in a container.
   */
  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewLanguageBinding>inflateInternal(inflater, R.layout.item_view_language, null, false, component);
  }

  /**
   * Expects the root of an item_view_language tree.
   */
  public static ItemViewLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewLanguageBinding)bind(component, view, R.layout.item_view_language);
  }
}
