/*
 * Binds the layout_dialogx_bottom layout, whose root is a DialogXBaseRelativeLayout from the
 * DialogX library, to typed fields for its background, content, custom, list, scroll, title and
 * tip views. inflate creates the view tree and passes it to bind, which fetches each required
 * child by id in a fixed order and fails on the first absent one. The root itself doubles as the
 * boxRoot field, so rootView and boxRoot always refer to the same object.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.kongzue.dialogx.util.views.BottomDialogScrollView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;

/**
 * A view binding class for the layout/layout_dialogx_bottom.xml resource file.
 */
public final class LayoutDialogxBottomBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same instance as boxRoot.
   */
  @NonNull
  private final DialogXBaseRelativeLayout rootView;

  @NonNull
  public final MaxRelativeLayout bkg;

  @NonNull
  public final RelativeLayout boxBkg;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final RelativeLayout boxCustom;

  @NonNull
  public final RelativeLayout boxList;

  @NonNull
  public final DialogXBaseRelativeLayout boxRoot;

  @NonNull
  public final BottomDialogScrollView scrollView;

  @NonNull
  public final TextView txtDialogTip;

  @NonNull
  public final TextView txtDialogTitle;

  private LayoutDialogxBottomBinding(@NonNull DialogXBaseRelativeLayout rootView,
      @NonNull MaxRelativeLayout bkg, @NonNull RelativeLayout boxBkg,
      @NonNull LinearLayout boxContent, @NonNull RelativeLayout boxCustom,
      @NonNull RelativeLayout boxList, @NonNull DialogXBaseRelativeLayout boxRoot,
      @NonNull BottomDialogScrollView scrollView, @NonNull TextView txtDialogTip,
      @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.boxBkg = boxBkg;
    this.boxContent = boxContent;
    this.boxCustom = boxCustom;
    this.boxList = boxList;
    this.boxRoot = boxRoot;
    this.scrollView = scrollView;
    this.txtDialogTip = txtDialogTip;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public DialogXBaseRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and when attachToParent is true the view is added
    // afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_dialogx_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxBottomBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id is overwritten before each lookup, so when the block is left early it holds the id of the
    // first missing child; for example, if box_content is absent, the error names box_content even
    // when later views are also absent.
    missingId: {
      id = R.id.bkg;
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.box_bkg;
      RelativeLayout boxBkg = ViewBindings.findChildViewById(rootView, id);
      if (boxBkg == null) {
        break missingId;
      }

      id = R.id.box_content;
      LinearLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      id = R.id.box_list;
      RelativeLayout boxList = ViewBindings.findChildViewById(rootView, id);
      if (boxList == null) {
        break missingId;
      }

      // No lookup here, because ViewBindings.findChildViewById searches below rootView rather than
      // rootView itself, so the root is taken directly by casting; a root of another type throws
      // ClassCastException.
      DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

      id = R.id.scrollView;
      BottomDialogScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_dialog_tip;
      TextView txtDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTip == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already passed as boxRoot.
      return new LayoutDialogxBottomBinding((DialogXBaseRelativeLayout) rootView, bkg, boxBkg,
          boxContent, boxCustom, boxList, boxRoot, scrollView, txtDialogTip, txtDialogTitle);
    }
    // Reached only after a break, and the resource name in the message identifies which of the
    // eight looked-up ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
