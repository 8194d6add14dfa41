package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout file {@code fragment_table_start.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentTableStartBinding implements ViewBinding {
  /**
   * The same view bind() received, returned unchanged by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@code @+id/btNext} view element.
   * <p>Maps to the {@code @+id/btNext} view in the {@code @layout/fragment_table_start} layout file.
   */
  @NonNull
  public final Button btNext;

  /**
   * {@code @+id/guideLine} view element.
   * <p>Maps to the {@code @+id/guideLine} view in the {@code @layout/fragment_table_start} layout file.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * {@code @+id/tvName} view element.
   * <p>Maps to the {@code @+id/tvName} view in the {@code @layout/fragment_table_start} layout file.
   */
  @NonNull
  public final TextView tvName;

  /**
   * {@code @+id/tvTime} view element.
   * <p>Maps to the {@code @+id/tvTime} view in the {@code @layout/fragment_table_start} layout file.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * {@code @+id/tvTips} view element.
   * <p>Maps to the {@code @+id/tvTips} view in the {@code @layout/fragment_table_start} layout file.
   */
  @NonNull
  public final TextView tvTips;

  private FragmentTableStartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext,
      @NonNull Guideline guideLine, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.guideLine = guideLine;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params and bind() gets the
    // root.
    @NonNull View root = inflater.inflate(R.layout.fragment_table_start, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableStartBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. Five views are checked in field order, and the first
    // one absent ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = (Button) rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      // The Guideline is a view in the hierarchy, so findViewById finds it. Dropping it from the
      // layout makes bind() throw.
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all five views are found. The root must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentTableStartBinding((ConstraintLayout) rootView, btNext, guideLine, tvName,
          tvTime, tvTips);
    }
    // Only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
