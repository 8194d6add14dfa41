/*
 * Binds the dialog_select_mood_tags layout to its FrameLayout root and eight children: a Banner
 * from the com.youth.banner library, back and finish buttons, a comment EditText, close and mood
 * ImageViews, a mood TextView and a FrameLayout named loading. Creation always ends in bind. bind
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * child id it could not resolve.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.youth.banner.Banner;

public final class DialogSelectMoodTagsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btFinish;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMood;

  /**
   * loading and the root are both FrameLayouts. getRoot returns the outer one, while this field is
   * the child found under it by R.id.loading.
   */
  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TextView tvMood;

  private DialogSelectMoodTagsBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull Button btBack, @NonNull Button btFinish, @NonNull EditText etComment,
      @NonNull ImageView ivClose, @NonNull ImageView ivMood, @NonNull FrameLayout loading,
      @NonNull TextView tvMood) {
    this.rootView = rootView;
    this.banner = banner;
    this.btBack = btBack;
    this.btFinish = btFinish;
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.ivMood = ivMood;
    this.loading = loading;
    this.tvMood = tvMood;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMoodTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMoodTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. It also lets inflate return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_select_mood_tags, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMoodTagsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.banner;
      // Typed as Banner, so a view with this id of another class fails here with a
      // ClassCastException instead of yielding null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btBack;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btFinish;
      Button btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvMood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root cast requires the layout's top view
      // to be a FrameLayout.
      return new DialogSelectMoodTagsBinding((FrameLayout) rootView, banner, btBack, btFinish,
          etComment, ivClose, ivMood, loading, tvMood);
    }
    // id names the failing lookup, for example R.id.ivMood when banner through ivClose were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
