/*
 * Looks up fifteen child views of the fragment_upload_info layout by ID and keeps them as public
 * final fields beside its LinearLayout root. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an existing view straight to bind. bind
 * finds the views one at a time and hands them to the private constructor only when all are
 * present. Any absent view ends the lookup with an exception, so no partly filled instance is ever
 * built.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * Holds the views of R.layout.fragment_upload_info; every child field is non-null once bind returns.
 */
public final class FragmentUploadInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etIdentifier;

  @NonNull
  public final EditText etName;

  /**
   * The seven ll fields are typed LinearLayout, so a view of another class found under one of
   * these IDs throws ClassCastException when bind assigns the generic lookup result.
   */
  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llEducation;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llIdentifier;

  @NonNull
  public final LinearLayout llMarriage;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final Spinner spinnerEducation;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerMarriage;

  /**
   * tvBirthday1 is a plain TextView, unlike the age, identifier and name fields, which are
   * EditTexts.
   */
  @NonNull
  public final TextView tvBirthday1;

  /**
   * Private, so instances are made only by bind after every lookup has succeeded; the arguments
   * arrive in the same order bind finds them.
   */
  private FragmentUploadInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull EditText etAge, @NonNull EditText etIdentifier, @NonNull EditText etName,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llEducation, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llIdentifier, @NonNull LinearLayout llMarriage,
      @NonNull LinearLayout llName, @NonNull Spinner spinnerEducation,
      @NonNull Spinner spinnerGender, @NonNull Spinner spinnerMarriage,
      @NonNull TextView tvBirthday1) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etAge = etAge;
    this.etIdentifier = etIdentifier;
    this.etName = etName;
    this.llAge = llAge;
    this.llBirthday = llBirthday;
    this.llEducation = llEducation;
    this.llGender = llGender;
    this.llIdentifier = llIdentifier;
    this.llMarriage = llMarriage;
    this.llName = llName;
    this.spinnerEducation = spinnerEducation;
    this.spinnerGender = spinnerGender;
    this.spinnerMarriage = spinnerMarriage;
    this.tvBirthday1 = tvBirthday1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root comes back detached for the caller to
   * place.
   */
  @NonNull
  public static FragmentUploadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still lets the inflater build layout params from
   * it, while the view stays detached.
   */
  @NonNull
  public static FragmentUploadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.fragment_upload_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception comes only after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, attached or not, and searches below rootView for each ID.
   */
  @NonNull
  public static FragmentUploadInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the ID that was not found.
    missingId: {
      // Each step stores the ID in id before looking it up, so id names exactly the missing view
      // when the block breaks.
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // Lookups run in field order: btNext, then the three EditTexts, the seven rows, the three
      // spinners and tvBirthday1. If both etAge and llAge are absent, only etAge is reported.
      id = R.id.etAge;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etIdentifier;
      EditText etIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifier == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.llAge;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llEducation;
      LinearLayout llEducation = ViewBindings.findChildViewById(rootView, id);
      if (llEducation == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.llIdentifier;
      LinearLayout llIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (llIdentifier == null) {
        break missingId;
      }

      id = R.id.llMarriage;
      LinearLayout llMarriage = ViewBindings.findChildViewById(rootView, id);
      if (llMarriage == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.spinnerEducation;
      Spinner spinnerEducation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEducation == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerMarriage;
      Spinner spinnerMarriage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMarriage == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifteen views were found.
      id = R.id.tvBirthday1;
      TextView tvBirthday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentUploadInfoBinding((LinearLayout) rootView, btNext, etAge, etIdentifier,
          etName, llAge, llBirthday, llEducation, llGender, llIdentifier, llMarriage, llName,
          spinnerEducation, spinnerGender, spinnerMarriage, tvBirthday1);
    }
    // getResourceName turns the int ID into its full package:type/entry form for the message, and
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resource name, for example one ending in
    // id/etAge when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
