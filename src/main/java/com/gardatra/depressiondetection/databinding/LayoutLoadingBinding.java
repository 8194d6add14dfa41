/*
 * Wraps the layout_loading layout, whose root is itself an AVLoadingIndicatorView, so getRoot
 * returns that indicator and no other views are held. Each inflate path passes the inflated root
 * to bind, which checks it and casts it.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final AVLoadingIndicatorView rootView;

  private LayoutLoadingBinding(@NonNull AVLoadingIndicatorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AVLoadingIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the indicator itself rather than parent; if attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires layout_loading's root to be an AVLoadingIndicatorView; any other type
    // throws ClassCastException.
    return new LayoutLoadingBinding((AVLoadingIndicatorView) rootView);
  }
}
