// Stand-in for the BaseRecyclerViewAdapterHelper data binding mapper (its jar ships none): no layouts of its own.
package com.chad.library;

public class DataBinderMapperImpl extends me.hgj.jetpackmvvm.DataBinderMapperImpl {
}
