/*
 * Wraps the fragment_audio_record layout, which exposes no child views, only its root
 * LinearLayout. inflate creates it, and bind checks and casts the root, so the binding serves only
 * to give typed access through getRoot.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

import java.util.Objects;

public final class FragmentAudioRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAudioRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioRecordBinding bind(@NonNull View rootView) {
    // There are no lookups to fail here. The only checks are this null test, which throws
    // NullPointerException with the message rootView, and the cast below, which needs a
    // LinearLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new FragmentAudioRecordBinding((LinearLayout) rootView);
  }
}
