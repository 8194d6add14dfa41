/*
 * Binds the fragment_cbt_pay_successs layout, a LinearLayout root with a single back button. bind
 * succeeds only if a child with R.id.btBack exists and otherwise throws a NullPointerException
 * naming that id.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class FragmentCbtPaySuccesssBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and getRoot returns it typed as such, so callers can use
   * LinearLayout methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  private FragmentCbtPaySuccesssBinding(@NonNull LinearLayout rootView, @NonNull Button btBack) {
    this.rootView = rootView;
    this.btBack = btBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbtPaySuccesssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCbtPaySuccesssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cbt_pay_successs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbtPaySuccesssBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btBack;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other view type
      // throws a ClassCastException.
      return new FragmentCbtPaySuccesssBinding((LinearLayout) rootView, btBack);
    }
    // With one lookup, the only id that can reach this line is R.id.btBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
