/*
 * Resolves the views of item_xiaoyu_chart_todk_compose with ViewBindings lookups, without the
 * data-binding runtime. The inflate overloads inflate the layout, optionally add it to a parent,
 * and then call bind. bind accepts any view whose root is a ChartBubbleNoArrowLayout with the
 * LinearLayout and two TextView descendants. When a descendant is absent, bind throws an exception
 * naming that id, so a caller gets either a complete binding or none.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.ChartBubbleNoArrowLayout;

public final class ItemXiaoyuChartTodkComposeBinding implements ViewBinding {
  /**
   * The view getRoot returns. It is the same object stored in chart, because the chart is the
   * layout root.
   */
  @NonNull
  private final ChartBubbleNoArrowLayout rootView;

  @NonNull
  public final ChartBubbleNoArrowLayout chart;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOld;

  private ItemXiaoyuChartTodkComposeBinding(@NonNull ChartBubbleNoArrowLayout rootView,
      @NonNull ChartBubbleNoArrowLayout chart, @NonNull LinearLayout llList,
      @NonNull TextView tvNew, @NonNull TextView tvOld) {
    this.rootView = rootView;
    this.chart = chart;
    this.llList = llList;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
  }

  @Override
  @NonNull
  public ChartBubbleNoArrowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXiaoyuChartTodkComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXiaoyuChartTodkComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root for bind. A true attachToParent
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_xiaoyu_chart_todk_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXiaoyuChartTodkComposeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a ChartBubbleNoArrowLayout fails this cast with ClassCastException.
      ChartBubbleNoArrowLayout chart = (ChartBubbleNoArrowLayout) rootView;

      // Each lookup first records its id, so a break leaves id naming the missing view. Example:
      // if llList is absent, the loop stops here and the message names llList, even when tvNew and
      // tvOld exist.
      id = R.id.llList;
      // Searches the root's descendants; the root itself is not matched.
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvOld;
      TextView tvOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      return new ItemXiaoyuChartTodkComposeBinding((ChartBubbleNoArrowLayout) rootView, chart,
          llList, tvNew, tvOld);
    }
    // Runs only after a break. The numeric id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
