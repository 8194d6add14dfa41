package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view Binding object that can be used to access the child views in the layout
 * layout/fragment_finish.xml
 */
@SuppressWarnings("unused")
public final class FragmentFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStart;

  private FragmentFinishBinding(@NonNull LinearLayout rootView, @NonNull Button btStart) {
    this.rootView = rootView;
    this.btStart = btStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
  public static FragmentFinishBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent=false so the returned root is the inflated
    // view itself, not the parent. A non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_finish, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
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
  public static FragmentFinishBinding bind(@NonNull View rootView) {
    // A layout without btStart fails here with the missing id's resource name, instead of
    // returning a binding whose field is null.
    Button btStart = rootView.findViewById(R.id.btStart);
    if (btStart == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.btStart);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Assumes the layout's root is a LinearLayout. Any other root type throws ClassCastException.
    return new FragmentFinishBinding((LinearLayout) rootView, btStart);
  }
}
