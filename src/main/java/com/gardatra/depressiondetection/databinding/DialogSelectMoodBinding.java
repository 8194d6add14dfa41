/*
 * Binds the dialog_select_mood layout, exposing a close icon, an action button, a time label and
 * five mood choices, each made of a LinearLayout row and a TextView label. bind looks up all
 * thirteen children of the FrameLayout root in a fixed order and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. The inflate overloads only create the view tree and hand its root to bind.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class DialogSelectMoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView ivClose;

  /**
   * Rows and labels are separate fields; nothing in this class ties a row such as llCalm to its
   * label tvMoodCalm beyond matching names.
   */
  @NonNull
  public final LinearLayout llCalm;

  @NonNull
  public final LinearLayout llHappy;

  @NonNull
  public final LinearLayout llSad;

  @NonNull
  public final LinearLayout llVeryHappy;

  @NonNull
  public final LinearLayout llVerySad;

  @NonNull
  public final TextView tvMoodCalm;

  @NonNull
  public final TextView tvMoodHappy;

  @NonNull
  public final TextView tvMoodSad;

  @NonNull
  public final TextView tvMoodVeryHappy;

  @NonNull
  public final TextView tvMoodVerySad;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private DialogSelectMoodBinding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCalm, @NonNull LinearLayout llHappy,
      @NonNull LinearLayout llSad, @NonNull LinearLayout llVeryHappy, @NonNull LinearLayout llVerySad,
      @NonNull TextView tvMoodCalm, @NonNull TextView tvMoodHappy, @NonNull TextView tvMoodSad,
      @NonNull TextView tvMoodVeryHappy, @NonNull TextView tvMoodVerySad, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.action = action;
    this.ivClose = ivClose;
    this.llCalm = llCalm;
    this.llHappy = llHappy;
    this.llSad = llSad;
    this.llVeryHappy = llVeryHappy;
    this.llVerySad = llVerySad;
    this.tvMoodCalm = tvMoodCalm;
    this.tvMoodHappy = tvMoodHappy;
    this.tvMoodSad = tvMoodSad;
    this.tvMoodVeryHappy = tvMoodVeryHappy;
    this.tvMoodVerySad = tvMoodVerySad;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it then only contributes no layout parameters, and it is
    // dereferenced only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMoodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step overwrites id before its lookup, so leaving the block by break always leaves id at
    // the view that was not found.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCalm;
      LinearLayout llCalm = ViewBindings.findChildViewById(rootView, id);
      if (llCalm == null) {
        break missingId;
      }

      id = R.id.llHappy;
      LinearLayout llHappy = ViewBindings.findChildViewById(rootView, id);
      if (llHappy == null) {
        break missingId;
      }

      id = R.id.llSad;
      LinearLayout llSad = ViewBindings.findChildViewById(rootView, id);
      if (llSad == null) {
        break missingId;
      }

      id = R.id.llVeryHappy;
      LinearLayout llVeryHappy = ViewBindings.findChildViewById(rootView, id);
      if (llVeryHappy == null) {
        break missingId;
      }

      id = R.id.llVerySad;
      LinearLayout llVerySad = ViewBindings.findChildViewById(rootView, id);
      if (llVerySad == null) {
        break missingId;
      }

      // The labels are looked up after all five rows. If both a row and a label were absent, the
      // row's id is the one reported.
      id = R.id.tvMoodCalm;
      TextView tvMoodCalm = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodCalm == null) {
        break missingId;
      }

      id = R.id.tvMoodHappy;
      TextView tvMoodHappy = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodHappy == null) {
        break missingId;
      }

      id = R.id.tvMoodSad;
      TextView tvMoodSad = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodSad == null) {
        break missingId;
      }

      id = R.id.tvMoodVeryHappy;
      TextView tvMoodVeryHappy = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodVeryHappy == null) {
        break missingId;
      }

      id = R.id.tvMoodVerySad;
      TextView tvMoodVerySad = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodVerySad == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. Several
      // parameters share a type, so a swapped pair would still compile and bind the wrong views.
      return new DialogSelectMoodBinding((FrameLayout) rootView, action, ivClose, llCalm, llHappy,
          llSad, llVeryHappy, llVerySad, tvMoodCalm, tvMoodHappy, tvMoodSad, tvMoodVeryHappy,
          tvMoodVerySad, tvTime);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. It
    // throws Resources.NotFoundException if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
