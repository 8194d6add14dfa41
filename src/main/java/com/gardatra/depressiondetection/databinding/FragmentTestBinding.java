/*
 * View binding for fragment_test that exposes a root LinearLayout, a select button, a toolbar and
 * a history text view. inflate never lets the inflater attach; it adds the root to parent itself
 * when asked and then calls bind. bind looks up the three children by ID in declaration order. It
 * either builds the binding or throws one NullPointerException naming the first ID it could not
 * find.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.fragment_test; every child field is non-null once bind returns.
 */
public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSelect;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHistory;

  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Button btSelect,
      @NonNull Toolbar toolbar, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.toolbar = toolbar;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    // parent is @Nullable, so passing attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the last lookup attempted. Example: if btSelect and toolbar are
    // found but tvHistory is not, the break leaves id equal to R.id.tvHistory and the message
    // names that resource.
    missingId: {
      id = R.id.btSelect;
      Button btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentTestBinding((LinearLayout) rootView, btSelect, toolbar, tvHistory);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
