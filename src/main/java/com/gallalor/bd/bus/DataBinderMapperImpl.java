/*
 * Turns Android layout resource ids into binding objects for the bus module's four layouts. A
 * resource id is first reduced to a private index from 1 to 4. The root view's tag must then equal
 * that layout's "layout/..._0" string before the matching binding class is built, and an unknown
 * layout gives null. The reverse tables, tag to resource id and variable id to name, sit in nested
 * holder classes, so each is filled on first use.
 */
package com.gallalor.bd.bus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.databinding.BusHomeFragmentBindingImpl;
import com.gallalor.bd.bus.databinding.BusLineSearchFragmentBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusLineDetailLayoutBindingImpl;
import com.gallalor.bd.bus.databinding.FragmentBusStationDetailLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the bus module's four layouts to their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BUSHOMEFRAGMENT = 1;

  private static final int LAYOUT_BUSLINESEARCHFRAGMENT = 2;

  private static final int LAYOUT_FRAGMENTBUSLINEDETAILLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTBUSSTATIONDETAILLAYOUT = 4;

  /**
   * Maps a resource id to a private index. SparseIntArray.get returns 0 for absent keys, so 0
   * means the layout is not in this module, which is why the indices start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_home_fragment, LAYOUT_BUSHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_line_search_fragment, LAYOUT_BUSLINESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_line_detail_layout, LAYOUT_FRAGMENTBUSLINEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bus_station_detail_layout, LAYOUT_FRAGMENTBUSSTATIONDETAILLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.bus_home_fragment gives 1 and reaches the first case, while a resource id
    // from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag the view cannot be matched to a layout, and this is treated as an error
      // rather than as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUSHOMEFRAGMENT: {
          // Each layout has only the _0 variant. Any other tag means the view was not inflated
          // from this layout, so the method throws instead of building a wrong binding.
          if ("layout/bus_home_fragment_0".equals(tag)) {
            return new BusHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSLINESEARCHFRAGMENT: {
          if ("layout/bus_line_search_fragment_0".equals(tag)) {
            return new BusLineSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bus_line_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSLINEDETAILLAYOUT: {
          if ("layout/fragment_bus_line_detail_layout_0".equals(tag)) {
            return new FragmentBusLineDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_line_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSSTATIONDETAILLAYOUT: {
          if ("layout/fragment_bus_station_detail_layout_0".equals(tag)) {
            return new FragmentBusStationDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bus_station_detail_layout is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. None of the four layouts binds from several root
      // views, so even a known layout with a tag returns null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot match any entry.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/bus_home_fragment_0" returns R.layout.bus_home_fragment, and any other
    // string returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 15.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is listed so that it is registered along with this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: index to variable name, the same 16 entries as com.gallalor.bd.bus.BR.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 16 entries below, which must stay in step with BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "dataState");
      sKeys.put(6, "errorDes");
      sKeys.put(7, "errorDescription");
      sKeys.put(8, "fragment");
      sKeys.put(9, "hasData");
      sKeys.put(10, "hasKeyword");
      sKeys.put(11, "isLoading");
      sKeys.put(12, "isTransparent");
      sKeys.put(13, "mIsTransparent");
      sKeys.put(14, "resource");
      sKeys.put(15, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag string to its layout resource id, the inverse of the tag checks in getDataBinder.
     * The keys must match those strings exactly.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bus_home_fragment_0", com.gallalor.bd.bus.R.layout.bus_home_fragment);
      sKeys.put("layout/bus_line_search_fragment_0", com.gallalor.bd.bus.R.layout.bus_line_search_fragment);
      sKeys.put("layout/fragment_bus_line_detail_layout_0", com.gallalor.bd.bus.R.layout.fragment_bus_line_detail_layout);
      sKeys.put("layout/fragment_bus_station_detail_layout_0", com.gallalor.bd.bus.R.layout.fragment_bus_station_detail_layout);
    }
  }
}
