/*
 * Binds the item_xiaoyu_answer_divider layout, a LinearLayout root with no required children, so
 * bind does nothing but wrap the root.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class ItemXiaoyuAnswerDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemXiaoyuAnswerDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXiaoyuAnswerDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXiaoyuAnswerDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as the divider
    // instead of the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_xiaoyu_answer_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXiaoyuAnswerDividerBinding bind(@NonNull View rootView) {
    // Since no child lookup dereferences rootView, this check is what turns a null argument into
    // an immediate failure rather than a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemXiaoyuAnswerDividerBinding((LinearLayout) rootView);
  }
}
