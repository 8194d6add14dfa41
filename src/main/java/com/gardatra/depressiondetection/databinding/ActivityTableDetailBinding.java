/*
 * Turns the activity_table_detail layout into four typed child fields plus the root. inflate
 * inflates the XML and hands its root to bind. bind looks up btOk, ivBack, statusLayout and
 * webView by ID, and the private constructor receives them only when all four are found. A binding
 * therefore refers to one complete view tree, and getRoot returns the view that bind was given.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.StatusLayout;

/**
 * Holds the views of R.layout.activity_table_detail; every child field is non-null once bind returns.
 */
public final class ActivityTableDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it holds the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final WebView webView;

  private ActivityTableDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivBack, @NonNull StatusLayout statusLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivBack = ivBack;
    this.statusLayout = statusLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false for attachToParent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own view and not parent.
    View root = inflater.inflate(R.layout.activity_table_detail, parent, false);
    // true with a null parent makes addView throw NullPointerException; the root is attached only
    // after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order btOk, ivBack, statusLayout, webView. If ivBack and webView were
      // both absent, id would hold R.id.ivBack when the break fires, and only ivBack would be
      // reported.
      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityTableDetailBinding((LinearLayout) rootView, btOk, ivBack, statusLayout,
          webView);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
