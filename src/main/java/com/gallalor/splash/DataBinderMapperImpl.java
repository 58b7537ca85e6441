/*
 * Resolves binding objects for this module's ten layouts. A layout resource id becomes a local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, the view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching BindingImpl is constructed. getLayoutId works the
 * other way, from tag to resource id, and convertBrIdToString turns a BR id into a variable name.
 * Unknown ids give null or 0, and collectDependencies lists the mappers of the other modules. The
 * local numbers, both lookup tables and the switch must all list the same layouts.
 */
package com.gallalor.splash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallalor.splash.databinding.ActivityFeedWebBindingImpl;
import com.gallalor.splash.databinding.ActivityMainBindingImpl;
import com.gallalor.splash.databinding.ActivityToolErrorBindingImpl;
import com.gallalor.splash.databinding.ActivityToolMainBindingImpl;
import com.gallalor.splash.databinding.DialogReAgreementBindingImpl;
import com.gallalor.splash.databinding.DialogUserGreementBindingImpl;
import com.gallalor.splash.databinding.FeedHomeSplashActivity2BindingImpl;
import com.gallalor.splash.databinding.FeedHomeSplashActivityBindingImpl;
import com.gallalor.splash.databinding.FragmentErrorPageBindingImpl;
import com.gallalor.splash.databinding.FragmentFeedWebHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 10 and leave 0 free, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as a layout it does not own.
   */
  private static final int LAYOUT_ACTIVITYFEEDWEB = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYTOOLERROR = 3;

  private static final int LAYOUT_ACTIVITYTOOLMAIN = 4;

  private static final int LAYOUT_DIALOGREAGREEMENT = 5;

  private static final int LAYOUT_DIALOGUSERGREEMENT = 6;

  private static final int LAYOUT_FEEDHOMESPLASHACTIVITY = 7;

  private static final int LAYOUT_FEEDHOMESPLASHACTIVITY2 = 8;

  private static final int LAYOUT_FRAGMENTERRORPAGE = 9;

  private static final int LAYOUT_FRAGMENTFEEDWEBHOME = 10;

  /**
   * Maps R.layout ids to the small numbers 1 to 10 that the switch uses; sized for its ten
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_web, LAYOUT_ACTIVITYFEEDWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_error, LAYOUT_ACTIVITYTOOLERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_main, LAYOUT_ACTIVITYTOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_re_agreement, LAYOUT_DIALOGREAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_greement, LAYOUT_DIALOGUSERGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_home_splash_activity, LAYOUT_FEEDHOMESPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_home_splash_activity2, LAYOUT_FEEDHOMESPLASHACTIVITY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_page, LAYOUT_FRAGMENTERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_web_home, LAYOUT_FRAGMENTFEEDWEBHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 2, while a layout from another module gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only once the layout is known to be one of the ten, so untagged views
      // of other layouts return null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag, the layout name plus _0; any other tag on a known layout throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDWEB: {
          if ("layout/activity_feed_web_0".equals(tag)) {
            return new ActivityFeedWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLERROR: {
          if ("layout/activity_tool_error_0".equals(tag)) {
            return new ActivityToolErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLMAIN: {
          if ("layout/activity_tool_main_0".equals(tag)) {
            return new ActivityToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREAGREEMENT: {
          if ("layout/dialog_re_agreement_0".equals(tag)) {
            return new DialogReAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_re_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERGREEMENT: {
          if ("layout/dialog_user_greement_0".equals(tag)) {
            return new DialogUserGreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_greement is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDHOMESPLASHACTIVITY: {
          if ("layout/feed_home_splash_activity_0".equals(tag)) {
            return new FeedHomeSplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_home_splash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDHOMESPLASHACTIVITY2: {
          if ("layout/feed_home_splash_activity2_0".equals(tag)) {
            return new FeedHomeSplashActivity2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_home_splash_activity2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTERRORPAGE: {
          if ("layout/fragment_error_page_0".equals(tag)) {
            return new FragmentErrorPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDWEBHOME: {
          if ("layout/fragment_feed_web_home_0".equals(tag)) {
            return new FragmentFeedWebHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_web_home is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper has no binding for the given id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case follows the tag check, so this method returns null for every layout id; the only
    // other outcome is the RuntimeException when views[0] has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both null and unknown tags give 0; for example "layout/fragment_error_page_0" gives
    // R.layout.fragment_error_page.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 15, such as 16, gives
    // null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below; a new list is built on each call, so each
    // caller gets its own list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.gallalor.bd.bus.DataBinderMapperImpl());
    result.add(new com.gallalor.pluginhost.DataBinderMapperImpl());
    result.add(new com.jingling.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of BR: index to variable name. The 16 entries must follow com.gallalor.splash.BR exactly.
   */
  private static class InnerBrLookup {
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

  /**
   * Maps a tag string to an R.layout id. Each key must be the same literal that getDataBinder
   * checks for that layout, or getLayoutId and getDataBinder would disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Example: getLayoutId("layout/activity_main_0") returns R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP then maps to 2.
      sKeys.put("layout/activity_feed_web_0", com.gallalor.splash.R.layout.activity_feed_web);
      sKeys.put("layout/activity_main_0", com.gallalor.splash.R.layout.activity_main);
      sKeys.put("layout/activity_tool_error_0", com.gallalor.splash.R.layout.activity_tool_error);
      sKeys.put("layout/activity_tool_main_0", com.gallalor.splash.R.layout.activity_tool_main);
      sKeys.put("layout/dialog_re_agreement_0", com.gallalor.splash.R.layout.dialog_re_agreement);
      sKeys.put("layout/dialog_user_greement_0", com.gallalor.splash.R.layout.dialog_user_greement);
      sKeys.put("layout/feed_home_splash_activity_0", com.gallalor.splash.R.layout.feed_home_splash_activity);
      sKeys.put("layout/feed_home_splash_activity2_0", com.gallalor.splash.R.layout.feed_home_splash_activity2);
      sKeys.put("layout/fragment_error_page_0", com.gallalor.splash.R.layout.fragment_error_page);
      sKeys.put("layout/fragment_feed_web_home_0", com.gallalor.splash.R.layout.fragment_feed_web_home);
    }
  }
}
