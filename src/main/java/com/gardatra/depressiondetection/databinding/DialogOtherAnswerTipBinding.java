/*
 * Wraps the dialog_other_answer_tip layout: a root FrameLayout with a Guideline, an ImageView, two
 * LinearLayout containers and two TextViews. inflate builds the tree from the layout and passes it
 * to bind. bind resolves all six children by ID in a fixed order and either returns them in one
 * holder with final fields or throws, naming the first one not found. Callers read the public
 * fields and use getRoot as the content to display.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

public final class DialogOtherAnswerTipBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llFirstTip;

  @NonNull
  public final LinearLayout llSecondTip;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvVolumeUp;

  private DialogOtherAnswerTipBinding(@NonNull FrameLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull LinearLayout llFirstTip,
      @NonNull LinearLayout llSecondTip, @NonNull TextView tvCountDown,
      @NonNull TextView tvVolumeUp) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.llFirstTip = llFirstTip;
    this.llSecondTip = llSecondTip;
    this.tvCountDown = tvCountDown;
    this.tvVolumeUp = tvVolumeUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherAnswerTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so no layout params are generated for the root and it is never
    // attached; the caller must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherAnswerTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_other_answer_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherAnswerTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, if guideline and imageView are found but llFirstTip is not, the
    // message names llFirstTip.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llFirstTip;
      LinearLayout llFirstTip = rootView.findViewById(id);
      if (llFirstTip == null) {
        break missingId;
      }

      id = R.id.llSecondTip;
      LinearLayout llSecondTip = rootView.findViewById(id);
      if (llSecondTip == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvVolumeUp;
      TextView tvVolumeUp = rootView.findViewById(id);
      if (tvVolumeUp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the layout's top view to be a
      // FrameLayout.
      return new DialogOtherAnswerTipBinding((FrameLayout) rootView, guideline, imageView,
          llFirstTip, llSecondTip, tvCountDown, tvVolumeUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
