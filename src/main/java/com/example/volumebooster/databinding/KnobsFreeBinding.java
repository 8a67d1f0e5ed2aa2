/*
 * Holds the views of the free knob layout: two animation views, a knob control and a bar
 * visualizer. It gives ways to inflate knobs_free or bind an existing tree inflated from it. Each
 * overload without a component argument forwards DataBindingUtil's default component to its
 * deprecated form, which calls ViewDataBinding's shared helpers.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.example.visualizer.BarVisualizer;
import com.example.volumebooster.R;
import com.example.volumebooster.shared.utils.progress.Knob;

public abstract class KnobsFreeBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animLeft;

  @NonNull
  public final LottieAnimationView animRight;

  @NonNull
  public final Knob knob;

  @NonNull
  public final BarVisualizer visualizer;

  /**
   * Stores each view once in the final fields; a subclass must pass them in the order left
   * animation, right animation, knob, visualizer.
   */
  protected KnobsFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animLeft, LottieAnimationView animRight, Knob knob,
      BarVisualizer visualizer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLeft = animLeft;
    this.animRight = animRight;
    this.knob = knob;
    this.visualizer = visualizer;
  }

  /**
   * With attachToRoot false, root only provides layout parameters; with true, the view is also
   * added to it.
   */
  public static KnobsFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KnobsFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KnobsFreeBinding>inflateInternal(inflater, R.layout.knobs_free, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view starts detached.
   */
  @NonNull
  public static KnobsFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KnobsFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KnobsFreeBinding>inflateInternal(inflater, R.layout.knobs_free, null, false, component);
  }

  /**
   * Expects the root of a knobs_free tree.
   */
  public static KnobsFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KnobsFreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (KnobsFreeBinding)bind(component, view, R.layout.knobs_free);
  }
}
