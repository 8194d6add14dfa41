/*
 * Wraps an inflated activity_cbt_pay_select tree with typed references to its button, two cards,
 * two images and the money text. Both inflate overloads end in bind. bind looks each view up by ID
 * and builds the instance only after all six are found; its fields then never change, and getRoot
 * returns the same root on every call.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.activity_cbt_pay_select; every child field is non-null once bind returns.
 */
public final class ActivityCbtPaySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardWx;

  @NonNull
  public final CardView cardZfb;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private, so every instance comes from bind and has passed its lookups.
   */
  private ActivityCbtPaySelectBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CardView cardWx, @NonNull CardView cardZfb, @NonNull ImageView ivWx,
      @NonNull ImageView ivZfb, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.button = button;
    this.cardWx = cardWx;
    this.cardZfb = cardZfb;
    this.ivWx = ivWx;
    this.ivZfb = ivZfb;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCbtPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the layout root, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater, even with attachToParent false, lets it build LayoutParams for
   * the root from the layout's layout_ attributes.
   */
  @NonNull
  public static ActivityCbtPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_cbt_pay_select, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCbtPaySelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is named when several are missing: with both button and
      // tvMoney absent, the message names button.
      id = R.id.button;
      // findChildViewById takes its return type from the variable, so a view of another class
      // under this ID throws ClassCastException here instead of returning null.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardWx;
      CardView cardWx = ViewBindings.findChildViewById(rootView, id);
      if (cardWx == null) {
        break missingId;
      }

      id = R.id.cardZfb;
      CardView cardZfb = ViewBindings.findChildViewById(rootView, id);
      if (cardZfb == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.ivZfb;
      ImageView ivZfb = ViewBindings.findChildViewById(rootView, id);
      if (ivZfb == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityCbtPaySelectBinding((LinearLayout) rootView, button, cardWx, cardZfb, ivWx,
          ivZfb, tvMoney);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/tvMoney, and throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
