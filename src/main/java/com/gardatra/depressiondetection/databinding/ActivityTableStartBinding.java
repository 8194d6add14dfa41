/*
 * Turns the activity_table_start layout into typed fields for one button and three text views.
 * Both inflate overloads inflate the XML and pass its root to bind. bind looks up each child by ID
 * and calls the private constructor only when all four are found. A binding therefore refers to
 * one complete view tree, and getRoot returns the view that bind was given.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.activity_table_start; every child field is non-null once bind returns.
 */
public final class ActivityTableStartBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it holds the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null here.
   */
  private ActivityTableStartBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToParent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_table_start, parent, false);
    // true with a null parent makes addView throw NullPointerException; the root is added only
    // after it is fully inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run as btNext, tvName, tvTime, tvTips. If tvTime and tvTips were both absent, id
      // would hold R.id.tvTime when the break fires, and tvTips would never be checked or
      // reported.
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityTableStartBinding((LinearLayout) rootView, btNext, tvName, tvTime, tvTips);
    }
    // id still holds the ID of the failed lookup; getResourceName gives its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
