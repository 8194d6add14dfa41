package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view Binding object that can be used to access the child views in the layout
 * layout/fragment_instruction.xml
 */
@SuppressWarnings("unused")
public final class FragmentInstructionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView tvInstruction;

  /**
   * Private. Instances come only from bind, which has already checked that every view exists.
   */
  private FragmentInstructionBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout without a parent and
   * with {@code attachToParent=false}.
   *
   * @param inflater The LayoutInflater used to inflate and bind the layout.
   * @return The new binding
   */
  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout with the given parent and attachToParent.
   *
   * @param inflater The LayoutInflater used to inflate and bind the layout.
   * @param parent Optional view which, if {@code attachToParent} is {@code true}, will be used as the parent; may be
   *  {@code null}.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   * @return The new binding
   *
   */
  @NonNull
  public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_instruction, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to the corresponding ViewBinding.
   *
   * @param rootView The view which the binding holds.
   * @return The new binding
   *
   */
  @NonNull
  public static FragmentInstructionBinding bind(@NonNull View rootView) {
    // id stays 0 only on the success path, which returns before getResourceName is reached.
    int id = 0;

    // Each failed lookup breaks out of this block with its id. The single throw below then names
    // the first missing view in field order: btNext before tvInstruction.
    missingId: {
      Button btNext = rootView.findViewById(R.id.btNext);
      if (btNext == null) {
        id = R.id.btNext;
        break missingId;
      }
      TextView tvInstruction = rootView.findViewById(R.id.tvInstruction);
      if (tvInstruction == null) {
        id = R.id.tvInstruction;
        break missingId;
      }
      // Assumes the layout's root is a LinearLayout; otherwise this throws ClassCastException.
      return new FragmentInstructionBinding((LinearLayout) rootView, btNext, tvInstruction);
    }
    // getResourceName yields the package:type/entry form for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
