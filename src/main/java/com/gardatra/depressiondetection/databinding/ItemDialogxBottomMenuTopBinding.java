/*
 * Provides direct access to the icon, selection image and label of a top-position bottom-menu item
 * laid out in a RelativeLayout. The flow runs inflate, then bind on the inflated root. bind finds
 * the three children below the root and builds the binding only when all are present; otherwise it
 * throws with the name of the first absent id.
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

public final class ItemDialogxBottomMenuTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDialogxMenuIcon;

  @NonNull
  public final ImageView imgDialogxMenuSelection;

  @NonNull
  public final TextView txtDialogxMenuText;

  private ItemDialogxBottomMenuTopBinding(@NonNull RelativeLayout rootView,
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
  public static ItemDialogxBottomMenuTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogxBottomMenuTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root itself. Adding it to the parent is
    // done separately and only when asked.
    View root = inflater.inflate(R.layout.item_dialogx_bottom_menu_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogxBottomMenuTopBinding bind(@NonNull View rootView) {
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

      // None of the lookups above checks the root's type, so the layout's root must stay a
      // RelativeLayout for this cast to pass.
      return new ItemDialogxBottomMenuTopBinding((RelativeLayout) rootView, imgDialogxMenuIcon,
          imgDialogxMenuSelection, txtDialogxMenuText);
    }
    // id holds the last value assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
