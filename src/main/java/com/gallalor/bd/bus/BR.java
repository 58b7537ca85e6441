/*
 * Integer ids for binding variable names, passed to setVariable and notifyPropertyChanged. The
 * module mapper's InnerBrLookup turns them back into names. Id 0, _all, is the only field id the
 * bindings' change handlers accept.
 */
package com.gallalor.bd.bus;

/**
 * Binding variable ids 0 to 15. This numbering is the same as in com.gallalor.splash.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int data = 4;

  public static final int dataState = 5;

  public static final int errorDes = 6;

  public static final int errorDescription = 7;

  public static final int fragment = 8;

  public static final int hasData = 9;

  public static final int hasKeyword = 10;

  public static final int isLoading = 11;

  public static final int isTransparent = 12;

  public static final int mIsTransparent = 13;

  public static final int resource = 14;

  public static final int vm = 15;
}
