/*
 * Binds the fragment_camera_basic2 layout: a FrameLayout root holding an ImageView named blurView,
 * a ClipPathFrameLayout, an inner FrameLayout and an AutoFitSurfaceView from the app's camera
 * package. bind resolves four children by id and also stores the root itself a second time in the
 * root field, so no lookup is made for it. A missing child makes bind throw a NullPointerException
 * naming that id.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.tables.other.camera.AutoFitSurfaceView;
import com.yxf.clippathlayout.impl.ClipPathFrameLayout;

public final class FragmentCameraBasic2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final ClipPathFrameLayout clip;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as the one getRoot returns; bind sets it by casting rootView rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AutoFitSurfaceView surface;

  private FragmentCameraBasic2Binding(@NonNull FrameLayout rootView, @NonNull ImageView blurView,
      @NonNull ClipPathFrameLayout clip, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout root, @NonNull AutoFitSurfaceView surface) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clip = clip;
    this.frameLayout = frameLayout;
    this.root = root;
    this.surface = surface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBasic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBasic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_basic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBasic2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.blurView;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.clip;
      ClipPathFrameLayout clip = ViewBindings.findChildViewById(rootView, id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Assigned between the frameLayout and surface lookups but cannot come back null, so it
      // never changes which id an error reports. A root that is not a FrameLayout throws a
      // ClassCastException here, before surface is checked.
      FrameLayout root = (FrameLayout) rootView;

      // surface is looked up last, so its absence is reported only when blurView, clip and
      // frameLayout were all found.
      id = R.id.surface;
      AutoFitSurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      return new FragmentCameraBasic2Binding((FrameLayout) rootView, blurView, clip, frameLayout,
          root, surface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
