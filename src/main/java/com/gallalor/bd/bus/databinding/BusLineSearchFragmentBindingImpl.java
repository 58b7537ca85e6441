/*
 * Concrete search-screen binding that shows or hides views from three Boolean flags and routes
 * three buttons to the click handler. Each setter stores its value, sets one bit in mDirtyFlags
 * under the lock, notifies observers and requests a rebind. executeBindings later takes all
 * pending bits at once, turns each changed flag into a View visibility constant and applies it
 * only to the views that depend on that flag. Listeners are attached only on a full rebind, and
 * _internalCallbackOnClick forwards clicks to whatever handler mClick holds when the click
 * happens.
 */
package com.gallalor.bd.bus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallalor.bd.bus.BR;
import com.gallalor.bd.bus.R;

public class BusLineSearchFragmentBindingImpl extends BusLineSearchFragmentBinding implements com.gallalor.bd.bus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 10);
        sViewsWithIds.put(R.id.topSv, 11);
        sViewsWithIds.put(R.id.titleTv, 12);
        sViewsWithIds.put(R.id.searchSv, 13);
        sViewsWithIds.put(R.id.searchBottomIndex, 14);
        sViewsWithIds.put(R.id.searchEditText, 15);
        sViewsWithIds.put(R.id.adContainer, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces
     * it with 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Creates an instance of {@code BusLineSearchFragmentBindingImpl}.
     */
    public BusLineSearchFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Array size 17 covers slots 0 through 16, the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BusLineSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (com.hjq.shape.view.ShapeButton) bindings[5]
            , (android.view.View) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (com.hjq.shape.view.ShapeView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.hjq.shape.view.ShapeView) bindings[11]
            );
        // Only views in slots 0 to 9 have their tags cleared; views found by ID are left as they
        // are.
        this.busLinePoiRv.setTag(null);
        this.clearWordIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.sbtSearch.setTag(null);
        this.searchEmptyTv.setTag(null);
        this.searchEmptyView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 3);
        // Listener numbers match _internalCallbackOnClick: 1 for mboundView1, 2 for clearWordIv,
        // and 3 (mCallback17, built just above) for sbtSearch.
        mCallback15 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.gallalor.bd.bus.generated.callback.OnClickListener(this, 2);
        // Bit 0x10 makes the first pass apply every visibility and attach the listeners; with all
        // three flags still null they count as false, so busLinePoiRv, mboundView3 and the keyword
        // views start gone and both empty-state views start visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x10 alone satisfies every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Dispatches by BR ID; unknown IDs return false, and a value of the wrong type fails its
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.hasData == variableId) {
            setHasData((java.lang.Boolean) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (BR.hasKeyword == variableId) {
            setHasKeyword((java.lang.Boolean) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHasData(@Nullable Boolean HasData) {
        this.mHasData = HasData;
        synchronized(this) {
            // Marks only this flag's bit, so the next pass updates just busLinePoiRv and the two
            // empty-state views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasData);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Only mboundView3's visibility depends on this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }
    public void setHasKeyword(@Nullable Boolean HasKeyword) {
        this.mHasKeyword = HasKeyword;
        synchronized(this) {
            // This bit updates clearWordIv, mboundView4 and mboundView6 together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasKeyword);
        super.requestRebind();
    }
    public void setClick(@Nullable com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is never tested in executeBindings; listeners look up mClick when clicked,
            // so a new handler needs no view updates.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there are no observable fields to report
        // changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter running during this pass
            // schedules the next one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasData = mHasData;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean hasKeyword = mHasKeyword;
        com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;
        int hasDataInt8Int0 = 0;
        boolean isLoadingBoolean = false;
        boolean hasKeywordBoolean = false;
        int isLoadingInt0Int8 = 0;
        int hasKeywordInt0Int8 = 0;
        boolean hasDataBoolean = false;
        int hasDataInt0Int8 = 0;

        // Each mask pairs one variable's bit with 0x10, so a full rebind recomputes every value
        // even if that variable never changed; safeUnbox turns a null hasData into false.
        if ((dirtyFlags & 0x11L) != 0) {



                // read ViewDataBinding.safeUnbox(hasData)
                hasDataBoolean = ViewDataBinding.safeUnbox(hasData);
            if((dirtyFlags & 0x11L) != 0) {
                if(hasDataBoolean) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
                // read ViewDataBinding.safeUnbox(hasData) ? 8 : 0
                hasDataInt8Int0 = ((hasDataBoolean) ? (8) : (0));
                // read ViewDataBinding.safeUnbox(hasData) ? 0 : 8
                hasDataInt0Int8 = ((hasDataBoolean) ? (0) : (8));
        }
        // isLoading true yields 0 (visible) for mboundView3, while false or null yields 8 (gone).
        if ((dirtyFlags & 0x12L) != 0) {



                // read ViewDataBinding.safeUnbox(isLoading)
                isLoadingBoolean = ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x12L) != 0) {
                if(isLoadingBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read ViewDataBinding.safeUnbox(isLoading) ? 0 : 8
                isLoadingInt0Int8 = ((isLoadingBoolean) ? (0) : (8));
        }
        // hasKeyword true yields 0 and false or null yields 8, one value shared by three views.
        if ((dirtyFlags & 0x14L) != 0) {



                // read ViewDataBinding.safeUnbox(hasKeyword)
                hasKeywordBoolean = ViewDataBinding.safeUnbox(hasKeyword);
            if((dirtyFlags & 0x14L) != 0) {
                if(hasKeywordBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read ViewDataBinding.safeUnbox(hasKeyword) ? 0 : 8
                hasKeywordInt0Int8 = ((hasKeywordBoolean) ? (0) : (8));
        }

        // 8 is View.GONE and 0 is View.VISIBLE: with hasData true the list shows and both
        // empty-state views are gone; with false or null it is the reverse.
        if ((dirtyFlags & 0x11L) != 0) {

            this.busLinePoiRv.setVisibility(hasDataInt0Int8);
            this.searchEmptyTv.setVisibility(hasDataInt8Int0);
            this.searchEmptyView.setVisibility(hasDataInt8Int0);
        }
        // clearWordIv, mboundView4 and mboundView6 always receive the same value; for example,
        // hasKeyword false hides all three.
        if ((dirtyFlags & 0x14L) != 0) {

            this.clearWordIv.setVisibility(hasKeywordInt0Int8);
            this.mboundView4.setVisibility(hasKeywordInt0Int8);
            this.mboundView6.setVisibility(hasKeywordInt0Int8);
        }
        // Listeners are attached only on a full rebind; a click-handler change alone leaves them
        // untouched.
        if ((dirtyFlags & 0x10L) != 0) {

            this.clearWordIv.setOnClickListener(mCallback16);
            this.mboundView1.setOnClickListener(mCallback15);
            this.sbtSearch.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView3.setVisibility(isLoadingInt0Int8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mClick once per click; with a null handler every case does nothing, and an
        // unmatched sourceId falls through the switch with no effect.
        boolean clickJavaLangObjectNull = false;
        com.gallalor.bus.ui.fragment.BusLineSearchFragment.ProxyClick click = mClick;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // 3 calls searchInCity, 1 finish and 2 clearSearchWord, following the numbers given to the
        // listeners in the constructor.
        switch(sourceId) {
            case 3: {
                if (clickJavaLangObjectNull) {
                    // click.searchInCity()
                    click.searchInCity();
                }
                break;
            }
            case 1: {
                if (clickJavaLangObjectNull) {
                    // click.finish()
                    click.finish();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    // click.clearSearchWord()
                    click.clearSearchWord();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): hasKeyword
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
