/*
 * Concrete binding for the line detail screen. A 64-bit dirty mask records what changed: four bits
 * for the view model's LiveData strings, one each for the click handler and the view model, and
 * one for a full rebind. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings then takes and clears the mask, re-reads and re-registers only the changed
 * LiveData, and writes their values into four text views. Four click listeners share one callback
 * method, which switches on a source id and calls the current handler.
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
 * Concrete binding for fragment_bus_line_detail_layout. Four LiveData values of the view model are
 * shown as text, and four clicks go through numbered callbacks to the click handler.
 */
public class FragmentBusLineDetailLayoutBindingImpl extends FragmentBusLineDetailLayoutBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index in the array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 8 are found through binding tags, the id-mapped views take slots 9 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 9);
        sViewsWithIds.put(R.id.buslineTv, 10);
        sViewsWithIds.put(R.id.busLineHs, 11);
        sViewsWithIds.put(R.id.busLineRv, 12);
        sViewsWithIds.put(R.id.busCarFl, 13);
        sViewsWithIds.put(R.id.nearStationTv, 14);
        sViewsWithIds.put(R.id.emptyCarView, 15);
        sViewsWithIds.put(R.id.lastBusText, 16);
        sViewsWithIds.put(R.id.lastBusInfoText, 17);
        sViewsWithIds.put(R.id.lastBusText2, 18);
        sViewsWithIds.put(R.id.lastBusInfoText2, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views found by binding tag: slot 0 is the root, slots 1, 3, 7 and 8 get click listeners,
     * slots 4 to 6 get text, and slot 2 is titleTv in the parent class.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.hjq.shape.view.ShapeButton mboundView7;
    @NonNull
    private final com.hjq.shape.view.ShapeButton mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Bits follow the flag mapping at the end of the class. The value -1 marks everything dirty
     * until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@code FragmentBusLineDetailLayoutBindingImpl}.
     */
    public FragmentBusLineDetailLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root's tree once and returns the found views indexed by slot. The
        // array length of 20 must cover the highest slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBusLineDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData registration slots, 0 to 3, used by onFieldChange and
        // executeBindings. The indices passed here must match sViewsWithIds.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags only served to locate views, so clearing them frees each view's tag.
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.hjq.shape.view.ShapeButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.hjq.shape.view.ShapeButton) bindings[8];
        this.mboundView8.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 4 select the handler method in _internalCallbackOnClick: 1 is onBack, 2
        // is updateData, 3 is changeBusLineDirection and 4 is gotoBusStationDetail.
        mCallback19 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 4);
        // Schedules the first full bind, which also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone is enough because every section mask in
                // executeBindings includes it; for example, 0x40 & 0x61 != 0.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click bit that no section reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick) variable);
        }
        else if (BR.data == variableId) {
            setData((com.gallalor.bus.viewmodel.BusLineDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x10 is in no section mask, so no views are rewritten. The listeners read mClick
            // when clicked, so a new handler takes effect at once.
            mDirtyFlags |= 0x10L;
        }
        // Observers of the binding itself are told that BR.click changed, and the next pass clears
        // the 0x10 bit.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setData(@Nullable com.gallalor.bus.viewmodel.BusLineDetailViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // A new view model re-reads and re-registers all four LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is busLineName, 1 is
        // firstBusTime, 2 is lastBusTime and 3 is busFare. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataBusLineName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataFirstBusTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataLastBusTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataBusFare((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBusLineName(androidx.lifecycle.MutableLiveData<java.lang.String> DataBusLineName, int fieldId) {
        // Only a whole-value change, field id BR._all, marks its bit. Any other id returns false,
        // and nothing is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 refreshes titleTv on the next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataFirstBusTime(androidx.lifecycle.MutableLiveData<java.lang.String> DataFirstBusTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 refreshes mboundView4.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataLastBusTime(androidx.lifecycle.MutableLiveData<java.lang.String> DataLastBusTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 refreshes mboundView5.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataBusFare(androidx.lifecycle.MutableLiveData<java.lang.String> DataBusFare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 refreshes mboundView6.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> dataBusLineName = null;
        java.lang.String dataBusLineNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataFirstBusTime = null;
        java.lang.String dataFirstBusTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataLastBusTime = null;
        java.lang.String dataLastBusTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> dataBusFare = null;
        java.lang.String dataBusFareGetValue = null;
        // The variables are read once, so the whole pass uses the same handler and view model even
        // if a setter runs meanwhile.
        com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
        com.gallalor.bus.viewmodel.BusLineDetailViewModel data = mData;

        // 0x6f covers bits 0 to 3, 5 and 6, which is everything that touches the view model. A
        // pass with only 0x10 skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            // 0x61 means busLineName, data or a full rebind. Example: setData sets 0x20, which
            // every block's mask contains, so all four LiveData are re-read. A busFare update sets
            // 0x8, and only the 0x68 block runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (data != null) {
                        // read data.busLineName
                        dataBusLineName = data.getBusLineName();
                    }
                    // Runs even when the LiveData is null, so slot 0 drops any LiveData of a
                    // previous view model and watches the new one. Changes to the new one come
                    // back through onFieldChange with slot 0.
                    updateLiveDataRegistration(0, dataBusLineName);


                    // A null view model or a null LiveData leaves the text null.
                    if (dataBusLineName != null) {
                        // read data.busLineName.getValue()
                        dataBusLineNameGetValue = dataBusLineName.getValue();
                    }
            }
            // 0x62 means firstBusTime, data or a full rebind.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (data != null) {
                        // read data.firstBusTime
                        dataFirstBusTime = data.getFirstBusTime();
                    }
                    updateLiveDataRegistration(1, dataFirstBusTime);


                    if (dataFirstBusTime != null) {
                        // read data.firstBusTime.getValue()
                        dataFirstBusTimeGetValue = dataFirstBusTime.getValue();
                    }
            }
            // 0x64 means lastBusTime, data or a full rebind.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (data != null) {
                        // read data.lastBusTime
                        dataLastBusTime = data.getLastBusTime();
                    }
                    updateLiveDataRegistration(2, dataLastBusTime);


                    if (dataLastBusTime != null) {
                        // read data.lastBusTime.getValue()
                        dataLastBusTimeGetValue = dataLastBusTime.getValue();
                    }
            }
            // 0x68 means busFare, data or a full rebind.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (data != null) {
                        // read data.busFare
                        dataBusFare = data.getBusFare();
                    }
                    updateLiveDataRegistration(3, dataBusFare);


                    if (dataBusFare != null) {
                        // read data.busFare.getValue()
                        dataBusFareGetValue = dataBusFare.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback18);
            // The listeners are attached only on a full rebind (0x40). They never need replacing
            // because each reads mClick when clicked.
            this.mboundView3.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback20);
            this.mboundView8.setOnClickListener(mCallback21);
        }
        // Each text is written only under the same mask that read its value, so a value left null
        // by a skipped block is never written.
        if ((dirtyFlags & 0x62L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataFirstBusTimeGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataLastBusTimeGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataBusFareGetValue);
        }
        // titleTv shows busLineName; mboundView1 and mboundView3 get no text here.
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, dataBusLineNameGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        // mClick is read once per click. With no handler set, every click does nothing.
        com.gallalor.bus.ui.fragment.FragmentBusLineDetail.ProxyClick click = mClick;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // sourceId is the number given to each listener in the constructor. An unknown id matches
        // no case and is ignored.
        switch(sourceId) {
            case 1: {
                if (clickJavaLangObjectNull) {
                    // click.onBack()
                    click.onBack();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    // click.updateData()
                    click.updateData();
                }
                break;
            }
            case 3: {
                if (clickJavaLangObjectNull) {
                    // click.changeBusLineDirection()
                    click.changeBusLineDirection();
                }
                break;
            }
            case 4: {
                if (clickJavaLangObjectNull) {
                    // click.gotoBusStationDetail()
                    click.gotoBusStationDetail();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): data.busLineName
        flag 1 (0x2L): data.firstBusTime
        flag 2 (0x4L): data.lastBusTime
        flag 3 (0x8L): data.busFare
        flag 4 (0x10L): click
        flag 5 (0x20L): data
        flag 6 (0x40L): null
    flag mapping end*/
}
