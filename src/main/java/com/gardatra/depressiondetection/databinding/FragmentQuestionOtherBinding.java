package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.VoiceLineView;

/**
 * A view binding class for the layout file {@code fragment_question_other.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentQuestionOtherBinding implements ViewBinding {
  /**
   * The same view bind() received, returned unchanged by getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@code @+id/btNext} view element.
   * <p>Maps to the {@code @+id/btNext} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final Button btNext;

  /**
   * {@code @+id/container} view element.
   * <p>Maps to the {@code @+id/container} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * {@code @+id/space} view element.
   * <p>Maps to the {@code @+id/space} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final Space space;

  /**
   * {@code @+id/title} view element.
   * <p>Maps to the {@code @+id/title} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final TextView title;

  /**
   * {@code @+id/tvButton} view element.
   * <p>Maps to the {@code @+id/tvButton} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final TextView tvButton;

  /**
   * {@code @+id/tvState} view element.
   * <p>Maps to the {@code @+id/tvState} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final TextView tvState;

  /**
   * {@code @+id/waveView} view element.
   * <p>Maps to the {@code @+id/waveView} view in the {@code @layout/fragment_question_other} layout file.
   */
  @NonNull
  public final VoiceLineView waveView;

  private FragmentQuestionOtherBinding(@NonNull FrameLayout rootView, @NonNull Button btNext,
      @NonNull LinearLayout container, @NonNull Space space, @NonNull TextView title,
      @NonNull TextView tvButton, @NonNull TextView tvState, @NonNull VoiceLineView waveView) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.container = container;
    this.space = space;
    this.title = title;
    this.tvButton = tvButton;
    this.tvState = tvState;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params and bind() gets the
    // layout root.
    @NonNull View root = inflater.inflate(R.layout.fragment_question_other, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionOtherBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. Seven views are checked in field order, and the first
    // one absent ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = (Button) rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Space draws nothing, but it is still a required view here. Removing it from the layout
      // makes bind() throw.
      id = R.id.space;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = (TextView) rootView.findViewById(id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // A view with this ID that is not a VoiceLineView fails the cast with ClassCastException
      // before the null check runs.
      id = R.id.waveView;
      VoiceLineView waveView = (VoiceLineView) rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all seven views are found. The root must be a FrameLayout.
      return new FragmentQuestionOtherBinding((FrameLayout) rootView, btNext, container, space,
          title, tvButton, tvState, waveView);
    }
    // Only the ID of the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
