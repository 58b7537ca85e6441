/*
 * Holds the root of a fragment layout without variables; no views are cached and every binding
 * hook returns at once.
 */
package com.gallalor.splash.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for fragment_feed_web_home: the layout has no variables and no bound views.
 */
public class FragmentFeedWebHomeBindingImpl extends ViewDataBinding {

    public FragmentFeedWebHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root is tagged; child views have to be found by id.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so any change notice is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
