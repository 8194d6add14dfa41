/*
 * Exposes the error and loading text views of the item_paging_footer layout through the
 * data-binding base class. The static inflate methods create the layout and its binding at once,
 * and bind wraps an existing root. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which call the base class with this layout's id.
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

public abstract class ItemPagingFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  /**
   * Both views come in already resolved from the concrete subclass; the constructor only stores
   * them.
   */
  protected ItemPagingFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvError, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvError = tvError;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static ItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflation of R.layout.item_paging_footer, so with
    // false the caller must add the footer to a parent itself.
    return ViewDataBinding.<ItemPagingFooterBinding>inflateInternal(inflater, R.layout.item_paging_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the footer is created standalone.
    return ViewDataBinding.<ItemPagingFooterBinding>inflateInternal(inflater, R.layout.item_paging_footer, null, false, component);
  }

  public static ItemPagingFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagingFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_paging_footer layout, since the base bind is asked for
    // that layout's binding.
    return (ItemPagingFooterBinding)bind(component, view, R.layout.item_paging_footer);
  }
}
