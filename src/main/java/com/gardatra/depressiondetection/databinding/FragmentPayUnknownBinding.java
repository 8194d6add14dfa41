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
 * A view binding class for the layout file {@code fragment_pay_unknown.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentPayUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/btRefresh} view element.
   * <p>Maps to the {@code @+id/btRefresh} view in the {@code @layout/fragment_pay_unknown} layout file.
   */
  @NonNull
  public final Button btRefresh;

  private FragmentPayUnknownBinding(@NonNull LinearLayout rootView, @NonNull Button btRefresh) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The inflated root, not the parent, is what bind()
    // receives.
    @NonNull View root = inflater.inflate(R.layout.fragment_pay_unknown, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayUnknownBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    @NonNull Button btRefresh = (Button) rootView.findViewById(R.id.btRefresh);
    if (btRefresh == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btRefresh)));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentPayUnknownBinding((LinearLayout) rootView, btRefresh);
  }
}
