/*
 * Wraps the dialog_country layout so callers reach its RecyclerView and MelterelButton as typed
 * fields instead of looking them up. An instance comes from a static factory. The inflate
 * overloads either let DataBindingUtil build it, or inflate without a parent and hand the view to
 * bind. bind accepts only a view whose tag names this layout; the constructor then sorts the found
 * views into fields and marks itself dirty. The layout has no variables, so invalidateAll,
 * requestRebind and executeBindings only set and clear one bit.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;
import com.melterel.ui.MelterelButton;

/**
 * The country picker shown in the splash screen's dialog: a list and an OK button.
 */
public class DialogCountryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array from mapBindings, for views found by id rather than
     * by a binding tag; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final MelterelButton ok;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1; any nonzero
     * value makes hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.ok, 2);
    }

    public DialogCountryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 3 is the array size: slot 0 for the root and slots 1 and 2 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.ok = (MelterelButton) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on this same view fails the tag check
        // and throws.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view as a separate tagged value, so the view can lead
        // back to it.
        setRootTag(root);
        // Scheduling a rebind here keeps hasPendingBindings true until the first executeBindings
        // runs.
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

    /**
     * The 0 passed to super means no fields are observed, so no change ever asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated view to root only when attachToRoot is true, and
        // returns the binding either way.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_country, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters are not resolved against one before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.dialog_country, null, false), bindingComponent);
    }

    @NonNull
    public static DialogCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCountryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from dialog_country carries this tag; any other view throws.
        if ("layout/dialog_country_0".equals(view.getTag())) {
            return new DialogCountryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
