/*
 * Binds a diary entry row: the LinearLayout root and nine views inside it, namely a card, a
 * divider, a FlexboxLayout, a mood image, a top LinearLayout, three TextViews and a start view.
 * inflate inflates the row and delegates to bind. bind looks the nine children up one after
 * another in the same order as the fields and stops at the first that is missing. Holders can then
 * set text, images and flexbox children through the fields without further lookups.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View viewStart;

  /**
   * Called only from bind once all nine lookups succeed, so no field is null.
   */
  private ItemDiaryBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull View divider, @NonNull FlexboxLayout flexBox, @NonNull ImageView ivMood,
      @NonNull LinearLayout llTop, @NonNull TextView tvComment, @NonNull TextView tvDay,
      @NonNull TextView tvYear, @NonNull View viewStart) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.flexBox = flexBox;
    this.ivMood = ivMood;
    this.llTop = llTop;
    this.tvComment = tvComment;
    this.tvDay = tvDay;
    this.tvYear = tvYear;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params while keeping the row root as
    // the return value.
    View root = inflater.inflate(R.layout.item_diary, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both tvDay and tvYear are absent, the break
      // happens at tvDay and its name ends up in the message.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flexBox;
      // findChildViewById returns the match cast to the declared type, so a view with this id that
      // is not a FlexboxLayout causes a ClassCastException rather than the missing-view error.
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewStart;
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new ItemDiaryBinding((LinearLayout) rootView, card, divider, flexBox, ivMood, llTop,
          tvComment, tvDay, tvYear, viewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
