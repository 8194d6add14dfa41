/*
 * Binds the item_todk_possible layout, a LinearLayout root with two text views, without data
 * binding. inflate creates the view tree and hands it to bind, which looks up each required child
 * by id. bind throws if any child is absent, so every instance returned holds non-null views.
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

public final class ItemTodkPossibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPossible;

  private ItemTodkPossibleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPossible) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPossible = tvPossible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodkPossibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodkPossibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes the returned root the item
    // itself rather than the parent, while the parent still supplies layout params; a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_todk_possible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodkPossibleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first missing view;
    // for example, if tvName is found but tvPossible is not, the message names tvPossible.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPossible;
      TextView tvPossible = ViewBindings.findChildViewById(rootView, id);
      if (tvPossible == null) {
        break missingId;
      }

      return new ItemTodkPossibleBinding((LinearLayout) rootView, tvName, tvPossible);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
