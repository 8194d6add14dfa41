/*
 * Looks up twelve child views of the dialog_autoincrease_text2 layout by ID and keeps them, with
 * the FrameLayout root, in final fields of one object. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind can also be called directly on a
 * root inflated elsewhere. It runs the lookups in a fixed order and builds the object only when
 * all of them succeed, so a caller gets either a fully filled binding or an exception, never a
 * partly filled one.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.tables.treatment.MaxHeightScrollView;

/**
 * Holds the views of R.layout.dialog_autoincrease_text2; every child field is non-null once bind returns.
 */
public final class DialogAutoincreaseText2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final TextView btAdd;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etComment2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llList;

  /**
   * Declared as the app's MaxHeightScrollView, so the view found under this ID in bind must be
   * that class or a subclass.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private DialogAutoincreaseText2Binding(@NonNull FrameLayout rootView, @NonNull Button action,
      @NonNull TextView btAdd, @NonNull EditText etComment, @NonNull EditText etComment2,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llList,
      @NonNull MaxHeightScrollView scrollView, @NonNull Space space, @NonNull TextView tvHint,
      @NonNull TextView tvHint2, @NonNull TextView tvHint3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.action = action;
    this.btAdd = btAdd;
    this.etComment = etComment;
    this.etComment2 = etComment2;
    this.llContent = llContent;
    this.llList = llList;
    this.scrollView = scrollView;
    this.space = space;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view object that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoincreaseText2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still given to the inflater so that the root's layout parameters are built for
   * it, even though attaching is done separately below.
   */
  @NonNull
  public static DialogAutoincreaseText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.dialog_autoincrease_text2, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAutoincreaseText2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break leaves the block with id holding the ID that failed, and the return at the block's
    // end is reached only when all twelve lookups succeed.
    missingId: {
      // Lookups follow field order. For example, if only tvHint2 is absent, nine lookups succeed
      // and the tenth ends the block with id set to R.id.tvHint2.
      id = R.id.action;
      // The result is cast to the local's declared type, so a view with this ID of another class
      // throws ClassCastException instead of reaching the null check.
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.btAdd;
      TextView btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etComment2;
      EditText etComment2 = ViewBindings.findChildViewById(rootView, id);
      if (etComment2 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvHint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new DialogAutoincreaseText2Binding((FrameLayout) rootView, action, btAdd, etComment,
          etComment2, llContent, llList, scrollView, space, tvHint, tvHint2, tvHint3, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle them must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
