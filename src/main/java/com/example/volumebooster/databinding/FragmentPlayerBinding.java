/*
 * Holds typed references to the player screen's views, plus a nested binding for its ad section,
 * so callers use fields instead of view lookups. The static inflate methods create the
 * fragment_player layout and its binding in one step. The bind methods attach a binding to a view
 * tree already inflated from that layout. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated forms, which call ViewDataBinding's shared
 * helpers. Every field is final and set once by the protected constructor, which a concrete
 * subclass calls after locating the views.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class FragmentPlayerBinding extends ViewDataBinding {
  /**
   * Not a plain view but a binding of its own, wrapping the views under the ad section.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final ImageView equalizer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView next10;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final ImageView previous10;

  @NonNull
  public final ImageView repeat;

  @NonNull
  public final ImageView shuffle;

  @NonNull
  public final SeekBar songSeekBar;

  @NonNull
  public final ImageView speedMotion;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView tvName;

  /**
   * Stores each argument as given, with no checks; the first three arguments go to
   * ViewDataBinding, and a subclass must pass the rest in exactly this order.
   */
  protected FragmentPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeFrameLayoutBinding adLayout, TextView currentProgress, ImageView equalizer,
      ImageView ivBack, ImageView next, ImageView next10, ImageView playPause,
      ImageView playerImage, ImageView previous, ImageView previous10, ImageView repeat,
      ImageView shuffle, SeekBar songSeekBar, ImageView speedMotion, TextView totalDuration,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.currentProgress = currentProgress;
    this.equalizer = equalizer;
    this.ivBack = ivBack;
    this.next = next;
    this.next10 = next10;
    this.playPause = playPause;
    this.playerImage = playerImage;
    this.previous = previous;
    this.previous10 = previous10;
    this.repeat = repeat;
    this.shuffle = shuffle;
    this.songSeekBar = songSeekBar;
    this.speedMotion = speedMotion;
    this.totalDuration = totalDuration;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot true the new root view is added to root; with false, root only supplies
   * layout parameters, and it may be null.
   */
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root has no layout parameters until it is added to
   * a container.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlayerBinding>inflateInternal(inflater, R.layout.fragment_player, null, false, component);
  }

  /**
   * Expects the root of a view tree inflated from fragment_player; it wraps that tree rather than
   * inflating anything.
   */
  public static FragmentPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlayerBinding)bind(component, view, R.layout.fragment_player);
  }
}
