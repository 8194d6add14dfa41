/*
 * Declares the view fields and the view-model accessors of the fragment_home data binding, plus
 * static factories that create it. Each factory routes through ViewDataBinding.inflateInternal or
 * bind, and the object it returns is cast to this abstract type. The constructor calls the
 * superclass and then stores the thirteen child views it receives, so finding those views falls to
 * the subclass that calls it. The view model is read back through getViewModel and set through the
 * abstract setViewModel.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardatra.depressiondetection.R;
import com.gardatra.depressiondetection.main.home.HomeViewModel;
import com.gardatra.depressiondetection.widget.StatusLayout;

import com.youth.banner.Banner;

/**
 * Holds the views of R.layout.fragment_home. Instances come only from the inflate and bind factories
 * below, which build the implementation chosen by the data binding mapper.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout btToTest;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUnfinished;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final RecyclerView rvSelf;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final LinearLayout titleOther;

  @NonNull
  public final LinearLayout titleSelf;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final TextView tvOtherMore;

  @NonNull
  public final TextView tvSelfMore;

  /**
   * The bound view model; set through setViewModel so the binding is marked dirty.
   */
  @Nullable
  protected HomeViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * arguments are stored without checks, so whether they are non-null depends on the caller.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout btToTest, ImageView ivClose, LinearLayout llUnfinished,
      SwipeRefreshLayout refreshLayout, RecyclerView rvOther, RecyclerView rvSelf,
      StatusLayout statusLayout, LinearLayout titleOther, LinearLayout titleSelf,
      LinearLayout topArea, TextView tvOtherMore, TextView tvSelfMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btToTest = btToTest;
    this.ivClose = ivClose;
    this.llUnfinished = llUnfinished;
    this.refreshLayout = refreshLayout;
    this.rvOther = rvOther;
    this.rvSelf = rvSelf;
    this.statusLayout = statusLayout;
    this.titleOther = titleOther;
    this.titleSelf = titleSelf;
    this.topArea = topArea;
    this.tvOtherMore = tvOtherMore;
    this.tvSelfMore = tvSelfMore;
  }

  /**
   * Left to the subclass. getViewModel only reads mViewModel and does no binding work of its own.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null until a view model has been stored. Reading
    // it neither triggers nor waits for pending bindings.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through as a plain Object to the data binding library, and null is
   * accepted.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout argument fixes fragment_home, and when attachToRoot is true the inflated view is
    // attached to root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the root are ignored and the view stays detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Uses the same default component that the non-deprecated inflate overloads pass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to ViewDataBinding.bind together with the fragment_home layout ID.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root inflated from this layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
