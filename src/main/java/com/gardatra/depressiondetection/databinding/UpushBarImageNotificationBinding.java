/*
 * Binding for the upush_bar_image_notification layout: a LinearLayout root holding one required
 * ImageView, notificationBarImage. inflate produces the view tree and calls bind, which resolves
 * the ImageView by id, so a layout lacking that view fails at bind time instead of on first use.
 */
package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout/upush_bar_image_notification.xml resource file.
 */
public final class UpushBarImageNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id notification_bar_image below the root, and bind guarantees it is non-null.
   */
  @NonNull
  public final ImageView notificationBarImage;

  private UpushBarImageNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationBarImage) {
    this.rootView = rootView;
    this.notificationBarImage = notificationBarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpushBarImageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, when asked, happens through addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.upush_bar_image_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpushBarImageNotificationBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.notification_bar_image;
      ImageView notificationBarImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarImage == null) {
        break missingId;
      }

      return new UpushBarImageNotificationBinding((LinearLayout) rootView, notificationBarImage);
    }
    // Only reached after the break above, with id still set to notification_bar_image, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
