/*
 * Declares a typed handle for the bus home screen layout: one final field per view that has an ID,
 * plus a bindable click-handler variable whose setter is left to a subclass. Instances come from
 * the static inflate and bind methods, which all end in ViewDataBinding, inflating or wrapping
 * R.layout.bus_home_fragment and returning the concrete binding. The overloads without a component
 * argument supply DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.BusHomeFragment;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public abstract class BusHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView customNestedScrollView;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout locationParentLayout;

  @NonNull
  public final ShapeLinearLayout locationTipsLayout;

  @NonNull
  public final RecyclerView nearSiteRv;

  @NonNull
  public final TextView nearSitesTitleTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView placeTv;

  @NonNull
  public final TextView searchLineTitleTv;

  @NonNull
  public final ShapeView searchSv;

  /**
   * Holds the click handler; the subclass's setClick writes it and getClick reads it back, so it
   * stays null until a handler is set.
   */
  @Bindable
  protected BusHomeFragment.ProxyClick mClick;

  /**
   * Receives views already located in the inflated hierarchy and stores each in its field; callers
   * must keep this parameter order, since two FrameLayouts and two TextViews share types and a
   * swap would still compile.
   */
  protected BusHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView customNestedScrollView, FrameLayout flTranslucent, View lineView,
      FrameLayout locationParentLayout, ShapeLinearLayout locationTipsLayout,
      RecyclerView nearSiteRv, TextView nearSitesTitleTv, ImageView picIv, TextView placeTv,
      TextView searchLineTitleTv, ShapeView searchSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customNestedScrollView = customNestedScrollView;
    this.flTranslucent = flTranslucent;
    this.lineView = lineView;
    this.locationParentLayout = locationParentLayout;
    this.locationTipsLayout = locationTipsLayout;
    this.nearSiteRv = nearSiteRv;
    this.nearSitesTitleTv = nearSitesTitleTv;
    this.picIv = picIv;
    this.placeTv = placeTv;
    this.searchLineTitleTv = searchLineTitleTv;
    this.searchSv = searchSv;
  }

  /**
   * Abstract so the subclass can both store the handler and mark the binding dirty; a null handler
   * makes clicks do nothing in the subclass's click dispatch.
   */
  public abstract void setClick(@Nullable BusHomeFragment.ProxyClick click);

  @Nullable
  public BusHomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached for
    // the caller to add.
    return ViewDataBinding.<BusHomeFragmentBinding>inflateInternal(inflater, R.layout.bus_home_fragment, null, false, component);
  }

  @NonNull
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true the root is added to that parent; the binding is
    // returned either way.
    return ViewDataBinding.<BusHomeFragmentBinding>inflateInternal(inflater, R.layout.bus_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BusHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BusHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from bus_home_fragment for the cast to hold.
    return (BusHomeFragmentBinding)bind(component, view, R.layout.bus_home_fragment);
  }
}
