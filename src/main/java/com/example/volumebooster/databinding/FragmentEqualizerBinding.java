/*
 * Declares the typed view holder for the equalizer screen, with one final field per view that code
 * works with, plus a nested binding for the ad area. The constructor only stores the views it is
 * handed; finding them in the inflated tree is left to the subclass. The static inflate and bind
 * methods are the entry points: they inflate or attach to the fragment_equalizer layout through
 * ViewDataBinding and return this type, and the shorter forms fill in the default binding
 * component.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volumebooster.R;
import com.example.volumebooster.shared.utils.progress.Knob;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

public abstract class FragmentEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final TextView bass;

  @NonNull
  public final CardView bassCard;

  @NonNull
  public final Knob bassKnob;

  @NonNull
  public final CardView disabledBassCard;

  @NonNull
  public final CardView disabledEqualizerBg;

  @NonNull
  public final CardView disabledVirtualizerCard;

  @NonNull
  public final CardView equalizerSeekbarBg;

  @NonNull
  public final SwitchCompat equalizerSwitch;

  @NonNull
  public final CardView equalizerTypeCard;

  @NonNull
  public final ImageView ivEqualizer;

  @NonNull
  public final RecyclerView rvEqualizerType;

  /**
   * The same number from 1 to 5 ties a seek bar to its wrapper and its text view. The subclass
   * fills each trio from adjacent slots, such as 8, 9 and 10 for number 1.
   */
  @NonNull
  public final VerticalSeekBar seekBar1;

  @NonNull
  public final VerticalSeekBar seekBar2;

  @NonNull
  public final VerticalSeekBar seekBar3;

  @NonNull
  public final VerticalSeekBar seekBar4;

  @NonNull
  public final VerticalSeekBar seekBar5;

  @NonNull
  public final VerticalSeekBarWrapper seekbarWrapper1;

  @NonNull
  public final VerticalSeekBarWrapper seekbarWrapper2;

  @NonNull
  public final VerticalSeekBarWrapper seekbarWrapper3;

  @NonNull
  public final VerticalSeekBarWrapper seekbarWrapper4;

  @NonNull
  public final VerticalSeekBarWrapper seekbarWrapper5;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvSelectedEqualizer;

  @NonNull
  public final TextView virtualizer;

  @NonNull
  public final CardView virtualizerCard;

  @NonNull
  public final Knob virtualizerKnob;

  /**
   * Parameters arrive in alphabetical field order, not layout order, so seekBar1 comes before
   * seekbarWrapper1 and tv5 comes before tvSelectedEqualizer. A caller must keep this exact order,
   * because views of the same type, such as the six CardViews, would be swapped without any error.
   */
  protected FragmentEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeFrameLayoutBinding adLayout, TextView bass, CardView bassCard, Knob bassKnob,
      CardView disabledBassCard, CardView disabledEqualizerBg, CardView disabledVirtualizerCard,
      CardView equalizerSeekbarBg, SwitchCompat equalizerSwitch, CardView equalizerTypeCard,
      ImageView ivEqualizer, RecyclerView rvEqualizerType, VerticalSeekBar seekBar1,
      VerticalSeekBar seekBar2, VerticalSeekBar seekBar3, VerticalSeekBar seekBar4,
      VerticalSeekBar seekBar5, VerticalSeekBarWrapper seekbarWrapper1,
      VerticalSeekBarWrapper seekbarWrapper2, VerticalSeekBarWrapper seekbarWrapper3,
      VerticalSeekBarWrapper seekbarWrapper4, VerticalSeekBarWrapper seekbarWrapper5, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tvSelectedEqualizer,
      TextView virtualizer, CardView virtualizerCard, Knob virtualizerKnob) {
    // _localFieldCount is the number of observed fields the base class tracks; the equalizer
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.bass = bass;
    this.bassCard = bassCard;
    this.bassKnob = bassKnob;
    this.disabledBassCard = disabledBassCard;
    this.disabledEqualizerBg = disabledEqualizerBg;
    this.disabledVirtualizerCard = disabledVirtualizerCard;
    this.equalizerSeekbarBg = equalizerSeekbarBg;
    this.equalizerSwitch = equalizerSwitch;
    this.equalizerTypeCard = equalizerTypeCard;
    this.ivEqualizer = ivEqualizer;
    this.rvEqualizerType = rvEqualizerType;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.seekBar5 = seekBar5;
    this.seekbarWrapper1 = seekbarWrapper1;
    this.seekbarWrapper2 = seekbarWrapper2;
    this.seekbarWrapper3 = seekbarWrapper3;
    this.seekbarWrapper4 = seekbarWrapper4;
    this.seekbarWrapper5 = seekbarWrapper5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvSelectedEqualizer = tvSelectedEqualizer;
    this.virtualizer = virtualizer;
    this.virtualizerCard = virtualizerCard;
    this.virtualizerKnob = virtualizerKnob;
  }

  /**
   * Inflates fragment_equalizer into the given parent with the default component, attaching the
   * new view only when attachToRoot is true.
   */
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by delegating with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_equalizer instead of inflating a new one.
   */
  public static FragmentEqualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for this layout id on the given view, and the result
    // is cast to this class.
    return (FragmentEqualizerBinding)bind(component, view, R.layout.fragment_equalizer);
  }
}
