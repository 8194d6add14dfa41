/*
 * Typed holder for the item_xiaoyu_chart_todk layout in the data-binding runtime: a
 * ChartBubbleLayout root, a LinearLayout and two text views. The inflate and bind overloads all
 * pass through ViewDataBinding with this one layout id. The overloads that lack a component
 * argument substitute DataBindingUtil.getDefaultComponent(). The views arrive already resolved
 * through the protected constructor, which the Impl subclass calls, and they never change
 * afterwards.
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
import com.gardatra.depressiondetection.widget.ChartBubbleLayout;

public abstract class ItemXiaoyuChartTodkBinding extends ViewDataBinding {
  @NonNull
  public final ChartBubbleLayout chart;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOld;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must already be located,
   * because the fields are final.
   */
  protected ItemXiaoyuChartTodkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChartBubbleLayout chart, LinearLayout llList, TextView tvNew, TextView tvOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.llList = llList;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
  }

  @NonNull
  public static ItemXiaoyuChartTodkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuChartTodkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_xiaoyu_chart_todk and returns the binding registered for it.
    // attachToRoot decides whether the new view joins root.
    return ViewDataBinding.<ItemXiaoyuChartTodkBinding>inflateInternal(inflater, R.layout.item_xiaoyu_chart_todk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXiaoyuChartTodkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXiaoyuChartTodkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and parent layout params are not generated.
    return ViewDataBinding.<ItemXiaoyuChartTodkBinding>inflateInternal(inflater, R.layout.item_xiaoyu_chart_todk, null, false, component);
  }

  public static ItemXiaoyuChartTodkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXiaoyuChartTodkBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id. The cast narrows the
    // runtime's ViewDataBinding result.
    return (ItemXiaoyuChartTodkBinding)bind(component, view, R.layout.item_xiaoyu_chart_todk);
  }
}
