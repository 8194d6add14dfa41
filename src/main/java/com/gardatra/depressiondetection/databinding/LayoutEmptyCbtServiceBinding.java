/*
 * Wraps the layout_empty_cbt_service layout, whose root is a LinearLayout with no child views
 * exposed, so the binding holds only the root. inflate builds the view and hands it to bind, which
 * checks for null and casts.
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

/**
 * A view binding class for the layout/layout_empty_cbt_service.xml resource file.
 */
public final class LayoutEmptyCbtServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyCbtServiceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCbtServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyCbtServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added by hand below, and attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_cbt_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyCbtServiceBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null from a Java caller is caught here with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyCbtServiceBinding((LinearLayout) rootView);
  }
}
