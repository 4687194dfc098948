/*
 * Connects the toolbar_transparent layout to the data binding runtime: the FrameLayout root and
 * the Toolbar inside it become fields, and there are no variables to set. Every factory leads to
 * the constructor, either through bind after the root's layout tag is checked, or through
 * DataBindingUtil.inflate when a parent is given. Construction marks the binding dirty and
 * requests a rebind. executeBindings later only resets the dirty flags, so hasPendingBindings
 * turns false after the first pass.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melterel.R;

/**
 * Binds the transparent toolbar that full-screen screens include and hand to
 * setSupportActionBar.
 */
public class ToolbarTransparentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with all bits set, so a newly built binding counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public ToolbarTransparentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root once and fills a two-slot array: slot 0 holds the root, and
        // slot 1 holds the view whose id sViewsWithIds maps to 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.toolbar = (Toolbar) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // With the layout tag removed after mapping, a later bind(view) on this same root fails
        // the tag test and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there is no observed field whose change could trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is passed, the root gets layout params from it, and attachToRoot also adds
        // the view to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.toolbar_transparent, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and never attached, so the caller must add the
        // binding's root to a container.
        return bind(inflater.inflate(R.layout.toolbar_transparent, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarTransparentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarTransparentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from toolbar_transparent carries this tag; any other view throws.
        if ("layout/toolbar_transparent_0".equals(view.getTag())) {
            return new ToolbarTransparentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
