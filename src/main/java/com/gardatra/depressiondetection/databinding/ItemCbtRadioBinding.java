/*
 * Wraps the single text view of the item_cbt_radio layout in a ViewDataBinding from the data
 * binding library. Every inflate and bind overload passes R.layout.item_cbt_radio to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCbtRadioBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Only tvName is stored here, and the other arguments go straight to the ViewDataBinding
   * constructor.
   */
  protected ItemCbtRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCbtRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The item is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCbtRadioBinding>inflateInternal(inflater, R.layout.item_cbt_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCbtRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload below, which inflates with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false attach the returned view has no parent.
    return ViewDataBinding.<ItemCbtRadioBinding>inflateInternal(inflater, R.layout.item_cbt_radio, null, false, component);
  }

  @NonNull
  public static ItemCbtRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns for this layout ID to this type.
    return (ItemCbtRadioBinding)bind(component, view, R.layout.item_cbt_radio);
  }
}
