/*
 * Wraps the dialog_one_action layout, holding its root FrameLayout, one Button and one TextView so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind, which looks up each child by ID and either returns a filled instance or throws.
 * getRoot then gives back the root to show.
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

public final class DialogOneActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView content;

  private DialogOneActionBinding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.action = action;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout params. Attaching is always
    // left to the next step, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_one_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.action;
      Button action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Needs the layout's root to be a FrameLayout, else a ClassCastException is thrown.
      return new DialogOneActionBinding((FrameLayout) rootView, action, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
