/*
 * Wraps the item_xiaoyu_answer_title_content_multi layout for data binding and exposes its
 * llAnswers LinearLayout as the one bound view. The overloads without a component fetch
 * DataBindingUtil's default component and pass it on. The overloads that take one inflate or bind
 * against this layout and return the library's instance cast to this abstract type.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardatra.depressiondetection.R;

public abstract class ItemXiaoyuAnswerTitleContentMultiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAnswers;

  /**
   * ViewDataBinding receives the local field count to size its tracking of observed variables, and
   * llAnswers must come from the same root.
   */
  protected ItemXiaoyuAnswerTitleContentMultiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAnswers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnswers = llAnswers;
  }

  @NonNull
  public static ItemXiaoyuAnswerTitleContentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuAnswerTitleContentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_title_content_multi's layout with the given component;
    // attachToRoot decides whether the result is placed into root.
    return ViewDataBinding.<ItemXiaoyuAnswerTitleContentMultiBinding>inflateInternal(inflater, R.layout.item_xiaoyu_answer_title_content_multi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuAnswerTitleContentMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuAnswerTitleContentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a standalone view that has no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<ItemXiaoyuAnswerTitleContentMultiBinding>inflateInternal(inflater, R.layout.item_xiaoyu_answer_title_content_multi, null, false, component);
  }

  public static ItemXiaoyuAnswerTitleContentMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuAnswerTitleContentMultiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from
    // item_xiaoyu_answer_title_content_multi, since bind resolves the binding by that layout id.
    return (ItemXiaoyuAnswerTitleContentMultiBinding)bind(component, view, R.layout.item_xiaoyu_answer_title_content_multi);
  }
}
