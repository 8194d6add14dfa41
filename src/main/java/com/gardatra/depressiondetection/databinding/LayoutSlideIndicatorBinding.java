/*
 * Binding for the layout_slide_indicator layout, whose root view is itself a TextView, so getRoot
 * gives the text view directly and no child lookups are needed. inflate builds the view and passes
 * it to bind for a null check and cast.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout/layout_slide_indicator.xml resource file.
 */
public final class LayoutSlideIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSlideIndicatorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching happens below only when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_slide_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a TextView, or this cast throws ClassCastException.
    return new LayoutSlideIndicatorBinding((TextView) rootView);
  }
}
