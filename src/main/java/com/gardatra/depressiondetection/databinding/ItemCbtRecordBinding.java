/*
 * Provides typed references to the item_cbt_record layout through the data binding library: a
 * ConstraintLayout container plus text views for title, time, step, thinking, detail, expand and
 * go-on. The abstract class only stores these views. Instances come from
 * ViewDataBinding.inflateInternal for new items or ViewDataBinding.bind for existing views, and
 * both receive R.layout.item_cbt_record. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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
 * Each field matches a view ID in item_cbt_record, and llMood is typed as a ConstraintLayout as
 * the layout declares it.
 */
public abstract class ItemCbtRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llMood;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvThinking;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The binding component, root and local field count go unchanged to ViewDataBinding, and the
   * eight view arguments are then stored in the matching fields.
   */
  protected ItemCbtRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llMood, TextView tvDetail, TextView tvExpand, TextView tvGoOn, TextView tvStep,
      TextView tvThinking, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMood = llMood;
    this.tvDetail = tvDetail;
    this.tvExpand = tvExpand;
    this.tvGoOn = tvGoOn;
    this.tvStep = tvStep;
    this.tvThinking = tvThinking;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCbtRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and adds the item to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemCbtRecordBinding>inflateInternal(inflater, R.layout.item_cbt_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCbtRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the new item without a parent.
    return ViewDataBinding.<ItemCbtRecordBinding>inflateInternal(inflater, R.layout.item_cbt_record, null, false, component);
  }

  @NonNull
  public static ItemCbtRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCbtRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout ID is cast to this type.
    return (ItemCbtRecordBinding)bind(component, view, R.layout.item_cbt_record);
  }
}
