/*
 * Holds typed references to the native_frame_layout views: a FrameLayout root, the nativeAdFrame
 * container and three ShimmerFrameLayouts (large, small and splash). inflate builds the hierarchy
 * from the layout and hands the root to bind, which looks each id up under the root and constructs
 * the binding only when all four views are found. The fields are final and set once in the private
 * constructor, so a binding always points at one fixed hierarchy.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.volumebooster.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NativeFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdFrame;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerLarge;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerSmall;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerSplash;

  private NativeFrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeAdFrame,
      @NonNull ShimmerFrameLayout shimmerContainerLarge,
      @NonNull ShimmerFrameLayout shimmerContainerSmall,
      @NonNull ShimmerFrameLayout shimmerContainerSplash) {
    this.rootView = rootView;
    this.nativeAdFrame = nativeAdFrame;
    this.shimmerContainerLarge = shimmerContainerLarge;
    this.shimmerContainerSmall = shimmerContainerSmall;
    this.shimmerContainerSplash = shimmerContainerSplash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false so that the root view itself is
    // returned; attaching happens through addView below. With attachToParent true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.native_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeFrameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first view that
    // wasn't found, which is the one the error below names.
    missingId: {
      id = R.id.nativeAdFrame;
      FrameLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_container_large;
      ShimmerFrameLayout shimmerContainerLarge = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerLarge == null) {
        break missingId;
      }

      id = R.id.shimmer_container_small;
      ShimmerFrameLayout shimmerContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerSmall == null) {
        break missingId;
      }

      id = R.id.shimmer_container_splash;
      ShimmerFrameLayout shimmerContainerSplash = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerSplash == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a FrameLayout; bind on any other kind of
      // view throws ClassCastException.
      return new NativeFrameLayoutBinding((FrameLayout) rootView, nativeAdFrame,
          shimmerContainerLarge, shimmerContainerSmall, shimmerContainerSplash);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
