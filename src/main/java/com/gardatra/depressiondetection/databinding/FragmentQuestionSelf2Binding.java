package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout file {@code fragment_question_self2.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentQuestionSelf2Binding implements ViewBinding {
  /**
   * The same view bind() received, returned unchanged by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/btNext} view element.
   * <p>Maps to the {@code @+id/btNext} view in the {@code @layout/fragment_question_self2} layout file.
   */
  @NonNull
  public final Button btNext;

  /**
   * {@code @+id/btPre} view element.
   * <p>Maps to the {@code @+id/btPre} view in the {@code @layout/fragment_question_self2} layout file.
   */
  @NonNull
  public final Button btPre;

  /**
   * {@code @+id/container} view element.
   * <p>Maps to the {@code @+id/container} view in the {@code @layout/fragment_question_self2} layout file.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * {@code @+id/questionContainer} view element.
   * <p>Maps to the {@code @+id/questionContainer} view in the {@code @layout/fragment_question_self2} layout file.
   */
  @NonNull
  public final LinearLayout questionContainer;

  /**
   * {@code @+id/scrollView} view element.
   * <p>Maps to the {@code @+id/scrollView} view in the {@code @layout/fragment_question_self2} layout file.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * {@code @+id/title} view element.
   * <p>Maps to the {@code @+id/title} view in the {@code @layout/fragment_question_self2} layout file.
   */
  @NonNull
  public final TextView title;

  private FragmentQuestionSelf2Binding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull Button btPre, @NonNull LinearLayout container,
      @NonNull LinearLayout questionContainer, @NonNull NestedScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btPre = btPre;
    this.container = container;
    this.questionContainer = questionContainer;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionSelf2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionSelf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind() always gets the layout root, not the parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_question_self2, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionSelf2Binding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. Six views are checked in field order, and the first one
    // absent ends the block and is named in the exception.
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

      // container and questionContainer are separate IDs, and each must resolve to its own
      // LinearLayout.
      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      LinearLayout questionContainer = (LinearLayout) rootView.findViewById(id);
      if (questionContainer == null) {
        break missingId;
      }

      // A view with this ID that is not a NestedScrollView throws ClassCastException before the
      // null check.
      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six views are found. The root must itself be a LinearLayout.
      return new FragmentQuestionSelf2Binding((LinearLayout) rootView, btNext, btPre, container,
          questionContainer, scrollView, title);
    }
    // Only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
