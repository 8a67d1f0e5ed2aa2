/*
 * Holds typed references to the permission screen's allow and not-now texts, the audio, media and
 * notification check boxes, and the notification card. Static factories produce a binding by
 * inflating activity_permission or by attaching to an existing view. Factories without a component
 * argument use DataBindingUtil's default component and forward to their deprecated counterparts,
 * which give the layout id to ViewDataBinding. The subclass finds the views and supplies them
 * through the protected constructor.
 */
package com.example.volumebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.volumebooster.R;

public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView allowPermission;

  @NonNull
  public final CheckBox checkBoxAudio;

  @NonNull
  public final CheckBox checkBoxMedia;

  @NonNull
  public final CheckBox checkBoxNotification;

  @NonNull
  public final TextView notNow;

  @NonNull
  public final CardView notificationCard;

  /**
   * Stores each located view in its field. Arguments are positional, so the subclass must pass
   * them in exactly this order.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView allowPermission, CheckBox checkBoxAudio, CheckBox checkBoxMedia, CheckBox checkBoxNotification, TextView notNow, CardView notificationCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowPermission = allowPermission;
    this.checkBoxAudio = checkBoxAudio;
    this.checkBoxMedia = checkBoxMedia;
    this.checkBoxNotification = checkBoxNotification;
    this.notNow = notNow;
    this.notificationCard = notificationCard;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. When root is given, it also
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
  }

  /**
   * Use this when the view was already inflated from activity_permission.
   */
  public static ActivityPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionBinding)bind(component, view, R.layout.activity_permission);
  }
}
