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
 * layout/fragment_pay_cancel.xml
 */
@SuppressWarnings("unused")
public final class FragmentPayCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  /**
   * Private. Instances come only from bind, which has already checked that btBack exists.
   */
  private FragmentPayCancelBinding(@NonNull LinearLayout rootView, @NonNull Button btBack) {
    this.rootView = rootView;
    this.btBack = btBack;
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
  public static FragmentPayCancelBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentPayCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned root is the inflated view. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pay_cancel, parent, false);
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
  public static FragmentPayCancelBinding bind(@NonNull View rootView) {
    // A layout without btBack fails here with the missing id's resource name, instead of producing
    // a binding with a null field.
    Button btBack = rootView.findViewById(R.id.btBack);
    if (btBack == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.btBack);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Assumes the layout's root is a LinearLayout. Any other root type throws ClassCastException.
    return new FragmentPayCancelBinding((LinearLayout) rootView, btBack);
  }
}
