/*
 * Each instance pairs a binding with a fixed source id. onClick forwards the view together with
 * that id, so the binding tells its clicks apart by number, for example id 1 for the station
 * page's back row.
 */
package com.gallalor.bd.bus.generated.callback;

/**
 * Click listener that hands its source id to the binding, so one method in the binding serves
 * every bound click.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
