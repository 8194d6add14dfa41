/*
 * Turns the activity_ai_table_introduce layout into typed fields. Both inflate overloads inflate
 * the XML and pass its root to bind, and bind looks up each child by ID. The private constructor
 * runs only when every lookup succeeds, so no binding holds a partial set of views. getRoot
 * returns the same view that bind received.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.activity_ai_table_introduce; every child field is non-null once bind returns.
 */
public final class ActivityAiTableIntroduceBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which is typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  private ActivityAiTableIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTableIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTableIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_ai_table_introduce, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTableIntroduceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The IDs are tried in this order, so if imageView and ivBack are both absent, the message
      // names only imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a FrameLayout.
      return new ActivityAiTableIntroduceBinding((FrameLayout) rootView, imageView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
