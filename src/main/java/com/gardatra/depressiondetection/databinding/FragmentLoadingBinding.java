package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

import java.util.Objects;

/**
 * A view Binding object that can be used to access the child views in the layout
 * layout/fragment_loading.xml
 */
@SuppressWarnings("unused")
public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds only the root; this layout exposes no child views.
   */
  private FragmentLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout without a parent and
   * with {@code attachToParent=false}.
   *
   * @param inflater The LayoutInflater used to inflate and bind the layout.
   * @return The new binding
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout with the given parent and attachToParent.
   *
   * @param inflater The LayoutInflater used to inflate and bind the layout.
   * @param parent Optional view which, if {@code attachToParent} is {@code true}, will be used as the parent; may be
   *  {@code null}.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   * @return The new binding
   *
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to the corresponding ViewBinding.
   *
   * @param rootView The view which the binding holds.
   * @return The new binding
   *
   */
  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this is the only check. A null rootView throws
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Assumes the layout's root is a FrameLayout; any other root throws ClassCastException.
    return new FragmentLoadingBinding((FrameLayout) rootView);
  }
}
