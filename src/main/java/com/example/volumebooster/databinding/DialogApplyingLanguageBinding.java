/*
 * Gives the dialog_applying_language layout a binding type that exposes no views, only the inflate
 * and bind entry points. Every inflate overload reaches ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads reach the superclass bind with it. Overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class DialogApplyingLanguageBinding extends ViewDataBinding {
  /**
   * With no view fields, the superclass arguments are all this constructor needs.
   */
  protected DialogApplyingLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogApplyingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogApplyingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<DialogApplyingLanguageBinding>inflateInternal(inflater, R.layout.dialog_applying_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogApplyingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogApplyingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout parameters from a parent are applied to the dialog's root
    // view.
    return ViewDataBinding.<DialogApplyingLanguageBinding>inflateInternal(inflater, R.layout.dialog_applying_language, null, false, component);
  }

  public static DialogApplyingLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogApplyingLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_applying_language layout.
    return (DialogApplyingLanguageBinding)bind(component, view, R.layout.dialog_applying_language);
  }
}
