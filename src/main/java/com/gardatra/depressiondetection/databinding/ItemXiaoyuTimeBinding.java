/*
 * Data-binding holder for the item_xiaoyu_time layout, whose only exposed view is the TextView
 * tvTitle. The static inflate and bind methods resolve this abstract type by passing
 * R.layout.item_xiaoyu_time to ViewDataBinding, and the no-component overloads fill in
 * DataBindingUtil's default component before delegating to the deprecated ones.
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

public abstract class ItemXiaoyuTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitle is final and set here once, so it keeps pointing at the same TextView for the
   * binding's lifetime.
   */
  protected ItemXiaoyuTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemXiaoyuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemXiaoyuTimeBinding>inflateInternal(inflater, R.layout.item_xiaoyu_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and no attaching, so the returned root
    // gets no layout params from a parent.
    return ViewDataBinding.<ItemXiaoyuTimeBinding>inflateInternal(inflater, R.layout.item_xiaoyu_time, null, false, component);
  }

  public static ItemXiaoyuTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from item_xiaoyu_time for the cast to hold.
    return (ItemXiaoyuTimeBinding)bind(component, view, R.layout.item_xiaoyu_time);
  }
}
