/*
 * Holds typed references to the views of the activity_themes layout and offers static ways to
 * create or attach them. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in the superclass bind with it. Overloads without a
 * component fill in DataBindingUtil's default one. A concrete subclass that has already located
 * the views fills the final fields through the protected constructor.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volumebooster.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityThemesBinding extends ViewDataBinding {
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final TabLayout tabLayout;

  protected ActivityThemesBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeFrameLayoutBinding adLayout, ImageView backBtn, RecyclerView rvThemes, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // adLayout is a binding for an included layout, not a plain view, so its own views are reached
    // through it.
    this.adLayout = adLayout;
    this.backBtn = backBtn;
    this.rvThemes = rvThemes;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThemesBinding>inflateInternal(inflater, R.layout.activity_themes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false inflate the layout standalone, with no parent layout
    // parameters applied.
    return ViewDataBinding.<ActivityThemesBinding>inflateInternal(inflater, R.layout.activity_themes, null, false, component);
  }

  public static ActivityThemesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThemesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an activity_themes layout.
    return (ActivityThemesBinding)bind(component, view, R.layout.activity_themes);
  }
}
