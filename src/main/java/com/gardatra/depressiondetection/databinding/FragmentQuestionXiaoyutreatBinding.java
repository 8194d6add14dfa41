/*
 * Binds the fragment_question_xiaoyutreat layout, whose FrameLayout root holds a button, a
 * LinearLayout, a nested FrameLayout and a RecyclerView. The inflate overloads feed into bind,
 * which resolves the four ids and returns an object exposing them as final fields alongside
 * getRoot.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class FragmentQuestionXiaoyutreatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flFinish;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: only bind creates instances, and only after every lookup has returned a view.
   */
  private FragmentQuestionXiaoyutreatBinding(@NonNull FrameLayout rootView, @NonNull Button btNext,
      @NonNull LinearLayout container, @NonNull FrameLayout flFinish,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.container = container;
    this.flFinish = flFinish;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionXiaoyutreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionXiaoyutreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so that the layout's own root, not the parent, comes back for
    // binding; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_question_xiaoyutreat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btNext, container, flFinish and recyclerView in that order. A failure at
   * recyclerView, say, means the first three were found and the message names recyclerView.
   */
  @NonNull
  public static FragmentQuestionXiaoyutreatBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flFinish;
      FrameLayout flFinish = ViewBindings.findChildViewById(rootView, id);
      if (flFinish == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentQuestionXiaoyutreatBinding((FrameLayout) rootView, btNext, container,
          flFinish, recyclerView);
    }
    // id still holds the first id whose lookup returned null, so only that one view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
