/*
 * Binds the fragment_problem layout, a LinearLayout root with a submit button, a text input, a
 * RecyclerView, two LinearLayout selectors and two text views. Callers create the binding through
 * inflate or bind. Bind checks all seven ids before the private constructor stores them, so a
 * built object never holds a null view.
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

public final class FragmentProblemBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns it, and it is not exposed in any other
   * way.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etProblem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectFrequency;

  @NonNull
  public final LinearLayout selectModule;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvModule;

  private FragmentProblemBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etProblem, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout selectFrequency, @NonNull LinearLayout selectModule,
      @NonNull TextView tvFrequency, @NonNull TextView tvModule) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etProblem = etProblem;
    this.recyclerView = recyclerView;
    this.selectFrequency = selectFrequency;
    this.selectModule = selectModule;
    this.tvFrequency = tvFrequency;
    this.tvModule = tvModule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back this layout's root, which bind needs;
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_problem, parent, false);
    // Attaching needs parent to be non-null; passing null together with true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnSubmit, etProblem, recyclerView, selectFrequency, selectModule, tvFrequency and
   * tvModule in that order. If etProblem were missing, btnSubmit would be found, id would then
   * hold R.id.etProblem, and the break would make the message name etProblem without looking up
   * the remaining five.
   */
  @NonNull
  public static FragmentProblemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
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

      id = R.id.selectFrequency;
      LinearLayout selectFrequency = ViewBindings.findChildViewById(rootView, id);
      if (selectFrequency == null) {
        break missingId;
      }

      id = R.id.selectModule;
      LinearLayout selectModule = ViewBindings.findChildViewById(rootView, id);
      if (selectModule == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvModule;
      TextView tvModule = ViewBindings.findChildViewById(rootView, id);
      if (tvModule == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast requires the layout root to
      // be a LinearLayout.
      return new FragmentProblemBinding((LinearLayout) rootView, btnSubmit, etProblem, recyclerView,
          selectFrequency, selectModule, tvFrequency, tvModule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
