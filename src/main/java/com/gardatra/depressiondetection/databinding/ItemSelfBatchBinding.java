/*
 * Gives typed access to a container and five text views of the item_self_batch layout, on top of
 * the data-binding base class. Callers get a binding either by inflating the layout through the
 * static inflate methods or by wrapping an existing root with bind. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated overloads,
 * which call the base class with R.layout.item_self_batch.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemSelfBatchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvBatchDetail;

  @NonNull
  public final TextView tvBatchId;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvOrg;

  /**
   * Protected, so only a concrete subclass builds it; the six views are passed in already looked
   * up and kept as final fields.
   */
  protected ItemSelfBatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView tvBatchDetail, TextView tvBatchId, TextView tvDownload,
      TextView tvFinishTime, TextView tvOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvBatchDetail = tvBatchDetail;
    this.tvBatchId = tvBatchId;
    this.tvDownload = tvDownload;
    this.tvFinishTime = tvFinishTime;
    this.tvOrg = tvOrg;
  }

  @NonNull
  public static ItemSelfBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_self_batch and returns its binding; the new view is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemSelfBatchBinding>inflateInternal(inflater, R.layout.item_self_batch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelfBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the inflated item detached, so the caller must place it in a
    // parent.
    return ViewDataBinding.<ItemSelfBatchBinding>inflateInternal(inflater, R.layout.item_self_batch, null, false, component);
  }

  public static ItemSelfBatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfBatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.item_self_batch, so view should be that
    // layout's root for the cast to succeed.
    return (ItemSelfBatchBinding)bind(component, view, R.layout.item_self_batch);
  }
}
