/*
 * Binds the item_xiaoyu_answer_one_piece layout, a LinearLayout with a Space named divider and
 * title and content text views. inflate creates the tree and defers to bind, which finds each
 * required child by id. bind fails with the resource name of the first absent child, so a returned
 * binding never carries a null view.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

public final class ItemXiaoyuAnswerOnePieceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space divider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemXiaoyuAnswerOnePieceBinding(@NonNull LinearLayout rootView, @NonNull Space divider,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXiaoyuAnswerOnePieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXiaoyuAnswerOnePieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view manually keeps the return value as the item root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_xiaoyu_answer_one_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXiaoyuAnswerOnePieceBinding bind(@NonNull View rootView) {
    int id;
    // The search order is divider, tvContent, tvTitle, and id always holds the view being
    // searched; if divider exists and tvContent does not, the message names tvContent and tvTitle
    // is not searched.
    missingId: {
      id = R.id.divider;
      Space divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ItemXiaoyuAnswerOnePieceBinding((LinearLayout) rootView, divider, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
