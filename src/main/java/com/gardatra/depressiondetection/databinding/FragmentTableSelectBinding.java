package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout file {@code fragment_table_select.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentTableSelectBinding implements ViewBinding {
  /**
   * The same view bind() received, returned unchanged by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@code @+id/button} view element.
   * <p>Maps to the {@code @+id/button} view in the {@code @layout/fragment_table_select} layout file.
   */
  @NonNull
  public final Button button;

  /**
   * {@code @+id/ivOpenCamera} view element.
   * <p>Maps to the {@code @+id/ivOpenCamera} view in the {@code @layout/fragment_table_select} layout file.
   */
  @NonNull
  public final ImageView ivOpenCamera;

  /**
   * {@code @+id/ivOtherAllSelect} view element.
   * <p>Maps to the {@code @+id/ivOtherAllSelect} view in the {@code @layout/fragment_table_select} layout file.
   */
  @NonNull
  public final ImageView ivOtherAllSelect;

  /**
   * {@code @+id/ivSelfAllSelect} view element.
   * <p>Maps to the {@code @+id/ivSelfAllSelect} view in the {@code @layout/fragment_table_select} layout file.
   */
  @NonNull
  public final ImageView ivSelfAllSelect;

  /**
   * {@code @+id/rvOther} view element.
   * <p>Maps to the {@code @+id/rvOther} view in the {@code @layout/fragment_table_select} layout file.
   */
  @NonNull
  public final RecyclerView rvOther;

  /**
   * {@code @+id/rvSelf} view element.
   * <p>Maps to the {@code @+id/rvSelf} view in the {@code @layout/fragment_table_select} layout file.
   */
  @NonNull
  public final RecyclerView rvSelf;

  private FragmentTableSelectBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView ivOpenCamera, @NonNull ImageView ivOtherAllSelect,
      @NonNull ImageView ivSelfAllSelect, @NonNull RecyclerView rvOther,
      @NonNull RecyclerView rvSelf) {
    this.rootView = rootView;
    this.button = button;
    this.ivOpenCamera = ivOpenCamera;
    this.ivOtherAllSelect = ivOtherAllSelect;
    this.ivSelfAllSelect = ivSelfAllSelect;
    this.rvOther = rvOther;
    this.rvSelf = rvSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTableSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTableSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind() gets the layout root rather than the parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_table_select, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTableSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. Six views are checked in field order, and the first one
    // absent ends the block and is named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ivOpenCamera;
      ImageView ivOpenCamera = (ImageView) rootView.findViewById(id);
      if (ivOpenCamera == null) {
        break missingId;
      }

      // The two select-all images and the two lists are separate IDs, and each must be present.
      id = R.id.ivOtherAllSelect;
      ImageView ivOtherAllSelect = (ImageView) rootView.findViewById(id);
      if (ivOtherAllSelect == null) {
        break missingId;
      }

      id = R.id.ivSelfAllSelect;
      ImageView ivSelfAllSelect = (ImageView) rootView.findViewById(id);
      if (ivSelfAllSelect == null) {
        break missingId;
      }

      // A view with this ID that is not a RecyclerView throws ClassCastException before the null
      // check.
      id = R.id.rvOther;
      RecyclerView rvOther = (RecyclerView) rootView.findViewById(id);
      if (rvOther == null) {
        break missingId;
      }

      id = R.id.rvSelf;
      RecyclerView rvSelf = (RecyclerView) rootView.findViewById(id);
      if (rvSelf == null) {
        break missingId;
      }

      // Reached only when all six views are found. The root must be a LinearLayout.
      return new FragmentTableSelectBinding((LinearLayout) rootView, button, ivOpenCamera,
          ivOtherAllSelect, ivSelfAllSelect, rvOther, rvSelf);
    }
    // Only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
