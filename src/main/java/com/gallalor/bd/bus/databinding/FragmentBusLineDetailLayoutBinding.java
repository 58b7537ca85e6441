/*
 * Abstract binding type for the bus line detail screen. It exposes the layout's id-bearing views
 * as public final fields and holds two bindable variables: a click handler and a line detail view
 * model. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's resource id. The bus module mapper then builds FragmentBusLineDetailLayoutBindingImpl
 * after checking the root tag. The setters are abstract so the concrete class can mark its own
 * dirty flags and schedule a rebind.
 */
package com.gallalor.bd.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.bd.bus.R;
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail;
import com.gallalor.bus.viewmodel.BusLineDetailViewModel;

/**
 * Binding for the fragment_bus_line_detail_layout layout, with a click handler and the line
 * detail view model as variables.
 */
public abstract class FragmentBusLineDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout busCarFl;

  @NonNull
  public final HorizontalScrollView busLineHs;

  @NonNull
  public final RecyclerView busLineRv;

  @NonNull
  public final TextView buslineTv;

  @NonNull
  public final TextView emptyCarView;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView lastBusInfoText;

  @NonNull
  public final TextView lastBusInfoText2;

  @NonNull
  public final TextView lastBusText;

  @NonNull
  public final TextView lastBusText2;

  @NonNull
  public final TextView nearStationTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Read by the concrete class's click callbacks at click time and written by setClick.
   */
  @Bindable
  protected FragmentBusLineDetail.ProxyClick mClick;

  @Bindable
  protected BusLineDetailViewModel mData;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the concrete class
   * passes 4 for its four LiveData values. The view arguments arrive already found in the inflated
   * tree.
   */
  protected FragmentBusLineDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout busCarFl, HorizontalScrollView busLineHs,
      RecyclerView busLineRv, TextView buslineTv, TextView emptyCarView, FrameLayout flTranslucent,
      TextView lastBusInfoText, TextView lastBusInfoText2, TextView lastBusText,
      TextView lastBusText2, TextView nearStationTv, AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busCarFl = busCarFl;
    this.busLineHs = busLineHs;
    this.busLineRv = busLineRv;
    this.buslineTv = buslineTv;
    this.emptyCarView = emptyCarView;
    this.flTranslucent = flTranslucent;
    this.lastBusInfoText = lastBusInfoText;
    this.lastBusInfoText2 = lastBusInfoText2;
    this.lastBusText = lastBusText;
    this.lastBusText2 = lastBusText2;
    this.nearStationTv = nearStationTv;
    this.titleTv = titleTv;
  }

  public abstract void setClick(@Nullable FragmentBusLineDetail.ProxyClick click);

  public abstract void setData(@Nullable BusLineDetailViewModel data);

  /**
   * Returns the last value passed to setClick, or null before any call.
   */
  @Nullable
  public FragmentBusLineDetail.ProxyClick getClick() {
    return mClick;
  }

  @Nullable
  public BusLineDetailViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentBusLineDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_line_detail_layout, null, false, component);
  }

  @NonNull
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBusLineDetailLayoutBinding>inflateInternal(inflater, R.layout.fragment_bus_line_detail_layout, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated fragment_bus_line_detail_layout and still carry its
   * binding tag; otherwise the mapper throws.
   */
  @NonNull
  public static FragmentBusLineDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusLineDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the bus mapper returns FragmentBusLineDetailLayoutBindingImpl for
    // this layout id.
    return (FragmentBusLineDetailLayoutBinding)bind(component, view, R.layout.fragment_bus_line_detail_layout);
  }
}
