/*
 * Data-binding holder for the item_xiaoyu_record layout, exposing a ConstraintLayout and three
 * TextViews as final fields set once by the protected constructor. The class is abstract, so
 * instances come only from the static inflate and bind methods, which hand the layout id to
 * ViewDataBinding and cast what it returns. The overloads without a component argument pass
 * DataBindingUtil's default component and otherwise behave like their deprecated counterparts.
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

public abstract class ItemXiaoyuRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llMood;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already resolved from the layout, and the first three arguments go unchanged to
   * ViewDataBinding, which owns the root and the binding component.
   */
  protected ItemXiaoyuRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout llMood, TextView tvButton, TextView tvDetail, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMood = llMood;
    this.tvButton = tvButton;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemXiaoyuRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemXiaoyuRecordBinding>inflateInternal(inflater, R.layout.item_xiaoyu_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemXiaoyuRecordBinding>inflateInternal(inflater, R.layout.item_xiaoyu_record, null, false, component);
  }

  public static ItemXiaoyuRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for item_xiaoyu_record and casts it, so the view must come
    // from that layout.
    return (ItemXiaoyuRecordBinding)bind(component, view, R.layout.item_xiaoyu_record);
  }
}
