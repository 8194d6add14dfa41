/*
 * Gives data binding access to the rounded image, the ivHot image and the number and title texts
 * of the home table item layout. Instances are obtained only through the static methods. The
 * inflate overloads reach ViewDataBinding.inflateInternal with this layout id, the bind overloads
 * reach ViewDataBinding.bind, and each short overload supplies DataBindingUtil's default
 * component.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemTableHomeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  protected ItemTableHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageView, ImageView ivHot, TextView tvNumber, TextView tvTitle) {
    // The superclass takes the binding component, root and count; the four view references follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivHot = ivHot;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTableHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTableHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag reach the inflater as given, so with true and a non-null parent the
    // item is added to it.
    return ViewDataBinding.<ItemTableHomeBinding>inflateInternal(inflater, R.layout.item_table_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTableHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTableHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the view detached.
    return ViewDataBinding.<ItemTableHomeBinding>inflateInternal(inflater, R.layout.item_table_home, null, false, component);
  }

  @NonNull
  public static ItemTableHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemTableHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // result to this type.
    return (ItemTableHomeBinding)bind(component, view, R.layout.item_table_home);
  }
}
