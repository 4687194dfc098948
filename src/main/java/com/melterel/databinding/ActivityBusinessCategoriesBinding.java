/*
 * Binds a layout made of a root LinearLayout, an included toolbar and a RecyclerView list, and
 * holds no variables of its own. The constructor maps the three views into fixed slots and
 * registers the nested ToolbarBinding. Lifecycle and pending state are shared with that binding.
 * The dirty bitmask only records whether a pass is pending, and executeBindings clears it and then
 * runs the toolbar binding. The static inflate and bind helpers create instances after checking
 * the root view tag.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;

public class ActivityBusinessCategoriesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    public final ToolbarBinding included;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(3)).setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 2, after the root at 0 and the included toolbar at 1.
        sViewsWithIds.put(com.melterel.partner.R.id.list, 2);
    }

    public ActivityBusinessCategoriesBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Reserves one observer slot, which appears as localFieldId 0 for the toolbar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityBusinessCategoriesBinding.sIncludes, ActivityBusinessCategoriesBinding.sViewsWithIds);
        this.included = (ToolbarBinding) mapBindings[1];
        this.setContainedBinding(this.included);
        // The list is only exposed for callers to configure; no expression here writes to it.
        this.list = (RecyclerView) mapBindings[2];
        (this.mboundView0 = (LinearLayout) mapBindings[0]).setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty so the first pass runs the toolbar binding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Here 2 is the full-rebind bit, and no variable bits exist.
            this.mDirtyFlags = 2L;
        }
        this.included.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the toolbar alone still counts as pending here.
        if (this.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for every id and ignores the value, because this binding stores no variables.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the toolbar.
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeIncluded((ToolbarBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeIncluded(final ToolbarBinding toolbarBinding, final int fieldId) {
        // Only fieldId 0 from the toolbar sets bit 0x1. Any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        // The flags are cleared without being read because no view of this binding depends on
        // them, and the toolbar runs regardless.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.included);
    }

    @NonNull
    public static ActivityBusinessCategoriesBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessCategoriesBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_business_categories, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBusinessCategoriesBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessCategoriesBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(layoutInflater.inflate(R.layout.activity_business_categories, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBusinessCategoriesBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessCategoriesBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Throws when the tag is null or belongs to another layout.
        if (!"layout/activity_business_categories_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessCategoriesBinding(dataBindingComponent, view);
    }
}
