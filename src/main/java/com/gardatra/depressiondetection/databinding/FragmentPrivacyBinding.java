package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout file {@code fragment_privacy.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * {@code @+id/btAgree} view element.
   * <p>Maps to the {@code @+id/btAgree} view in the {@code @layout/fragment_privacy} layout file.
   */
  @NonNull
  public final Button btAgree;

  /**
   * {@code @+id/btRefuse} view element.
   * <p>Maps to the {@code @+id/btRefuse} view in the {@code @layout/fragment_privacy} layout file.
   */
  @NonNull
  public final Button btRefuse;

  /**
   * {@code @+id/tvContent} view element.
   * <p>Maps to the {@code @+id/tvContent} view in the {@code @layout/fragment_privacy} layout file.
   */
  @NonNull
  public final TextView tvContent;

  private FragmentPrivacyBinding(@NonNull FrameLayout rootView, @NonNull Button btAgree,
      @NonNull Button btRefuse, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btRefuse = btRefuse;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than the parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup. Views are checked as btAgree, btRefuse, tvContent, and
    // only the first one absent is reported.
    int id;
    missingId: {
      id = R.id.btAgree;
      Button btAgree = (Button) rootView.findViewById(id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.btRefuse;
      Button btRefuse = (Button) rootView.findViewById(id);
      if (btRefuse == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentPrivacyBinding((FrameLayout) rootView, btAgree, btRefuse, tvContent);
    }
    // Turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
