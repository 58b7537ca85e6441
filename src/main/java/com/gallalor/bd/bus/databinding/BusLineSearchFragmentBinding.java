/*
 * Declares a typed handle for the bus line search layout: final fields for its views and four
 * bindable variables, three nullable Booleans and a click handler, each with an abstract setter
 * and a plain getter. Instances come from the static inflate and bind methods, which route through
 * ViewDataBinding using R.layout.bus_line_search_fragment. The overloads without a component
 * argument supply DataBindingUtil's default one and delegate to the deprecated overloads.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.BusLineSearchFragment;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeView;

public abstract class BusLineSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ShapeFrameLayout adContainer;

  @NonNull
  public final RecyclerView busLinePoiRv;

  @NonNull
  public final ImageView clearWordIv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ShapeButton sbtSearch;

  @NonNull
  public final View searchBottomIndex;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView searchEmptyTv;

  @NonNull
  public final View searchEmptyView;

  @NonNull
  public final ShapeView searchSv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ShapeView topSv;

  /**
   * The three Boolean flags are boxed and may be null; the subclass unboxes them with safeUnbox,
   * so null counts as false when visibility is computed.
   */
  @Bindable
  protected Boolean mHasData;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mHasKeyword;

  /**
   * Handler that receives the screen's button clicks; while it is null the subclass ignores those
   * clicks.
   */
  @Bindable
  protected BusLineSearchFragment.ProxyClick mClick;

  /**
   * Takes views located in the inflated hierarchy; callers must keep this exact parameter order,
   * since several share a type (two ShapeViews, two plain Views) and a swap would still compile.
   */
  protected BusLineSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeFrameLayout adContainer, RecyclerView busLinePoiRv, ImageView clearWordIv,
      FrameLayout flTranslucent, ShapeButton sbtSearch, View searchBottomIndex,
      EditText searchEditText, TextView searchEmptyTv, View searchEmptyView, ShapeView searchSv,
      AppCompatTextView titleTv, ShapeView topSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.busLinePoiRv = busLinePoiRv;
    this.clearWordIv = clearWordIv;
    this.flTranslucent = flTranslucent;
    this.sbtSearch = sbtSearch;
    this.searchBottomIndex = searchBottomIndex;
    this.searchEditText = searchEditText;
    this.searchEmptyTv = searchEmptyTv;
    this.searchEmptyView = searchEmptyView;
    this.searchSv = searchSv;
    this.titleTv = titleTv;
    this.topSv = topSv;
  }

  /**
   * Each setter is implemented by the subclass to store its value and mark its own dirty bit; the
   * getters below only read the stored field and trigger no binding.
   */
  public abstract void setHasData(@Nullable Boolean hasData);

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  public abstract void setHasKeyword(@Nullable Boolean hasKeyword);

  public abstract void setClick(@Nullable BusLineSearchFragment.ProxyClick click);

  @Nullable
  public Boolean getHasData() {
    return mHasData;
  }

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @Nullable
  public Boolean getHasKeyword() {
    return mHasKeyword;
  }

  @Nullable
  public BusLineSearchFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.<BusLineSearchFragmentBinding>inflateInternal(inflater, R.layout.bus_line_search_fragment, null, false, component);
  }

  @NonNull
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusLineSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true the root is added to that parent; the binding is
    // returned either way.
    return ViewDataBinding.<BusLineSearchFragmentBinding>inflateInternal(inflater, R.layout.bus_line_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BusLineSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusLineSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bus_line_search_fragment for the cast to hold.
    return (BusLineSearchFragmentBinding)bind(component, view, R.layout.bus_line_search_fragment);
  }
}
