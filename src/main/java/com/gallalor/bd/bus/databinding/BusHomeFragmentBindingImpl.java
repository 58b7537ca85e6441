/*
 * Concrete home-screen binding that turns three views into buttons routed to the click handler.
 * The constructor maps the view tree into a 14-slot array, hands slots to the base class, clears
 * tags, builds three click listeners numbered 1 to 3 and calls invalidateAll. Bits in mDirtyFlags
 * record pending work under a lock: setters and invalidateAll set bits and request a rebind, and
 * executeBindings later consumes them. Clicks reach _internalCallbackOnClick with their listener
 * number and go to whatever handler mClick holds at that moment.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class BusHomeFragmentBindingImpl extends BusHomeFragmentBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.picIv, 5);
        sViewsWithIds.put(R.id.placeTv, 6);
        sViewsWithIds.put(R.id.lineView, 7);
        sViewsWithIds.put(R.id.customNestedScrollView, 8);
        sViewsWithIds.put(R.id.locationParentLayout, 9);
        sViewsWithIds.put(R.id.locationTipsLayout, 10);
        sViewsWithIds.put(R.id.searchLineTitleTv, 11);
        sViewsWithIds.put(R.id.nearSitesTitleTv, 12);
        sViewsWithIds.put(R.id.nearSiteRv, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.hjq.shape.view.ShapeButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports work until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@code BusHomeFragmentBindingImpl}.
     */
    public BusHomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BusHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.hjq.shape.view.ShapeView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each setTag(null) clears the tag on a bound view once it has been found, leaving the tag
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.hjq.shape.view.ShapeButton) bindings[2];
        this.mboundView2.setTag(null);
        this.searchSv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        // Each listener carries the number _internalCallbackOnClick switches on: 1 for
        // mboundView1, 2 for mboundView2, and 3 (mCallback14, built just above) for searchSv.
        mCallback12 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 alone is enough because executeBindings
                // tests only that bit.
                mDirtyFlags = 0x2L;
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
        // Only BR.click is recognized; any other ID returns false, and a value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets 0x1, which executeBindings never tests, because the listeners look up mClick
            // when clicked instead of capturing it, so a new handler needs no view updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next one rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;
        // Listeners are attached only on a full rebind; for example, after setClick alone the
        // flags are 0x1, the test fails and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback13);
            this.searchSv.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mClick once per click, so a handler swapped in later affects the next click; with
        // a null handler every case does nothing.
        boolean clickJavaLangObjectNull = false;
        com.gallalor.bus.ui.fragment.BusHomeFragment.ProxyClick click = mClick;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // sourceId matches the listener numbers from the constructor: 3 calls startSearchLinePage,
        // 1 startLocationPage and 2 requestLocationPermission; any other number does nothing.
        switch(sourceId) {
            case 3: {
                if (clickJavaLangObjectNull) {
                    // click.startSearchLinePage()
                    click.startSearchLinePage();
                }
                break;
            }
            case 1: {
                if (clickJavaLangObjectNull) {
                    // click.startLocationPage()
                    click.startLocationPage();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    // click.requestLocationPermission()
                    click.requestLocationPermission();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
