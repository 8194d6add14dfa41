/*
 * Binds the dialog_two_action layout, a FrameLayout root holding two Buttons and a content
 * TextView. inflate creates the views and delegates to bind. bind resolves action1, action2 and
 * tvContent in that order and returns them together, or throws when one is absent, so a
 * constructed binding has every field non-null.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class DialogTwoActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button action1;

  @NonNull
  public final Button action2;

  @NonNull
  public final TextView tvContent;

  private DialogTwoActionBinding(@NonNull FrameLayout rootView, @NonNull Button action1,
      @NonNull Button action2, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.action1;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the ID, which is the case the check below turns into the error path.
      Button action1 = rootView.findViewById(id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      Button action2 = rootView.findViewById(id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The FrameLayout cast holds only while the layout's root element is a FrameLayout.
      return new DialogTwoActionBinding((FrameLayout) rootView, action1, action2, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
