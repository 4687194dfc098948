/*
 * Puts one string into a search result row whose whole layout is a single TextView. The row is
 * inflated or bound from item_search_result, and the constructor maps the root, clears its tag and
 * requests a full refresh. setText or setVariable stores the string, sets dirty bit 1 and
 * schedules a rebind. executeBindings then copies the current text into the view whenever bit 1 or
 * bit 2 was set.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.R;

/**
 * One search result row; its root TextView shows the bound text. Dirty bits: 1 is text, 2 is a
 * full refresh.
 */
public class ItemSearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private String mText;
    /**
     * Every bit is set at first, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, because the root TextView is the only view that is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full refresh makes the first pass write the text, or clear it while no text is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with the full-refresh bit instead of ORing into them.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 12 is the binding id of "text".
        if (12 != variableId) {
            // Rejects every id but 12; a non-String value passed with id 12 fails at the cast.
            return false;
        }
        setText((String) variable);
        return true;
    }

    public void setText(@Nullable String text) {
        // The string is stored outside the lock; only the flag change is synchronized.
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Announces property 12, then queues a pass instead of binding immediately.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return this.mText;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags while holding the lock means a setText made during the pass sets
            // bit 1 again and gets its own pass.
            this.mDirtyFlags = 0;
        }
        // Mask 3 matches bit 1 (text set) or bit 2 (full refresh).
        if ((dirtyFlags & 3) != 0) {
            // Reads the field at write time, so a text set just after the snapshot may already
            // appear in this pass.
            TextViewBindingAdapter.setText(this.mboundView0, this.mText);
        }
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_search_result and builds this binding from the root's
        // layout tag.
        return DataBindingUtil.inflate(inflater, R.layout.item_search_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then goes through bind so the tag is checked.
        return bind(inflater.inflate(R.layout.item_search_result, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_search_result carries this tag; any other view throws.
        if ("layout/item_search_result_0".equals(view.getTag())) {
            return new ItemSearchResultBinding(bindingComponent, view);
        }
        // The exception message reports the tag that was actually on the view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields declared, there is never a field change to handle.
        return false;
    }
}
