/*
 * Declares the typed view fields of the navigation_header layout (nine TextViews) and the static
 * ways to obtain a binding for it. Every inflate and bind form ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.navigation_header, which picks the concrete binding class
 * registered for that layout. The forms without a component pass DataBindingUtil's default one.
 * Subclasses fill the fields through the protected constructor.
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

public abstract class NavigationHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView home;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView settings;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBooster;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed on to
   * ViewDataBinding unchanged.
   */
  protected NavigationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView feedback, TextView home, TextView premium, TextView privacyPolicy, TextView rateUs, TextView settings, TextView share, TextView tvAppVersion, TextView tvBooster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedback = feedback;
    this.home = home;
    this.premium = premium;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.settings = settings;
    this.share = share;
    this.tvAppVersion = tvAppVersion;
    this.tvBooster = tvBooster;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the one set app-wide through
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding registered for that layout id;
    // the result is typed as this class.
    return ViewDataBinding.<NavigationHeaderBinding>inflateInternal(inflater, R.layout.navigation_header, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach build the root detached, as in the one-argument inflate.
    return ViewDataBinding.<NavigationHeaderBinding>inflateInternal(inflater, R.layout.navigation_header, null, false, component);
  }

  public static NavigationHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a navigation_header hierarchy; the binding is built from that
    // layout id and cast to this type.
    return (NavigationHeaderBinding)bind(component, view, R.layout.navigation_header);
  }
}
