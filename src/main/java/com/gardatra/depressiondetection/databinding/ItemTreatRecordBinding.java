/*
 * Binds the item_treat_record layout: a FrameLayout root that holds a ConstraintLayout mood
 * container and seven text views. inflate produces the view tree and passes it to bind. bind
 * resolves all eight children by id in a fixed order before it calls the private constructor, so
 * any returned binding has every field set. A layout missing any of those ids makes bind throw
 * instead of returning a partial binding.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class ItemTreatRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout llMood;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvThinking;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * the argument order follows the lookup order in bind.
   */
  private ItemTreatRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout llMood, @NonNull TextView tvDetail, @NonNull TextView tvExpand,
      @NonNull TextView tvGoOn, @NonNull TextView tvStep, @NonNull TextView tvThinking,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMood = llMood;
    this.tvDetail = tvDetail;
    this.tvExpand = tvExpand;
    this.tvGoOn = tvGoOn;
    this.tvStep = tvStep;
    this.tvThinking = tvThinking;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached and then added to parent, so the method returns the item
    // root rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_treat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and stop at the first failure, leaving id set to that view;
    // for example, if llMood, tvDetail and tvExpand are found but tvGoOn is not, the exception
    // names tvGoOn and the last four ids are never searched.
    missingId: {
      id = R.id.llMood;
      ConstraintLayout llMood = ViewBindings.findChildViewById(rootView, id);
      if (llMood == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvGoOn;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvThinking;
      TextView tvThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvThinking == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type makes it throw
      // ClassCastException.
      return new ItemTreatRecordBinding((FrameLayout) rootView, llMood, tvDetail, tvExpand, tvGoOn,
          tvStep, tvThinking, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
