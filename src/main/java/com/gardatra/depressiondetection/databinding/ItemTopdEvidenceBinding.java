/*
 * Binds the item_topd_evidence layout, a LinearLayout that holds the tvOld and tvOpposite text
 * views. inflate builds the tree and delegates to bind, which resolves both children by id. bind
 * throws when either child is absent, so a returned binding never holds a null view.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class ItemTopdEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOld;

  @NonNull
  public final TextView tvOpposite;

  private ItemTopdEvidenceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOld,
      @NonNull TextView tvOpposite) {
    this.rootView = rootView;
    this.tvOld = tvOld;
    this.tvOpposite = tvOpposite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopdEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopdEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false to the inflater keeps its return value as the inflated item instead of
    // the parent, and the view is then added by hand; when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_topd_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopdEvidenceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the
    // view just searched; a missing tvOld reports tvOld, and tvOpposite is never looked up.
    // getResourceName turns that id into a readable resource name for the message.
    missingId: {
      id = R.id.tvOld;
      TextView tvOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tvOpposite;
      TextView tvOpposite = ViewBindings.findChildViewById(rootView, id);
      if (tvOpposite == null) {
        break missingId;
      }

      return new ItemTopdEvidenceBinding((LinearLayout) rootView, tvOld, tvOpposite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
