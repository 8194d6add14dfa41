/*
 * Wraps the item_xiaoyu_answer_simple layout for data binding and exposes a single title text
 * view. The inflate and bind overloads that take no component supply DataBindingUtil's default
 * component and forward to the overloads that accept one. Those overloads inflate or bind against
 * item_xiaoyu_answer_simple. Because the class is abstract, the instance handed back is created by
 * the data binding library for that layout and cast to this type.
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

public abstract class ItemXiaoyuAnswerSimpleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count tells ViewDataBinding how many observed variables it tracks for this
   * layout.
   */
  protected ItemXiaoyuAnswerSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemXiaoyuAnswerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuAnswerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_xiaoyu_answer_simple with the given component and returns the
    // binding made for it.
    return ViewDataBinding.<ItemXiaoyuAnswerSimpleBinding>inflateInternal(inflater, R.layout.item_xiaoyu_answer_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuAnswerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuAnswerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view gets no parent layout params and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ItemXiaoyuAnswerSimpleBinding>inflateInternal(inflater, R.layout.item_xiaoyu_answer_simple, null, false, component);
  }

  public static ItemXiaoyuAnswerSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuAnswerSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_xiaoyu_answer_simple, since bind resolves
    // the binding by that layout id.
    return (ItemXiaoyuAnswerSimpleBinding)bind(component, view, R.layout.item_xiaoyu_answer_simple);
  }
}
