/*
 * Holds typed references to the drawer, toolbar, menu and premium icons, the tvBooster text, the
 * bottom navigation bar and the navigation drawer view of the activity_main layout. Static
 * factories create a binding by inflating that layout or by attaching to an existing view.
 * Overloads without a component argument supply DataBindingUtil's default component and forward to
 * the deprecated overloads, which pass R.layout.activity_main to ViewDataBinding. The subclass
 * locates the views and hands them to the protected constructor.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.volumebooster.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBooster;

  /**
   * Assigns each located view to its public final field. Arguments are positional, so the subclass
   * must pass its slots in exactly this parameter order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigationView, DrawerLayout drawer, ImageView ivPremium, ImageView menuBtn, NavigationView navView, ConstraintLayout toolbar, TextView tvBooster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.drawer = drawer;
    this.ivPremium = ivPremium;
    this.menuBtn = menuBtn;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvBooster = tvBooster;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the returned view is
    // not added to any container.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_main instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
