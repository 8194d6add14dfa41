/*
 * Binds the select screen layout, holding its ConstraintLayout root and six required children: the
 * btNext, cbOther and cbSelf text views, the containerOther and containerSelf layouts and a
 * NestedScrollView. The inflate overloads create the tree and pass it to bind, which also works on
 * an existing tree. bind checks each child in a fixed order and either returns a complete binding
 * or throws, so no field is ever null.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class FragmentSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final TextView cbOther;

  @NonNull
  public final TextView cbSelf;

  @NonNull
  public final LinearLayout containerOther;

  @NonNull
  public final LinearLayout containerSelf;

  @NonNull
  public final NestedScrollView nestedScrollView;

  private FragmentSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btNext,
      @NonNull TextView cbOther, @NonNull TextView cbSelf, @NonNull LinearLayout containerOther,
      @NonNull LinearLayout containerSelf, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbOther = cbOther;
    this.cbSelf = cbSelf;
    this.containerOther = containerOther;
    this.containerSelf = containerSelf;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then calls addView itself,
    // which keeps the return value the inflated root instead of the parent; a null parent with a
    // true flag throws in addView.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btNext;
      TextView btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cbOther;
      TextView cbOther = rootView.findViewById(id);
      if (cbOther == null) {
        break missingId;
      }

      id = R.id.cbSelf;
      TextView cbSelf = rootView.findViewById(id);
      if (cbSelf == null) {
        break missingId;
      }

      id = R.id.containerOther;
      LinearLayout containerOther = rootView.findViewById(id);
      if (containerOther == null) {
        break missingId;
      }

      id = R.id.containerSelf;
      LinearLayout containerSelf = rootView.findViewById(id);
      if (containerSelf == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Each lookup's result is cast to the declared type on assignment, so a view with this ID
      // but a different class throws ClassCastException rather than being treated as missing.
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout, or the
      // cast throws.
      return new FragmentSelectBinding((ConstraintLayout) rootView, btNext, cbOther, cbSelf,
          containerOther, containerSelf, nestedScrollView);
    }
    // The resource name of the first missing view goes into the message; if btNext is absent, the
    // later five are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
