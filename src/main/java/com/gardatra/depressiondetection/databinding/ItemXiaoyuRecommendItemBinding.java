/*
 * Wraps the inflated item_xiaoyu_recommend_item layout, a LinearLayout root holding one required
 * TextView, so callers reach the title view through a field instead of repeated lookups. Both
 * inflate overloads funnel into bind, which checks that the child exists before building the
 * object.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout/item_xiaoyu_recommend_item.xml resource file.
 */
public final class ItemXiaoyuRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemXiaoyuRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXiaoyuRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXiaoyuRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // attaching is then done by hand, so parent must be non-null whenever attachToParent is true
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_xiaoyu_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXiaoyuRecommendItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemXiaoyuRecommendItemBinding((LinearLayout) rootView, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
