/*
 * Holds the three text views of a song row, for its name, artist and length, and offers inflate
 * and bind entry points for item_view_songs. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated forms. Those forms call ViewDataBinding's
 * shared helpers.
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

public abstract class ItemViewSongsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSongArtist;

  @NonNull
  public final TextView tvSongLength;

  @NonNull
  public final TextView tvSongName;

  /**
   * Fields are assigned in parameter order: artist, length, name. Swapping two TextView arguments
   * would still compile but fill the wrong fields.
   */
  protected ItemViewSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSongArtist, TextView tvSongLength, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSongArtist = tvSongArtist;
    this.tvSongLength = tvSongLength;
    this.tvSongName = tvSongName;
  }

  /**
   * attachToRoot true adds the view to root; false only borrows root's layout parameters.
   */
  public static ItemViewSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewSongsBinding>inflateInternal(inflater, R.layout.item_view_songs, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewSongsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewSongsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewSongsBinding>inflateInternal(inflater, R.layout.item_view_songs, null, false, component);
  }

  /**
   * Expects the root of an item_view_songs tree.
   */
  public static ItemViewSongsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewSongsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewSongsBinding)bind(component, view, R.layout.item_view_songs);
  }
}
