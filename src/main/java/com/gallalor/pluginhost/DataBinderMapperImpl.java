package com.gallalor.pluginhost;

/**
 * This module has no data-binding layouts.
 */
public class DataBinderMapperImpl extends com.example.library_mvvm.DataBinderMapperImpl {
}
