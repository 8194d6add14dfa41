package com.gardatra.depressiondetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.depressiondetection.R;

/**
 * A view binding class for the layout file {@code fragment_result.xml}.
 * <p>This class provides direct access to the view elements defined in the corresponding XML.
 */
public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * {@code @+id/webView} view element.
   * <p>Maps to the {@code @+id/webView} view in the {@code @layout/fragment_result} layout file.
   */
  @NonNull
  public final WebView webView;

  private FragmentResultBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the WebView root, not the parent, is returned and bound.
    @NonNull View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // There is no child lookup, so a null root is the only failure checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the WebView itself. webView and getRoot() return the same object.
    WebView webView = (WebView) rootView;

    // Throws ClassCastException if the layout root is not a WebView.
    return new FragmentResultBinding((WebView) rootView, webView);
  }
}
