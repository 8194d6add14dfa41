/*
 * Binds the fragment_test_records layout: a list, a swipe-to-refresh container, a StatusLayout and
 * three text views for finished, unfinished and total counts, all held as final fields on one
 * object. inflate creates the tree and passes it to bind, and bind can also wrap a tree that
 * already exists. bind checks the six required IDs in the order they are declared. The first
 * absent ID aborts binding with a NullPointerException that names it, so a half-filled binding is
 * never returned.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.StatusLayout;

public final class FragmentTestRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNotFinish;

  @NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this constructor, and it does so once every child lookup has succeeded.
   */
  private FragmentTestRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout, @NonNull TextView tvFinish, @NonNull TextView tvNotFinish,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.tvFinish = tvFinish;
    this.tvNotFinish = tvNotFinish;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given, so its layout params are
    // resolved against that parent. Attaching is a separate addView step, and that step throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_test_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestRecordsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if recyclerView is found but refreshLayout is not, the block breaks with id
    // equal to R.id.refreshLayout. The message then reads "Missing required view with ID: "
    // followed by the resource name that getResourceName returns for that ID.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvNotFinish;
      TextView tvNotFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFinish == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentTestRecordsBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          statusLayout, tvFinish, tvNotFinish, tvTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
