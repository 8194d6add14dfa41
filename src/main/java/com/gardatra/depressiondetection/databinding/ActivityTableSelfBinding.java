/*
 * Binds the activity_table_self layout, whose root LinearLayout contains a ProgressBar, a
 * LinearLayout, a StatusLayout and a TextView. inflate builds the tree and delegates to bind. bind
 * looks up the four children in a set order and constructs the binding only when all of them are
 * present; otherwise it throws an exception naming the first ID it could not find.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.StatusLayout;

/**
 * Holds the views of R.layout.activity_table_self; every child field is non-null once bind returns.
 */
public final class ActivityTableSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressArea;

  /**
   * StatusLayout is a widget class of this app, so the view under this ID must be that class or a
   * subclass, or the cast on assignment in bind fails.
   */
  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvProgress;

  private ActivityTableSelfBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressArea, @NonNull StatusLayout statusLayout,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressArea = progressArea;
    this.statusLayout = statusLayout;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_width and layout_height are not turned into layout
    // params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_table_self, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableSelfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // missingId labels a plain block, not a loop: break jumps past the return to the throw, while
    // a complete set of lookups returns from inside the block.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressArea;
      LinearLayout progressArea = ViewBindings.findChildViewById(rootView, id);
      if (progressArea == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityTableSelfBinding((LinearLayout) rootView, progress, progressArea,
          statusLayout, tvProgress);
    }
    // Reached only through a break, so id here is always one of the four IDs above and never an
    // unset value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
