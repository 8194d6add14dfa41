/*
 * Binds the fragment_check_camera layout, a FrameLayout root with sixteen child views: a
 * FrameLayout, a Button, a LinearLayout, a CardView, two ConstraintLayouts, two ImageViews, a
 * Space and seven TextViews. inflate builds the tree and hands it to bind. bind looks up all
 * sixteen IDs in the order of the constructor's parameters and passes them to the private
 * constructor, or throws at the first one missing. Once built, every public field is final and
 * non-null.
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

import com.gardatra.depressiondetection.R;

public final class FragmentCheckCameraBinding implements ViewBinding {
  /**
   * bg is looked up separately by ID, so it is a different object from this root unless the root
   * itself carries that ID, since findViewById also checks the view it is called on.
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

  /**
   * Space takes up room without drawing. It is bound like any other required view, so removing it
   * from the layout makes bind throw.
   */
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
   * The constructor is private, so instances come only from bind, which passes the views in
   * parameter order. Several neighbouring parameters share a type, so a swap on either side would
   * still compile; keep both in step when editing.
   */
  private FragmentCheckCameraBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attachment is done by the
    // addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_check_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Sixteen lookups run in sequence, each reassigning id first. If the first eleven succeed and
    // tvDecibel is absent, id holds R.id.tvDecibel at the break and the last four are never
    // searched.
    missingId: {
      id = R.id.bg;
      FrameLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cameraCheck;
      LinearLayout cameraCheck = rootView.findViewById(id);
      if (cameraCheck == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clCameraBottom;
      ConstraintLayout clCameraBottom = rootView.findViewById(id);
      if (clCameraBottom == null) {
        break missingId;
      }

      id = R.id.clNoise;
      ConstraintLayout clNoise = rootView.findViewById(id);
      if (clNoise == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivNoise;
      ImageView ivNoise = rootView.findViewById(id);
      if (ivNoise == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCameraMessage;
      TextView tvCameraMessage = rootView.findViewById(id);
      if (tvCameraMessage == null) {
        break missingId;
      }

      id = R.id.tvCameraSuccessTip;
      TextView tvCameraSuccessTip = rootView.findViewById(id);
      if (tvCameraSuccessTip == null) {
        break missingId;
      }

      id = R.id.tvDecibel;
      TextView tvDecibel = rootView.findViewById(id);
      if (tvDecibel == null) {
        break missingId;
      }

      id = R.id.tvNoiseMessage;
      TextView tvNoiseMessage = rootView.findViewById(id);
      if (tvNoiseMessage == null) {
        break missingId;
      }

      id = R.id.tvNoiseTip;
      TextView tvNoiseTip = rootView.findViewById(id);
      if (tvNoiseTip == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the root cast requires
      // fragment_check_camera's top element to be a FrameLayout.
      return new FragmentCheckCameraBinding((FrameLayout) rootView, bg, btNext, cameraCheck, card,
          clCameraBottom, clNoise, ivCamera, ivNoise, space, tvCameraMessage, tvCameraSuccessTip,
          tvDecibel, tvNoiseMessage, tvNoiseTip, tvSecond, tvTime);
    }
    // Resolves the failing integer ID to a name ending in, for example, id/tvDecibel, so the
    // message points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
