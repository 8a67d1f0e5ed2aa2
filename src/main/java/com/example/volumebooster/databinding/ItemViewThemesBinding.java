/*
 * Exposes a theme item's image and its applied label, and gives inflate and bind entry points for
 * item_view_themes. Without a component argument, each overload forwards DataBindingUtil's default
 * component to its deprecated counterpart. That counterpart calls ViewDataBinding's shared
 * helpers.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class ItemViewThemesBinding extends ViewDataBinding {
  @NonNull
  public final TextView applied;

  @NonNull
  public final ImageView ivTheme;

  /**
   * Both fields are final and set once; the arguments come in the order applied, then ivTheme.
   */
  protected ItemViewThemesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView applied, ImageView ivTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applied = applied;
    this.ivTheme = ivTheme;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the view is also
   * added to it.
   */
  @NonNull
  public static ItemViewThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewThemesBinding>inflateInternal(inflater, R.layout.item_view_themes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemViewThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewThemesBinding>inflateInternal(inflater, R.layout.item_view_themes, null, false, component);
  }

  /**
   * Expects the root of an item_view_themes tree.
   */
  public static ItemViewThemesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewThemesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewThemesBinding)bind(component, view, R.layout.item_view_themes);
  }
}
