/*
 * Gives typed access to a card, a selection image and three text views of the item_table_select
 * layout, built on the data-binding base class. The static inflate methods create the layout and
 * its binding together, and bind wraps a root that was already inflated. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call the
 * base class with R.layout.item_table_select.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemTableSelectBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Protected, so only a concrete subclass creates it; the five views arrive already resolved and
   * become final fields.
   */
  protected ItemTableSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView ivSelected, TextView tvDetail, TextView tvName, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.ivSelected = ivSelected;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_table_select and returns its binding; root receives
    // the new view only when attachToRoot is true.
    return ViewDataBinding.<ItemTableSelectBinding>inflateInternal(inflater, R.layout.item_table_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTableSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is not in any view group yet.
    return ViewDataBinding.<ItemTableSelectBinding>inflateInternal(inflater, R.layout.item_table_select, null, false, component);
  }

  public static ItemTableSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTableSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is asked for the binding of R.layout.item_table_select, so view should be that
    // layout's root for the cast to hold.
    return (ItemTableSelectBinding)bind(component, view, R.layout.item_table_select);
  }
}
