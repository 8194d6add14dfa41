/*
 * Exposes the image, LinearLayout and text of the mood tag layout as fields of a data binding
 * object. Being abstract, it is never built here. inflate and bind defer to ViewDataBinding with
 * the mood tag layout id, and the overloads without a component fill in the default one from
 * DataBindingUtil.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemMoodTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final LinearLayout ll0;

  @NonNull
  public final TextView tv0;

  protected ItemMoodTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv0, LinearLayout ll0, TextView tv0) {
    // Superclass setup comes first, then the three view references are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv0 = iv0;
    this.ll0 = ll0;
    this.tv0 = tv0;
  }

  @NonNull
  public static ItemMoodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMoodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and returns the binding for its
    // root.
    return ViewDataBinding.<ItemMoodTagBinding>inflateInternal(inflater, R.layout.item_mood_tag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoodTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMoodTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view is inflated standalone.
    return ViewDataBinding.<ItemMoodTagBinding>inflateInternal(inflater, R.layout.item_mood_tag, null, false, component);
  }

  @NonNull
  public static ItemMoodTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemMoodTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast fixes the return type for this layout.
    return (ItemMoodTagBinding)bind(component, view, R.layout.item_mood_tag);
  }
}
