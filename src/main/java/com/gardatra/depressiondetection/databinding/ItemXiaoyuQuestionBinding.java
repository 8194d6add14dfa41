package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.item_xiaoyu_question; every child field is non-null once bind returns.
 */
public final class ItemXiaoyuQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMicro;

  @NonNull
  public final TextView tvTitle;

  private ItemXiaoyuQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMicro,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMicro = ivMicro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXiaoyuQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXiaoyuQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.item_xiaoyu_question, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXiaoyuQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ivMicro;
      ImageView ivMicro = ViewBindings.findChildViewById(rootView, id);
      if (ivMicro == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemXiaoyuQuestionBinding((LinearLayout) rootView, ivMicro, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
