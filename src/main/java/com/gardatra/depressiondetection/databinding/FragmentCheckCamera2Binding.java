/*
 * Gives typed access to the views of the fragment_check_camera2 layout, a FrameLayout root holding
 * sixteen child views found by id: buttons, images, text views, a space and several containers.
 * Callers either inflate the layout through one of the two inflate overloads or hand an
 * already-inflated view to bind. Both paths end in bind, which resolves every id before anything
 * is built. The resulting object exposes each view as a final public field and holds no other
 * state.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class FragmentCheckCamera2Binding implements ViewBinding {
  /**
   * The inflated layout root itself, kept private and exposed only through getRoot; bind casts it,
   * so the layout's top element has to be a FrameLayout or construction fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LinearLayout cameraCheck;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout clCameraBottom;

  @NonNull
  public final ConstraintLayout clNoise;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivNoise;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCameraMessage;

  @NonNull
  public final TextView tvCameraSuccessTip;

  @NonNull
  public final TextView tvDecibel;

  @NonNull
  public final TextView tvNoiseMessage;

  @NonNull
  public final TextView tvNoiseTip;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, after every view has been found; each argument
   * is stored unchanged, so no field of a built object is null.
   */
  private FragmentCheckCamera2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull Button btNext, @NonNull LinearLayout cameraCheck, @NonNull CardView card,
      @NonNull ConstraintLayout clCameraBottom, @NonNull ConstraintLayout clNoise,
      @NonNull ImageView ivCamera, @NonNull ImageView ivNoise, @NonNull Space space,
      @NonNull TextView tvCameraMessage, @NonNull TextView tvCameraSuccessTip,
      @NonNull TextView tvDecibel, @NonNull TextView tvNoiseMessage, @NonNull TextView tvNoiseTip,
      @NonNull TextView tvSecond, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.btNext = btNext;
    this.cameraCheck = cameraCheck;
    this.card = card;
    this.clCameraBottom = clCameraBottom;
    this.clNoise = clNoise;
    this.ivCamera = ivCamera;
    this.ivNoise = ivNoise;
    this.space = space;
    this.tvCameraMessage = tvCameraMessage;
    this.tvCameraSuccessTip = tvCameraSuccessTip;
    this.tvDecibel = tvDecibel;
    this.tvNoiseMessage = tvNoiseMessage;
    this.tvNoiseTip = tvNoiseTip;
    this.tvSecond = tvSecond;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same root that was passed to bind, already typed as FrameLayout so callers need no
   * cast when handing it to a fragment.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentCheckCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so LayoutInflater returns the layout's own root rather than the
   * parent; a non-null parent still supplies layout params. Attachment, if asked for, happens
   * afterwards with addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCheckCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id under rootView in a fixed order, from bg through tvTime, and builds the
   * binding only when all sixteen are found. For example, if the layout lacks btNext, the lookup
   * of bg succeeds, id is then set to R.id.btNext, that lookup returns null and control leaves the
   * block; later views are never searched, and the exception names btNext's resource.
   */
  @NonNull
  public static FragmentCheckCamera2Binding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bg;
      FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cameraCheck;
      LinearLayout cameraCheck = ViewBindings.findChildViewById(rootView, id);
      if (cameraCheck == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clCameraBottom;
      ConstraintLayout clCameraBottom = ViewBindings.findChildViewById(rootView, id);
      if (clCameraBottom == null) {
        break missingId;
      }

      id = R.id.clNoise;
      ConstraintLayout clNoise = ViewBindings.findChildViewById(rootView, id);
      if (clNoise == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivNoise;
      ImageView ivNoise = ViewBindings.findChildViewById(rootView, id);
      if (ivNoise == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCameraMessage;
      TextView tvCameraMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraMessage == null) {
        break missingId;
      }

      id = R.id.tvCameraSuccessTip;
      TextView tvCameraSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSuccessTip == null) {
        break missingId;
      }

      id = R.id.tvDecibel;
      TextView tvDecibel = ViewBindings.findChildViewById(rootView, id);
      if (tvDecibel == null) {
        break missingId;
      }

      id = R.id.tvNoiseMessage;
      TextView tvNoiseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseMessage == null) {
        break missingId;
      }

      id = R.id.tvNoiseTip;
      TextView tvNoiseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoiseTip == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast here, which throws ClassCastException if the
      // layout's top element is not a FrameLayout.
      return new FragmentCheckCamera2Binding((FrameLayout) rootView, bg, btNext, cameraCheck, card,
          clCameraBottom, clNoise, ivCamera, ivNoise, space, tvCameraMessage, tvCameraSuccessTip,
          tvDecibel, tvNoiseMessage, tvNoiseTip, tvSecond, tvTime);
    }
    // Reached only after a break, so id still holds the first id in lookup order that had no
    // matching view; when several are absent, only that first one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
