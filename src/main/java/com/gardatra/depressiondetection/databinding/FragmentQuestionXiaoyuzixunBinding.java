/*
 * Binds the fragment_question_xiaoyuzixun layout: a FrameLayout root containing a button, a
 * CardView, an ImageView, two text views, a LinearLayout, a nested FrameLayout, a RecyclerView, a
 * Space and two XiaoYuVoiceLineView views. Both inflate overloads delegate to bind, the single
 * point where views are found and checked. The returned object then gives typed, final references
 * to all eleven views, plus the root through getRoot, and keeps no further state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.tables.xiaoyu.XiaoYuVoiceLineView;

public final class FragmentQuestionXiaoyuzixunBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view that bind was given, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CardView cardViewRecord;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flFinish;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvClickStop;

  @NonNull
  public final TextView tvRecordState;

  /**
   * One of two fields of the same custom type, told apart only by their ids voiceLineView1 and
   * voiceLineView2; bind looks up each one separately.
   */
  @NonNull
  public final XiaoYuVoiceLineView voiceLineView1;

  @NonNull
  public final XiaoYuVoiceLineView voiceLineView2;

  /**
   * Private so that the only way to an instance is through bind's full set of successful lookups.
   */
  private FragmentQuestionXiaoyuzixunBinding(@NonNull FrameLayout rootView,
      @NonNull Button btNext, @NonNull CardView cardViewRecord, @NonNull LinearLayout container,
      @NonNull FrameLayout flFinish, @NonNull ImageView ivRecord,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull TextView tvClickStop,
      @NonNull TextView tvRecordState, @NonNull XiaoYuVoiceLineView voiceLineView1,
      @NonNull XiaoYuVoiceLineView voiceLineView2) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cardViewRecord = cardViewRecord;
    this.container = container;
    this.flFinish = flFinish;
    this.ivRecord = ivRecord;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvClickStop = tvClickStop;
    this.tvRecordState = tvRecordState;
    this.voiceLineView1 = voiceLineView1;
    this.voiceLineView2 = voiceLineView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionXiaoyuzixunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionXiaoyuzixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return this layout's root instead of parent;
    // attachment, when requested, follows through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_xiaoyuzixun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView for the eleven ids in field order, btNext first and voiceLineView2 last,
   * stopping at the first one that is missing. If only voiceLineView2 is absent, ten lookups
   * succeed, id is set to R.id.voiceLineView2, the eleventh returns null, and the exception names
   * that id; the view found under voiceLineView1 does not stand in for it even though it has the
   * same type.
   */
  @NonNull
  public static FragmentQuestionXiaoyuzixunBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cardViewRecord;
      CardView cardViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecord == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flFinish;
      FrameLayout flFinish = ViewBindings.findChildViewById(rootView, id);
      if (flFinish == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvClickStop;
      TextView tvClickStop = ViewBindings.findChildViewById(rootView, id);
      if (tvClickStop == null) {
        break missingId;
      }

      id = R.id.tvRecordState;
      TextView tvRecordState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordState == null) {
        break missingId;
      }

      id = R.id.voiceLineView1;
      XiaoYuVoiceLineView voiceLineView1 = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineView1 == null) {
        break missingId;
      }

      id = R.id.voiceLineView2;
      XiaoYuVoiceLineView voiceLineView2 = ViewBindings.findChildViewById(rootView, id);
      if (voiceLineView2 == null) {
        break missingId;
      }

      // All eleven views were found; the root cast throws ClassCastException if the layout's top
      // element is not a FrameLayout.
      return new FragmentQuestionXiaoyuzixunBinding((FrameLayout) rootView, btNext, cardViewRecord,
          container, flFinish, ivRecord, recyclerView, space, tvClickStop, tvRecordState,
          voiceLineView1, voiceLineView2);
    }
    // Reached only through a break, with id holding the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
