/*
 * Shows the name of one ListItem in a single TextView that is both the layout root and the public
 * message field. The view is inflated or bound from item_text, and the constructor maps it, clears
 * its tag and requests a full refresh. setItem or setVariable keeps the item, sets dirty bit 1 and
 * schedules a rebind. executeBindings then writes the item's name, or clears the text when the
 * item is null.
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
import com.melterel.utilities.ListItem;

/**
 * Binds a ListItem's name to item_text, whose root is the TextView R.id.message (the styled list
 * finds it by that id). Dirty bits: 1 is item, 2 is a full refresh.
 */
public class ItemTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView message;
    @Nullable
    private ListItem mItem;
    /**
     * All bits start set, so the binding counts as pending until the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the root, which is also the message view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.message = (TextView) bindings[0];
        // The binding tag is cleared once mapping is done; setRootTag then records this binding on
        // the same view.
        this.message.setTag(null);
        setRootTag(root);
        // Requests a full refresh so the first pass runs even before an item is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-refresh bit.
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
        // 19 is the binding id of "item".
        if (19 != variableId) {
            // Only id 19 is taken; passing a value that is not a ListItem with that id throws at
            // the cast.
            return false;
        }
        setItem((ListItem) variable);
        return true;
    }

    public void setItem(@Nullable ListItem item) {
        // Stored before the lock is taken; only the dirty bit is guarded.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Signals property 19, then schedules a pass instead of writing the view now.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public ListItem getItem() {
        return this.mItem;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are taken and reset together under the lock, so a setItem made during the
            // pass is not lost.
            this.mDirtyFlags = 0;
        }
        ListItem item = this.mItem;
        // Runs on bit 1 (item set) or bit 2 (full refresh), since the mask is 3.
        if ((dirtyFlags & 3) != 0) {
            // A null item clears the text.
            TextViewBindingAdapter.setText(this.message, item != null ? item.getName() : null);
        }
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_text and builds this binding from the root's layout tag.
        return DataBindingUtil.inflate(inflater, R.layout.item_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_text, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_text carries this tag; any other view throws.
        if ("layout/item_text_0".equals(view.getTag())) {
            return new ItemTextBinding(bindingComponent, view);
        }
        // The thrown message names the tag that was found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declares no observed fields, so false is always returned.
        return false;
    }
}
