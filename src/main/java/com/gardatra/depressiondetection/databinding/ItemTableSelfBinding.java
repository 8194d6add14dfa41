/*
 * Offers data binding access to the rounded image and the number and title texts of the self table
 * item layout. The class is abstract, so its methods only route to ViewDataBinding. inflate goes
 * through inflateInternal with the layout id and bind goes through ViewDataBinding.bind, with
 * DataBindingUtil's default component used where none is passed.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemTableSelfBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  protected ItemTableSelfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageView, TextView tvNumber, TextView tvTitle) {
    // The three views are stored after ViewDataBinding has taken the component, root and count.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTableSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; parent and attach flag pass through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTableSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through the library and returns its binding.
    return ViewDataBinding.<ItemTableSelfBinding>inflateInternal(inflater, R.layout.item_table_self, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTableSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTableSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root carries no container layout params.
    return ViewDataBinding.<ItemTableSelfBinding>inflateInternal(inflater, R.layout.item_table_self, null, false, component);
  }

  @NonNull
  public static ItemTableSelfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTableSelfBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding chosen by the layout id; the cast narrows it to this type.
    return (ItemTableSelfBinding)bind(component, view, R.layout.item_table_self);
  }
}
