/*
 * Declares typed references to the views of the item_autoincrease_text_2 layout on top of the data
 * binding library's ViewDataBinding: two comment fields, a delete icon, a top row and three hint
 * labels. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource ID. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. The class
 * is abstract, and instances come back from the library, cast to this type.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemAutoincreaseText2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etComment2;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  /**
   * The component, root and local field count go unchanged to ViewDataBinding, and after that the
   * constructor only stores the seven view references.
   */
  protected ItemAutoincreaseText2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, EditText etComment2, ImageView ivDelete, LinearLayout llTop,
      TextView tvHint, TextView tvHint2, TextView tvHint3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.etComment2 = etComment2;
    this.ivDelete = ivDelete;
    this.llTop = llTop;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
  }

  @NonNull
  public static ItemAutoincreaseText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and forwards to the overload that takes a component,
    // keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoincreaseText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding the library creates for this layout ID.
    return ViewDataBinding.<ItemAutoincreaseText2Binding>inflateInternal(inflater, R.layout.item_autoincrease_text_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAutoincreaseText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoincreaseText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false attach, so the item view comes back without a parent, for
    // example for a list adapter to place.
    return ViewDataBinding.<ItemAutoincreaseText2Binding>inflateInternal(inflater, R.layout.item_autoincrease_text_2, null, false, component);
  }

  @NonNull
  public static ItemAutoincreaseText2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoincreaseText2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for this layout ID as a ViewDataBinding, and the
    // cast narrows it to this type.
    return (ItemAutoincreaseText2Binding)bind(component, view, R.layout.item_autoincrease_text_2);
  }
}
