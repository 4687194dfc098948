/*
 * Wraps the item_receipt_custom layout, which has no variables, and exposes its icon, name and
 * price views as public fields for callers to fill in code. The constructor maps the root by its
 * binding tag and the three children by their view ids, then marks the binding dirty. Its binding
 * pass only clears that flag, so after construction every visible change comes from the caller
 * setting the exposed views directly.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melterel.R;

/**
 * One receipt line (icon, name, price) that the checkout, confirm, details and call-driver
 * screens include and fill from code.
 */
public class ItemReceiptCustomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child's view id to its slot in the array returned by mapBindings, so those views
     * are found by id instead of by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is kept for the root, which is why the children take 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.price, 3);
    }

    public ItemReceiptCustomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus icon, name and price at 1, 2 and 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Only the root's tag is cleared below, because these three views are found by id rather
        // than through a tag.
        this.icon = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.price = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This layout has a single dirty bit, so a full refresh is just 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass clears the flags.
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
        // The super call declares 0 observed fields, so nothing ever reports a change.
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemReceiptCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_receipt_custom and builds this binding from the root's
        // layout tag.
        return DataBindingUtil.inflate(inflater, R.layout.item_receipt_custom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReceiptCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then verifies the tag in bind.
        return bind(inflater.inflate(R.layout.item_receipt_custom, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReceiptCustomBinding bind(@NonNull View view) {
        // Uses the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptCustomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_receipt_custom carries this tag; any other view throws.
        if ("layout/item_receipt_custom_0".equals(view.getTag())) {
            return new ItemReceiptCustomBinding(bindingComponent, view);
        }
        // The message shows the tag that was actually found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
