/*
 * Abstract binding type for the bus station detail screen, built the same way as the line detail
 * binding. It has public final fields for the layout's id-bearing views, including a
 * BusNestedScrollView, and two bindable variables: a click handler and a station detail view
 * model. The inflate and bind overloads pass this layout's resource id to ViewDataBinding. The bus
 * module mapper then builds FragmentBusStationDetailLayoutBindingImpl once the root tag matches,
 * and that concrete class implements the abstract setters.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail;
import com.gallalor.bus.ui.widget.BusNestedScrollView;
import com.gallalor.bus.viewmodel.BusStationDetailViewModel;

/**
 * Binding for the fragment_bus_station_detail_layout layout, with a click handler and the station
 * detail view model as variables.
 */
public abstract class FragmentBusStationDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView busLineRv;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final BusNestedScrollView nestedScrollView;

  @NonNull
  public final TextView stationDistanceTv;

  @NonNull
  public final TextView stationTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Set through setClick and null until then.
   */
  @Bindable
  protected FragmentBusStationDetail.ProxyClick mClick;

  @Bindable
  protected BusStationDetailViewModel mData;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount tells the base class how
   * many observable slots the concrete class registers.
   */
  protected FragmentBusStationDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView busLineRv, FrameLayout flTranslucent,
      BusNestedScrollView nestedScrollView, TextView stationDistanceTv, TextView stationTv,
      AppCompatTextView titleTv, FrameLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busLineRv = busLineRv;
    this.flTranslucent = flTranslucent;
    this.nestedScrollView = nestedScrollView;
    this.stationDistanceTv = stationDistanceTv;
    this.stationTv = stationTv;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  public abstract void setClick(@Nullable FragmentBusStationDetail.ProxyClick click);

  public abstract void setData(@Nullable BusStationDetailViewModel data);

  @Nullable
  public FragmentBusStationDetail.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Both getters return the last value set, or null before any setter call.
   */
  @Nullable
  public BusStationDetailViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<FragmentBusStationDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_station_detail_layout, null, false, component);
  }

  @NonNull
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent during inflation.
    return ViewDataBinding.<FragmentBusStationDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_station_detail_layout, root, attachToRoot, component);
  }

  /**
   * Uses the default component from DataBindingUtil; the deprecated overloads take the component
   * explicitly.
   */
  @NonNull
  public static FragmentBusStationDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusStationDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws through the bus mapper if the view's tag is missing or names a different layout.
    return (FragmentBusStationDetailLayoutBinding)bind(component, view, R.layout.fragment_bus_station_detail_layout);
  }
}
