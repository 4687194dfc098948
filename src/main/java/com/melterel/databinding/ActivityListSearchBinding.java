/*
 * Holds the search field and result list of a list-search layout without binding any values to
 * them. The constructor finds both views by id through sViewsWithIds and clears the root's tag.
 * executeBindings only takes and clears the dirty flag, since no view depends on it. setVariable
 * accepts every id and stores nothing. The inflate and bind factories accept only a view tagged
 * with this layout.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.partner.R;

public class ActivityListSearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView list;
    /**
     * Only bit 1, set by invalidateAll, is ever used; it reports pending work until the next
     * executeBindings.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText search;

    public ActivityListSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: the root at 0, search at 1 and list at 2, the last two found by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        this.search = (EditText) bindings[1];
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
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // The flag is read and cleared under the lock, so hasPendingBindings turns false after one
        // pass; nothing else is applied.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value and keeps nothing.
        return true;
    }

    @NonNull
    public static ActivityListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout and attaches the new views to
        // root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.melterel.R.layout.activity_list_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root tag.
        return bind(inflater.inflate(com.melterel.R.layout.activity_list_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityListSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityListSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws RuntimeException.
        if ("layout/activity_list_search_0".equals(view.getTag())) {
            return new ActivityListSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // There are no include layouts, so null goes to mapBindings.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.search, 1);
        sparseIntArray.put(R.id.list, 2);
    }
}
