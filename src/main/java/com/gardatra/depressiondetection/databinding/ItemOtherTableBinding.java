/*
 * Holds typed references to a card and two text views of the item_other_table layout, built on the
 * data-binding base class. An instance comes either from one of the static inflate methods, which
 * create the layout and its binding together, or from bind, which wraps a view already inflated
 * from that layout. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, and those do the actual inflating or binding.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemOtherTableBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected, so only a concrete subclass creates it; the three views arrive already looked up
   * and are kept as final fields.
   */
  protected ItemOtherTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOtherTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_other_table and returns its binding; root and
    // attachToRoot decide whether the new view is added to root.
    return ViewDataBinding.<ItemOtherTableBinding>inflateInternal(inflater, R.layout.item_other_table, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOtherTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOtherTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the item is inflated on its own and is not added to any view
    // group.
    return ViewDataBinding.<ItemOtherTableBinding>inflateInternal(inflater, R.layout.item_other_table, null, false, component);
  }

  public static ItemOtherTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOtherTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for R.layout.item_other_table, so view should be the root
    // of that layout for the cast to hold.
    return (ItemOtherTableBinding)bind(component, view, R.layout.item_other_table);
  }
}
