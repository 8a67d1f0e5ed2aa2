/*
 * Holds typed references to the settings screen's controls: the languages and parent rows, the
 * animation switch, the share, feedback, rate and privacy texts, the version and selected-language
 * labels, the back button, and a nested NativeFrameLayoutBinding for the ad container. Static
 * factories build a binding by inflating activity_settings or by attaching to an existing view.
 * Overloads without a component supply DataBindingUtil's default and forward to the deprecated
 * ones, which give the layout id to ViewDataBinding.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * This is a binding for the included ad layout rather than a plain view, so the ad's own fields
   * are reached through it.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final SwitchCompat animationSwitch;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final LinearLayout languages;

  /**
   * parentLayout is the layout's root view, taken from slot 0 in the subclass.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView themes;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvSelectedLanguage;

  /**
   * All twelve arguments are positional and come from the subclass. adLayout arrives null when the
   * ad slot was not found in the tree.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeFrameLayoutBinding adLayout, SwitchCompat animationSwitch, ImageView backBtn, TextView feedback, LinearLayout languages, LinearLayout parentLayout, TextView privacyPolicy, TextView rateUs, TextView share, TextView themes, TextView tvAppVersion, TextView tvSelectedLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.animationSwitch = animationSwitch;
    this.backBtn = backBtn;
    this.feedback = feedback;
    this.languages = languages;
    this.parentLayout = parentLayout;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.share = share;
    this.themes = themes;
    this.tvAppVersion = tvAppVersion;
    this.tvSelectedLanguage = tvSelectedLanguage;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Binds to a view inflated elsewhere from activity_settings.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
