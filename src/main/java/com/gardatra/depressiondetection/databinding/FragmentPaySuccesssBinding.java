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
 * A view binding class for the layout file {@code fragment_pay_successs.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentPaySuccesssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/btLater} view element.
   * <p>Maps to the {@code @+id/btLater} view in the {@code @layout/fragment_pay_successs} layout file.
   */
  @NonNull
  public final Button btLater;

  /**
   * {@code @+id/btStart} view element.
   * <p>Maps to the {@code @+id/btStart} view in the {@code @layout/fragment_pay_successs} layout file.
   */
  @NonNull
  public final Button btStart;

  private FragmentPaySuccesssBinding(@NonNull LinearLayout rootView, @NonNull Button btLater,
      @NonNull Button btStart) {
    this.rootView = rootView;
    this.btLater = btLater;
    this.btStart = btStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaySuccesssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaySuccesssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The flag stays false, so the inflated layout
    // root, not the parent, is what gets bound.
    @NonNull View root = inflater.inflate(R.layout.fragment_pay_successs, parent, false);
    // A true attachToParent requires a non-null parent. The root is added by hand after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaySuccesssBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break the message below names the first
    // missing view.
    int id;
    missingId: {
      id = R.id.btLater;
      Button btLater = (Button) rootView.findViewById(id);
      if (btLater == null) {
        break missingId;
      }

      id = R.id.btStart;
      Button btStart = (Button) rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      // Reached only when both buttons are found. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentPaySuccesssBinding((LinearLayout) rootView, btLater, btStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
