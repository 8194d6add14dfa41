/*
 * Binds the fragment_xiaoyu_records layout, which has a list, a swipe-to-refresh container and a
 * StatusLayout under a LinearLayout root. inflate turns the layout into views and always finishes
 * in bind. bind looks up the three children in the order recyclerView, refreshLayout,
 * statusLayout. The first lookup that returns null sends control past the labeled block to a
 * NullPointerException that carries that view's resource name.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.StatusLayout;

public final class FragmentXiaoyuRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * The constructor is private and only reached after every lookup in bind has succeeded, so all
   * three child fields hold non-null views.
   */
  private FragmentXiaoyuRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXiaoyuRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach flag give a root that belongs to no hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXiaoyuRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; addView below does that only when attachToParent
    // is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_xiaoyu_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXiaoyuRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search is what lets the code after the block report which view was
    // absent. For example, if only statusLayout is missing, id is R.id.statusLayout when the block
    // breaks.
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

      // The root view must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentXiaoyuRecordsBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
