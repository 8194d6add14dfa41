/*
 * Data-binding holder for the item_xiaoyu_tezhi layout, giving direct access to its LinearLayout
 * linearLayou and its TextView tvTitle. Being abstract, it is obtained only through the static
 * inflate and bind methods, which pass R.layout.item_xiaoyu_tezhi to ViewDataBinding and cast the
 * result to this type.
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

public abstract class ItemXiaoyuTezhiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayou;

  @NonNull
  public final TextView tvTitle;

  protected ItemXiaoyuTezhiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayou, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayou = linearLayou;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemXiaoyuTezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuTezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here; with root null or attachToRoot false the new view stays
    // detached, and the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ItemXiaoyuTezhiBinding>inflateInternal(inflater, R.layout.item_xiaoyu_tezhi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuTezhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuTezhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemXiaoyuTezhiBinding>inflateInternal(inflater, R.layout.item_xiaoyu_tezhi, null, false, component);
  }

  public static ItemXiaoyuTezhiBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which the deprecated overload otherwise takes from
    // the caller.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuTezhiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_xiaoyu_tezhi.
    return (ItemXiaoyuTezhiBinding)bind(component, view, R.layout.item_xiaoyu_tezhi);
  }
}
