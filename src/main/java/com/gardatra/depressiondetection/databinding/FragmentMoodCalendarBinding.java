/*
 * Binds the fragment_mood_calendar layout: a SwipeRefreshLayout root holding a calendar view, a
 * line chart, three image views, a LinearLayout and a date text view. Both inflate overloads route
 * through bind, which finds each child by id and returns one object whose public fields give
 * direct, typed access to those views. The root also fills the refreshLayout field.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;

public final class FragmentMoodCalendarBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout titleOther;

  @NonNull
  public final TextView tvDate;

  private FragmentMoodCalendarBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CalendarView calendarView, @NonNull LineChart chart, @NonNull ImageView ivDropDown,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout titleOther,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.chart = chart;
    this.ivDropDown = ivDropDown;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.refreshLayout = refreshLayout;
    this.titleOther = titleOther;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root carries no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout's own root comes back for binding; addView
    // below attaches it only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mood_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds calendarView, chart, ivDropDown, ivLeft, ivRight, titleOther and tvDate in that order,
   * and a missing one stops the search at once. With titleOther absent, for instance, the first
   * five are found, the root cast supplies refreshLayout, then id becomes R.id.titleOther and the
   * null result leads to an exception naming it.
   */
  @NonNull
  public static FragmentMoodCalendarBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, and the cast fails if the layout root is
      // some other type.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.titleOther;
      LinearLayout titleOther = ViewBindings.findChildViewById(rootView, id);
      if (titleOther == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FragmentMoodCalendarBinding((SwipeRefreshLayout) rootView, calendarView, chart,
          ivDropDown, ivLeft, ivRight, refreshLayout, titleOther, tvDate);
    }
    // Turns the numeric id into its resource name so that the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
