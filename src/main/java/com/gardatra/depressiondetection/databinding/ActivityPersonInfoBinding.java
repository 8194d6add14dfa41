/*
 * Binds the person-info screen: five LinearLayouts named birthday, education, gender, marriage and
 * name, a TextView for each with a tv prefix, and the back image. bind fetches the eleven children
 * in alphabetical order of their field names, stops at the first one missing, and only then casts
 * the root. inflate just produces a root and delegates to bind. Instances never change after
 * construction, so a view replaced later in the tree is not seen through these fields.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.activity_person_info; every child field is non-null once bind returns.
 */
public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthday;

  @NonNull
  public final LinearLayout education;

  @NonNull
  public final LinearLayout gender;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout marriage;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMarriage;

  @NonNull
  public final TextView tvName;

  /**
   * The arguments follow the field order. Several parameters share a type, so swapping two
   * LinearLayout or TextView arguments would still compile and bind the wrong views.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout birthday,
      @NonNull LinearLayout education, @NonNull LinearLayout gender, @NonNull ImageView ivBack,
      @NonNull LinearLayout marriage, @NonNull LinearLayout name, @NonNull TextView tvBirthday,
      @NonNull TextView tvEducation, @NonNull TextView tvGender, @NonNull TextView tvMarriage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.education = education;
    this.gender = gender;
    this.ivBack = ivBack;
    this.marriage = marriage;
    this.name = name;
    this.tvBirthday = tvBirthday;
    this.tvEducation = tvEducation;
    this.tvGender = tvGender;
    this.tvMarriage = tvMarriage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that shows only once the caller adds getRoot() to a window or
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    // When attaching, the root joins parent before bind runs, so a missing view throws with the
    // root already in parent.
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The LinearLayouts and their tv texts have separate IDs, so a layout with birthday but no
      // tvBirthday still fails, naming tvBirthday.
      id = R.id.birthday;
      LinearLayout birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.education;
      LinearLayout education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.gender;
      LinearLayout gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      // ivBack is checked between gender and marriage only because the lookups follow alphabetical
      // field order, not any layout order.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.marriage;
      LinearLayout marriage = ViewBindings.findChildViewById(rootView, id);
      if (marriage == null) {
        break missingId;
      }

      id = R.id.name;
      LinearLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvEducation;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvMarriage;
      TextView tvMarriage = ViewBindings.findChildViewById(rootView, id);
      if (tvMarriage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, birthday, education, gender,
          ivBack, marriage, name, tvBirthday, tvEducation, tvGender, tvMarriage, tvName);
    }
    // If every LinearLayout is found but tvName is not, id still holds R.id.tvName and the message
    // ends with id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
