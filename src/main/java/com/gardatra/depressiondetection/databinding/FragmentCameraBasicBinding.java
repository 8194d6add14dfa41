/*
 * Binds the fragment_camera_basic layout: a LinearLayout root with a ClipPathFrameLayout from the
 * clippathlayout library, an AutoFitSurfaceView from the app's camera package and a tip TextView.
 * inflate builds the tree and calls bind. bind finds the three children by ID in order and returns
 * them together, or throws naming the first missing one. Callers reach the surface and clip
 * container through the public fields once the binding exists.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.tables.other.camera.AutoFitSurfaceView;
import com.yxf.clippathlayout.impl.ClipPathFrameLayout;

public final class FragmentCameraBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipPathFrameLayout clip;

  /**
   * Typed as the app's own SurfaceView subclass, so the layout must declare this class under this
   * ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoFitSurfaceView surface;

  @NonNull
  public final TextView tvTip;

  private FragmentCameraBasicBinding(@NonNull LinearLayout rootView,
      @NonNull ClipPathFrameLayout clip, @NonNull AutoFitSurfaceView surface,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clip = clip;
    this.surface = surface;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_basic, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBasicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.clip;
      ClipPathFrameLayout clip = rootView.findViewById(id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.surface;
      AutoFitSurfaceView surface = rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentCameraBasicBinding((LinearLayout) rootView, clip, surface, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
