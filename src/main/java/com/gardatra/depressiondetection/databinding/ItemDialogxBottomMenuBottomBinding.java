/*
 * Wraps one inflated bottom-menu item whose root is a RelativeLayout and keeps typed references to
 * its icon image, selection image and text. Callers get an instance from inflate, which inflates
 * the layout and passes its root to bind, or from bind on a view that already exists. bind
 * resolves every child once, so later code reads the fields instead of searching the tree.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class ItemDialogxBottomMenuBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDialogxMenuIcon;

  @NonNull
  public final ImageView imgDialogxMenuSelection;

  @NonNull
  public final TextView txtDialogxMenuText;

  /**
   * Private, so bind is the only route to an instance, and bind calls it only after all three
   * children were found.
   */
  private ItemDialogxBottomMenuBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDialogxMenuIcon, @NonNull ImageView imgDialogxMenuSelection,
      @NonNull TextView txtDialogxMenuText) {
    this.rootView = rootView;
    this.imgDialogxMenuIcon = imgDialogxMenuIcon;
    this.imgDialogxMenuSelection = imgDialogxMenuSelection;
    this.txtDialogxMenuText = txtDialogxMenuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogxBottomMenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogxBottomMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params. Attaching is done by hand afterwards so that
    // the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_dialogx_bottom_menu_bottom, parent, false);
    // A true flag needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogxBottomMenuBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.img_dialogx_menu_icon;
      ImageView imgDialogxMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxMenuIcon == null) {
        break missingId;
      }

      id = R.id.img_dialogx_menu_selection;
      ImageView imgDialogxMenuSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxMenuSelection == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_menu_text;
      TextView txtDialogxMenuText = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxMenuText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemDialogxBottomMenuBottomBinding((RelativeLayout) rootView, imgDialogxMenuIcon,
          imgDialogxMenuSelection, txtDialogxMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
