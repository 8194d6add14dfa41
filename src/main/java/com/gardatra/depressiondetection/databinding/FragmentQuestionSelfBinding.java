package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout file {@code fragment_question_self.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentQuestionSelfBinding implements ViewBinding {
  /**
   * The same object as the container field, since bind() uses the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/btNext} view element.
   * <p>Maps to the {@code @+id/btNext} view in the {@code @layout/fragment_question_self} layout file.
   */
  @NonNull
  public final Button btNext;

  /**
   * {@code @+id/btPre} view element.
   * <p>Maps to the {@code @+id/btPre} view in the {@code @layout/fragment_question_self} layout file.
   */
  @NonNull
  public final Button btPre;

  /**
   * {@code @+id/choices} view element.
   * <p>Maps to the {@code @+id/choices} view in the {@code @layout/fragment_question_self} layout file.
   */
  @NonNull
  public final FrameLayout choices;

  /**
   * {@code @+id/container} view element.
   * <p>Maps to the {@code @+id/container} view in the {@code @layout/fragment_question_self} layout file.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * {@code @+id/title} view element.
   * <p>Maps to the {@code @+id/title} view in the {@code @layout/fragment_question_self} layout file.
   */
  @NonNull
  public final TextView title;

  private FragmentQuestionSelfBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull Button btPre, @NonNull FrameLayout choices, @NonNull LinearLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btPre = btPre;
    this.choices = choices;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind() gets the layout root rather than the parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_question_self, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionSelfBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the exception names the first absent view. container
    // is not looked up and so can never be the one reported.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = (Button) rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btPre;
      Button btPre = (Button) rootView.findViewById(id);
      if (btPre == null) {
        break missingId;
      }

      // A view with this ID that is not a FrameLayout throws ClassCastException before the null
      // check.
      id = R.id.choices;
      FrameLayout choices = (FrameLayout) rootView.findViewById(id);
      if (choices == null) {
        break missingId;
      }

      // The root view itself is the container.
      LinearLayout container = (LinearLayout) rootView;

      // id still holds R.id.choices until here, so a missing title is reported under its own ID.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, so both fields refer to one view.
      return new FragmentQuestionSelfBinding((LinearLayout) rootView, btNext, btPre, choices,
          container, title);
    }
    // Only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
