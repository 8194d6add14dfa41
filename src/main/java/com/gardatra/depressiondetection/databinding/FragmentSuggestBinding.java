/*
 * Wraps the view tree of the fragment_suggest layout and exposes its submit button, problem text
 * field, list, module selector row and module label as typed final fields. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or call bind on a view they
 * already have. bind looks up each child by ID in a fixed order and stops at the first one it
 * cannot find. The root given to bind must be a LinearLayout, because bind casts it to one.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class FragmentSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etProblem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectModule;

  @NonNull
  public final TextView tvModule;

  /**
   * The constructor is private, so every instance comes from bind after all five child views were
   * found, and no field is ever null.
   */
  private FragmentSuggestBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etProblem, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout selectModule, @NonNull TextView tvModule) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etProblem = etProblem;
    this.recyclerView = recyclerView;
    this.selectModule = selectModule;
    this.tvModule = tvModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no parent and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching happens separately through addView. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. When a break leaves the labeled block, id still
    // holds the ID of the first missing view, and that ID is turned into its resource name for the
    // exception message.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etProblem;
      EditText etProblem = ViewBindings.findChildViewById(rootView, id);
      if (etProblem == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectModule;
      LinearLayout selectModule = ViewBindings.findChildViewById(rootView, id);
      if (selectModule == null) {
        break missingId;
      }

      id = R.id.tvModule;
      TextView tvModule = ViewBindings.findChildViewById(rootView, id);
      if (tvModule == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentSuggestBinding((LinearLayout) rootView, btnSubmit, etProblem, recyclerView,
          selectModule, tvModule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
