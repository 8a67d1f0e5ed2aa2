/*
 * Declares the typed holder for the home screen layout, exposing as final fields the radio buttons
 * inside a ConstraintRadioGroup, a seek bar, cards, three ImageViews for previous, play-pause and
 * next, and two nested bindings. The constructor only stores what it is handed. The static inflate
 * and bind methods create or attach the binding for fragment_home through ViewDataBinding, and the
 * shorter forms use the default component.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;
import com.wayne.constraintradiogroup.ConstraintRadioGroup;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final ImageView img;

  /**
   * A binding rather than a view: the subclass receives it already built for the included
   * knobs_free layout, then forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final KnobsFreeBinding knobsLayout;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView previous;

  @NonNull
  public final CardView progressCard;

  @NonNull
  public final RadioButton radio100;

  @NonNull
  public final RadioButton radio125;

  @NonNull
  public final RadioButton radio150;

  @NonNull
  public final RadioButton radio175;

  @NonNull
  public final RadioButton radio75;

  @NonNull
  public final ConstraintRadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMax;

  @NonNull
  public final RadioButton radioMute;

  @NonNull
  public final RadioButton radioNormal;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final CardView songCard;

  @NonNull
  public final TextView songName;

  /**
   * Parameters come in alphabetical field order, which is why radio175 precedes radio75. Each
   * argument must keep its exact position, because the many RadioButton and ImageView arguments
   * would be swapped without any error.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeFrameLayoutBinding adLayout, ImageView img, KnobsFreeBinding knobsLayout, ImageView next,
      ImageView playPause, ImageView previous, CardView progressCard, RadioButton radio100,
      RadioButton radio125, RadioButton radio150, RadioButton radio175, RadioButton radio75,
      ConstraintRadioGroup radioGroup, RadioButton radioMax, RadioButton radioMute,
      RadioButton radioNormal, SeekBar seekBar, CardView songCard, TextView songName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.img = img;
    this.knobsLayout = knobsLayout;
    this.next = next;
    this.playPause = playPause;
    this.previous = previous;
    this.progressCard = progressCard;
    this.radio100 = radio100;
    this.radio125 = radio125;
    this.radio150 = radio150;
    this.radio175 = radio175;
    this.radio75 = radio75;
    this.radioGroup = radioGroup;
    this.radioMax = radioMax;
    this.radioMute = radioMute;
    this.radioNormal = radioNormal;
    this.seekBar = seekBar;
    this.songCard = songCard;
    this.songName = songName;
  }

  /**
   * Inflates fragment_home into the given parent with the default component, attaching the new
   * view only when attachToRoot is true.
   */
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Wraps an existing fragment_home view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for the fragment_home layout id on the view, and the
    // result is cast to this class.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
