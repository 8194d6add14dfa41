/*
 * Wraps the item_xiaoyu_answer_title_content layout for data binding and exposes a LinearLayout
 * named llDivider plus title and content text views. Every inflate and bind overload ends in a
 * call that names item_xiaoyu_answer_title_content; those without a component first fetch
 * DataBindingUtil's default one. The class is abstract, so callers receive the library's instance
 * for that layout, cast to this type.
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

public abstract class ItemXiaoyuAnswerTitleContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The local field count sizes ViewDataBinding's tracking of observed variables; the three views
   * must belong to the root passed in.
   */
  protected ItemXiaoyuAnswerTitleContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDivider, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDivider = llDivider;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemXiaoyuAnswerTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuAnswerTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component; root and attachToRoot decide
    // whether the new view is placed into root.
    return ViewDataBinding.<ItemXiaoyuAnswerTitleContentBinding>inflateInternal(inflater, R.layout.item_xiaoyu_answer_title_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuAnswerTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuAnswerTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the inflated view without parent layout params and
    // unattached.
    return ViewDataBinding.<ItemXiaoyuAnswerTitleContentBinding>inflateInternal(inflater, R.layout.item_xiaoyu_answer_title_content, null, false, component);
  }

  public static ItemXiaoyuAnswerTitleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuAnswerTitleContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view was inflated from item_xiaoyu_answer_title_content,
    // because bind looks the binding up by that layout id.
    return (ItemXiaoyuAnswerTitleContentBinding)bind(component, view, R.layout.item_xiaoyu_answer_title_content);
  }
}
