/*
 * Binds the dialog_slider layout: a FrameLayout holding an action button, an IndicatorSeekBar from
 * the com.warkiz.widget library and a title TextView. bind checks the three ids in order and
 * throws a NullPointerException naming the first one absent. Otherwise it returns the filled
 * binding.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class DialogSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final IndicatorSeekBar seekBar;

  @NonNull
  public final TextView tvTitle;

  private DialogSliderBinding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull IndicatorSeekBar seekBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.action = action;
    this.seekBar = seekBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the returned view is always the new root,
    // which bind then searches.
    View root = inflater.inflate(R.layout.dialog_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSliderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block stands in for nested ifs: every null check breaks to the same error path,
    // with id already set to the failed lookup.
    missingId: {
      id = R.id.action;
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.seekBar;
      IndicatorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when action, seekBar and tvTitle are all non-null; the root must be a
      // FrameLayout for the cast to succeed.
      return new DialogSliderBinding((FrameLayout) rootView, action, seekBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
