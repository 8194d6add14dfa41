/*
 * Exposes the views of the item_cbt_order_record layout through the data binding library: a
 * ConstraintLayout container and text views for title, ID, purchase time, duration, end time and
 * payment method. The class is abstract and holds only the view references set in its constructor.
 * Creating instances is left to ViewDataBinding.inflateInternal and ViewDataBinding.bind, and all
 * overloads pass R.layout.item_cbt_order_record. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), so callers rarely need the deprecated ones.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

/**
 * The field names follow the view IDs in the layout, so llMood is a ConstraintLayout here whatever
 * its name suggests.
 */
public abstract class ItemCbtOrderRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llMood;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes component, root and local field count through to ViewDataBinding, then stores the seven
   * views in the order they are declared.
   */
  protected ItemCbtOrderRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llMood, TextView tvBuyTime, TextView tvDuration, TextView tvEndTime,
      TextView tvId, TextView tvPayMethod, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMood = llMood;
    this.tvBuyTime = tvBuyTime;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvId = tvId;
    this.tvPayMethod = tvPayMethod;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCbtOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout into root, attaches it only when attachToRoot is
    // true, and returns the binding created for that layout.
    return ViewDataBinding.<ItemCbtOrderRecordBinding>inflateInternal(inflater, R.layout.item_cbt_order_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCbtOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a root the inflated row has no parent until the caller, such as a list adapter, adds
    // it.
    return ViewDataBinding.<ItemCbtOrderRecordBinding>inflateInternal(inflater, R.layout.item_cbt_order_record, null, false, component);
  }

  @NonNull
  public static ItemCbtOrderRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtOrderRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by layout ID, and the cast narrows its result to
    // this type.
    return (ItemCbtOrderRecordBinding)bind(component, view, R.layout.item_cbt_order_record);
  }
}
