/*
 * Gives typed access to the playlist screen's list, its import controls and its ad section. The
 * screen is created either by inflating fragment_playlist or by binding a view tree already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones, which do the work.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volumebooster.R;

public abstract class FragmentPlaylistBinding extends ViewDataBinding {
  /**
   * A nested binding for the ad section, not a plain view.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayout;

  @NonNull
  public final TextView importMusic;

  @NonNull
  public final LinearLayout layoutImportMusic;

  @NonNull
  public final RecyclerView rvPlayList;

  /**
   * Assigns each final field once; a subclass must supply the views in this parameter order.
   */
  protected FragmentPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeFrameLayoutBinding adLayout, TextView importMusic, LinearLayout layoutImportMusic,
      RecyclerView rvPlayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.importMusic = importMusic;
    this.layoutImportMusic = layoutImportMusic;
    this.rvPlayList = rvPlayList;
  }

  /**
   * attachToRoot true adds the new view to root; false uses root only for layout parameters.
   */
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlaylistBinding>inflateInternal(inflater, R.layout.fragment_playlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view stays detached.
    return ViewDataBinding.<FragmentPlaylistBinding>inflateInternal(inflater, R.layout.fragment_playlist, null, false, component);
  }

  /**
   * The view should be the root of a fragment_playlist tree.
   */
  public static FragmentPlaylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaylistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlaylistBinding)bind(component, view, R.layout.fragment_playlist);
  }
}
