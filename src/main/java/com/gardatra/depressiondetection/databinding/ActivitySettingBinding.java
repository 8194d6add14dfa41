/*
 * Binds the activity_setting layout. The inflate overloads build the tree and hand its root to
 * bind, and bind can also take a tree inflated elsewhere. bind fetches eleven children by ID (five
 * LinearLayouts, five TextViews and one ImageView) and passes them with the root to the private
 * constructor. bind is the only caller of that constructor and throws when any child is missing,
 * so every binding holds a full set of views, each stored once in a final field.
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
 * Holds the views of R.layout.activity_setting; every child field is non-null once bind returns.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, as are customService, personInfo, toScore and updateVersion; if the layout
   * changes one of these to another view class, bind fails with ClassCastException at that lookup.
   */
  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final LinearLayout customService;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final LinearLayout personInfo;

  @NonNull
  public final LinearLayout toScore;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout updateVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checks and only copies the references.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clearCache,
      @NonNull LinearLayout customService, @NonNull ImageView ivBack, @NonNull TextView logOut,
      @NonNull LinearLayout personInfo, @NonNull LinearLayout toScore, @NonNull TextView tvCache,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvUserProtocol,
      @NonNull TextView tvVersion, @NonNull LinearLayout updateVersion) {
    this.rootView = rootView;
    this.clearCache = clearCache;
    this.customService = customService;
    this.ivBack = ivBack;
    this.logOut = logOut;
    this.personInfo = personInfo;
    this.toScore = toScore;
    this.tvCache = tvCache;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserProtocol = tvUserProtocol;
    this.tvVersion = tvVersion;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root gets no
    // layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    // Binding the returned root works whether or not it was attached, because the children are
    // found under root itself, not under parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order of these lookups sets which ID is reported: if clearCache is present but both
      // logOut and tvVersion are missing, the exception names logOut.
      id = R.id.clearCache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.customService;
      LinearLayout customService = ViewBindings.findChildViewById(rootView, id);
      if (customService == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.logOut;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.personInfo;
      LinearLayout personInfo = ViewBindings.findChildViewById(rootView, id);
      if (personInfo == null) {
        break missingId;
      }

      id = R.id.toScore;
      LinearLayout toScore = ViewBindings.findChildViewById(rootView, id);
      if (toScore == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.updateVersion;
      LinearLayout updateVersion = ViewBindings.findChildViewById(rootView, id);
      if (updateVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, clearCache, customService, ivBack,
          logOut, personInfo, toScore, tvCache, tvPrivacyPolicy, tvUserProtocol, tvVersion,
          updateVersion);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the resource rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
