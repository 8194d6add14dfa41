package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.widget.StatusLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view Binding object that can be used to access the child views in the layout
 * layout/fragment_my.xml
 */
@SuppressWarnings("unused")
public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare this view as a CircleImageView. A different class fails the assignment
   * in bind with ClassCastException, not the null check.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrg;

  @NonNull
  public final RecyclerView rvPerson;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final LinearLayout titleOrg;

  @NonNull
  public final LinearLayout titlePerson;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrgMore;

  @NonNull
  public final TextView tvPersonMore;

  /**
   * Private. Instances come only from bind, after all twelve views have been found.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivSetting, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrg, @NonNull RecyclerView rvPerson,
      @NonNull StatusLayout statusLayout, @NonNull LinearLayout titleOrg,
      @NonNull LinearLayout titlePerson, @NonNull ConstraintLayout topArea,
      @NonNull TextView tvName, @NonNull TextView tvOrgMore, @NonNull TextView tvPersonMore) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.refreshLayout = refreshLayout;
    this.rvOrg = rvOrg;
    this.rvPerson = rvPerson;
    this.statusLayout = statusLayout;
    this.titleOrg = titleOrg;
    this.titlePerson = titlePerson;
    this.topArea = topArea;
    this.tvName = tvName;
    this.tvOrgMore = tvOrgMore;
    this.tvPersonMore = tvPersonMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout without a parent and
   * with {@code attachToParent=false}.
   *
   * @param inflater The LayoutInflater used to inflate and bind the layout.
   * @return The new binding
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds the layout with the given parent and attachToParent.
   *
   * @param inflater The LayoutInflater used to inflate and bind the layout.
   * @param parent Optional view which, if {@code attachToParent} is {@code true}, will be used as the parent; may be
   *  {@code null}.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
   * @return The new binding
   *
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the inflated ConstraintLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View to the corresponding ViewBinding.
   *
   * @param rootView The view which the binding holds.
   * @return The new binding
   *
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id stays 0 only when every lookup succeeds, and that path returns before getResourceName.
    int id = 0;

    // Lookups run in field order and stop at the first missing view. If both ivHead and tvName are
    // absent, only ivHead is reported.
    missingId: {
      CircleImageView ivHead = rootView.findViewById(R.id.ivHead);
      if (ivHead == null) {
        id = R.id.ivHead;
        break missingId;
      }
      ImageView ivSetting = rootView.findViewById(R.id.ivSetting);
      if (ivSetting == null) {
        id = R.id.ivSetting;
        break missingId;
      }
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }
      RecyclerView rvOrg = rootView.findViewById(R.id.rvOrg);
      if (rvOrg == null) {
        id = R.id.rvOrg;
        break missingId;
      }
      RecyclerView rvPerson = rootView.findViewById(R.id.rvPerson);
      if (rvPerson == null) {
        id = R.id.rvPerson;
        break missingId;
      }
      // StatusLayout is the project's own widget. The layout must declare that exact type, or the
      // assignment throws ClassCastException.
      StatusLayout statusLayout = rootView.findViewById(R.id.statusLayout);
      if (statusLayout == null) {
        id = R.id.statusLayout;
        break missingId;
      }
      LinearLayout titleOrg = rootView.findViewById(R.id.titleOrg);
      if (titleOrg == null) {
        id = R.id.titleOrg;
        break missingId;
      }
      LinearLayout titlePerson = rootView.findViewById(R.id.titlePerson);
      if (titlePerson == null) {
        id = R.id.titlePerson;
        break missingId;
      }
      ConstraintLayout topArea = rootView.findViewById(R.id.topArea);
      if (topArea == null) {
        id = R.id.topArea;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }
      TextView tvOrgMore = rootView.findViewById(R.id.tvOrgMore);
      if (tvOrgMore == null) {
        id = R.id.tvOrgMore;
        break missingId;
      }
      TextView tvPersonMore = rootView.findViewById(R.id.tvPersonMore);
      if (tvPersonMore == null) {
        id = R.id.tvPersonMore;
        break missingId;
      }
      // Assumes the layout's root is a ConstraintLayout; otherwise this throws ClassCastException.
      return new FragmentMyBinding((ConstraintLayout) rootView, ivHead, ivSetting, refreshLayout,
          rvOrg, rvPerson, statusLayout, titleOrg, titlePerson, topArea, tvName, tvOrgMore,
          tvPersonMore);
    }
    // Reached only after a break. The message carries the package:type/entry name of the missing
    // view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
