package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view Binding object that can be used to access the child views in the layout
 * layout/fragment_order_pay.xml
 */
@SuppressWarnings("unused")
public final class FragmentOrderPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardWx;

  @NonNull
  public final CardView cardZfb;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivZfb;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private. Instances come only from bind, after all six views have been found.
   */
  private FragmentOrderPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CardView cardWx, @NonNull CardView cardZfb, @NonNull ImageView ivWx,
      @NonNull ImageView ivZfb, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.button = button;
    this.cardWx = cardWx;
    this.cardZfb = cardZfb;
    this.ivWx = ivWx;
    this.ivZfb = ivZfb;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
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
  public static FragmentOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the inflated ConstraintLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_order_pay, parent, false);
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
  public static FragmentOrderPayBinding bind(@NonNull View rootView) {
    // id stays 0 only on the success path, which returns before getResourceName.
    int id = 0;

    // Lookups run in field order and stop at the first missing view. If cardWx and tvMoney are
    // both absent, cardWx is named.
    missingId: {
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }
      // Both cards must be CardView in the layout. Another class fails this assignment with
      // ClassCastException, not the null check.
      CardView cardWx = rootView.findViewById(R.id.cardWx);
      if (cardWx == null) {
        id = R.id.cardWx;
        break missingId;
      }
      CardView cardZfb = rootView.findViewById(R.id.cardZfb);
      if (cardZfb == null) {
        id = R.id.cardZfb;
        break missingId;
      }
      ImageView ivWx = rootView.findViewById(R.id.ivWx);
      if (ivWx == null) {
        id = R.id.ivWx;
        break missingId;
      }
      ImageView ivZfb = rootView.findViewById(R.id.ivZfb);
      if (ivZfb == null) {
        id = R.id.ivZfb;
        break missingId;
      }
      TextView tvMoney = rootView.findViewById(R.id.tvMoney);
      if (tvMoney == null) {
        id = R.id.tvMoney;
        break missingId;
      }
      // Assumes the layout's root is a ConstraintLayout; otherwise this throws ClassCastException.
      return new FragmentOrderPayBinding((ConstraintLayout) rootView, button, cardWx, cardZfb,
          ivWx, ivZfb, tvMoney);
    }
    // Reached only after a break. The message carries the package:type/entry name of the missing
    // view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
