/*
 * Holds the ComposeView, TextView and Toolbar of the fragment_treat layout next to its
 * LinearLayout root. inflate builds the tree and hands it to bind. bind checks the three IDs in
 * turn, composeView first, and throws a NullPointerException naming the first one it cannot find.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class FragmentTreatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only keeps a reference to this view, and any Compose content shown in it is set by
   * whoever uses the binding.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTreatBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull TextView textView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without being attached and is added to parent only when asked. A true
    // flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_treat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break carries the ID of the missing view to the
    // error message. For example, a layout without a toolbar fails after the two earlier views
    // were found, and the message names toolbar.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTreatBinding((LinearLayout) rootView, composeView, textView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
