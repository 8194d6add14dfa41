/*
 * Gives typed access to the comment field, delete icon and hint label of the
 * item_autoincrease_text layout through the data binding library's ViewDataBinding. Callers
 * inflate a new item or bind an existing view. Each entry point ends in inflateInternal or bind
 * with R.layout.item_autoincrease_text, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemAutoincreaseTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvHint;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and the constructor then keeps the
   * three view references.
   */
  protected ItemAutoincreaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment, ImageView ivDelete, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.ivDelete = ivDelete;
    this.tvHint = tvHint;
  }

  @NonNull
  public static ItemAutoincreaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoincreaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID fixes which layout inflateInternal inflates. With attachToRoot true the item
    // is added to root.
    return ViewDataBinding.<ItemAutoincreaseTextBinding>inflateInternal(inflater, R.layout.item_autoincrease_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAutoincreaseTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoincreaseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach gives an unattached item view.
    return ViewDataBinding.<ItemAutoincreaseTextBinding>inflateInternal(inflater, R.layout.item_autoincrease_text, null, false, component);
  }

  @NonNull
  public static ItemAutoincreaseTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAutoincreaseTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns for this layout ID to this type.
    return (ItemAutoincreaseTextBinding)bind(component, view, R.layout.item_autoincrease_text);
  }
}
