/*
 * Declares typed access to the rounded image and the delete icon of the feedback image layout
 * through the data binding library. The class is abstract, so instances come from the library.
 * Every inflate overload ends in inflateInternal with the layout id, and bind hands an existing
 * view plus the layout id to ViewDataBinding.bind. Each uses the default binding component unless
 * one is given.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemFeedbackImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final ImageView ivDelete;

  protected ItemFeedbackImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageView, ImageView ivDelete) {
    // The root and count go to ViewDataBinding before the two view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as default in DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackImageBinding>inflateInternal(inflater, R.layout.item_feedback_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the layout gets no container layout params.
    return ViewDataBinding.<ItemFeedbackImageBinding>inflateInternal(inflater, R.layout.item_feedback_image, null, false, component);
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id to this type.
    return (ItemFeedbackImageBinding)bind(component, view, R.layout.item_feedback_image);
  }
}
