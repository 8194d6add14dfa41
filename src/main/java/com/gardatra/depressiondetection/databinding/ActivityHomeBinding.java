/*
 * Wraps the home screen layout and keeps typed references to its LinearLayout root and four
 * required children: a fragment container, the topArea layout and two text views. Both inflate
 * overloads build the view tree and pass it to bind, which can also take a tree inflated
 * elsewhere. An instance exists only when every child was found.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvSelfCenter;

  @NonNull
  public final TextView tvTitle;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull LinearLayout topArea,
      @NonNull TextView tvSelfCenter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.topArea = topArea;
    this.tvSelfCenter = tvSelfCenter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root can take layout params from it, but always with attach false, so
    // the call returns the inflated root rather than the parent. Attaching happens separately
    // below, and a true flag with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayout topArea = rootView.findViewById(id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.tvSelfCenter;
      TextView tvSelfCenter = rootView.findViewById(id);
      if (tvSelfCenter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityHomeBinding((LinearLayout) rootView, container, topArea, tvSelfCenter,
          tvTitle);
    }
    // Reached only through a break, with id still holding the view that was not found;
    // getResourceName turns it into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
