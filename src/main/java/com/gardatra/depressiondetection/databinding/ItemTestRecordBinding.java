/*
 * Wraps the item_test_record layout for data binding and exposes its mood container and three text
 * views as final fields. Callers get an instance in one of two ways: by inflating the layout
 * through an inflate overload, or by attaching to a view that is already inflated with bind. The
 * overloads without a component argument pass DataBindingUtil's default component and forward to
 * the versions that take one. The class is abstract, so the object returned is the one the data
 * binding library creates for this layout, cast to this type.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemTestRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llMood;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count goes to ViewDataBinding, which uses it to size its tracking of observed
   * variables; the four views must come from the same inflated root.
   */
  protected ItemTestRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llMood, TextView tvButton, TextView tvDetail, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMood = llMood;
    this.tvButton = tvButton;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_test_record with the given component, so the binding that
    // comes back is tied to that layout id.
    return ViewDataBinding.<ItemTestRecordBinding>inflateInternal(inflater, R.layout.item_test_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTestRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates the view on its own, with no parent layout params,
    // and leaves it unattached.
    return ViewDataBinding.<ItemTestRecordBinding>inflateInternal(inflater, R.layout.item_test_record, null, false, component);
  }

  public static ItemTestRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTestRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_test_record, because bind
    // resolves the binding for that layout id.
    return (ItemTestRecordBinding)bind(component, view, R.layout.item_test_record);
  }
}
