/*
 * Binds the station detail layout to a BusStationDetailViewModel and a ProxyClick. The setters set
 * bits in mDirtyFlags and ask for a rebind. executeBindings then reads those bits, re-reads the
 * station name LiveData and writes it to both text views. The LiveData is watched as local field
 * 0, so a new value sets bit 0x1 through onFieldChange and runs the same pass. The back row gets
 * one OnClickListener, which calls _internalCallbackOnClick, and that method looks up the current
 * click handler.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

/**
 * Concrete binding for fragment_bus_station_detail_layout. The station name LiveData is shown in
 * the title and under the map, and the back click goes to the click handler.
 */
public class FragmentBusStationDetailLayoutBindingImpl extends FragmentBusStationDetailLayoutBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings collects views only by binding tag and by
        // id.
        sIncludes = null;
        // Slots 0 to 3 are found through binding tags, the id-mapped views take slots 4 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the bindings slot that the constructor casts, for example busLineRv to
        // slot 8.
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.topLayout, 6);
        sViewsWithIds.put(R.id.stationDistanceTv, 7);
        sViewsWithIds.put(R.id.busLineRv, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8 straight
     * away.
     */
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@code FragmentBusStationDetailLayoutBindingImpl}.
     */
    public FragmentBusStationDetailLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots in all: five views mapped by id and four found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBusStationDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field can be observed: the station name LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (com.gallalor.bus.ui.widget.BusNestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once mapping has found the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.stationTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and it lies inside the 0xd mask, so a full rebind refreshes
                // both texts as well as attaching the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, telling the caller this layout has no such variable.
        if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick) variable);
        }
        else if (BR.data == variableId) {
            setData((com.gallalor.bus.viewmodel.BusStationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new handler changes no
            // view; it is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setData(@Nullable com.gallalor.bus.viewmodel.BusStationDetailViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xd mask, so the next pass re-reads the name from the new
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the id that executeBindings passes to updateLiveDataRegistration.
                return onChangeDataBusStationName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBusStationName(androidx.lifecycle.MutableLiveData<java.lang.String> DataBusStationName, int fieldId) {
        // Only the all-fields signal marks the name dirty; any other field id returns false and
        // changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> dataBusStationName = null;
        java.lang.String dataBusStationNameGetValue = null;
        com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
        com.gallalor.bus.viewmodel.BusStationDetailViewModel data = mData;

        if ((dirtyFlags & 0xdL) != 0) {



                if (data != null) {
                    // read data.busStationName
                    dataBusStationName = data.getBusStationName();
                }
                // Points field 0 at the LiveData just read, or at null when there is no model, so
                // later value changes reach onFieldChange.
                updateLiveDataRegistration(0, dataBusStationName);


                if (dataBusStationName != null) {
                    // read data.busStationName.getValue()
                    dataBusStationNameGetValue = dataBusStationName.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback22);
        }
        // Example: setData sets 0x4; 0x4 & 0xd is nonzero, so both stationTv and titleTv get the
        // new name.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationTv, dataBusStationNameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataBusStationNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        // The handler is read at click time; if none is set, the click does nothing.
        com.gallalor.bus.ui.fragment.FragmentBusStationDetail.ProxyClick click = mClick;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            // click.onBack()
            click.onBack();
        }
    }
    /* flag mapping
        flag 0 (0x1L): data.busStationName
        flag 1 (0x2L): click
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
