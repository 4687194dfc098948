/*
 * Ties one NewMenuDish to a receipt row made of a LinearLayout and four TextViews: the quantity,
 * the name, the chosen extras and a total formatted with the currency. Callers inflate
 * item_receipt or bind an inflated view, and the constructor maps the tagged views and then
 * requests a full refresh. setDish or setVariable stores the dish, sets dirty bit 1 and schedules
 * a rebind. executeBindings later takes and clears the flags under the lock, then writes every
 * view from the dish at once.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.R;
import com.melterel.network.models.NewMenuDish;

/**
 * One receipt row: quantity, name, the chosen extras and the line total of a NewMenuDish. Dirty
 * bits: 1 is dish, 2 is a full refresh.
 */
public class ItemReceiptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private NewMenuDish mDish;
    /**
     * Every bit is set at first, so the binding counts as pending until its first pass has run.
     */
    private long mDirtyFlags = -1L;

    public ItemReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root layout and 1 to 4 are the quantity, name, extras and total
        // views, found by their binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Requests a full refresh so the first pass is not skipped when the dish is set later.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-refresh bit instead of adding to them.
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
        // 28 is the binding id of "dish".
        if (28 != variableId) {
            // Ids other than 28 are refused; id 28 with a value that is not a NewMenuDish fails at
            // the cast.
            return false;
        }
        setDish((NewMenuDish) variable);
        return true;
    }

    public void setDish(@Nullable NewMenuDish dish) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mDish = dish;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Reports property 28 as changed, then schedules a pass instead of writing the views now.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public NewMenuDish getDish() {
        return this.mDish;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so a setDish that lands during this pass marks
            // the binding dirty again.
            this.mDirtyFlags = 0;
        }
        NewMenuDish dish = this.mDish;
        // Skips the pass when neither bit 1 nor bit 2 is set, and also when the dish is null; in
        // that case no view is written, though the flags have already been cleared.
        if ((dirtyFlags & 3) == 0 || dish == null) {
            return;
        }
        // The extras are read once, so the same string is both shown and tested for visibility.
        String extras = dish.getSelectedExtrasText();
        // String.valueOf turns the quantity into text; for example, 3 shows as "3".
        TextViewBindingAdapter.setText(this.mboundView1, String.valueOf(dish.get_quantity()));
        TextViewBindingAdapter.setText(this.mboundView2, dish.getName());
        TextViewBindingAdapter.setText(this.mboundView3, extras);
        // No chosen extra hides the extras line.
        this.mboundView3.setVisibility(extras == null || extras.isEmpty() ? View.GONE : View.VISIBLE);
        // For example, a total of 26 in IQD shows as "26 IQD".
        TextViewBindingAdapter.setText(this.mboundView4, String.format(this.mboundView4.getResources().getString(R.string.price_iqd), new Object[]{String.valueOf(dish.getTotal()), dish.getCurrency()}));
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_receipt and creates this binding from the root's layout
        // tag.
        return DataBindingUtil.inflate(inflater, R.layout.item_receipt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_receipt, null, false), bindingComponent);
    }

    @NonNull
    public static ItemReceiptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceiptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_receipt carries this tag; any other view throws.
        if ("layout/item_receipt_0".equals(view.getTag())) {
            return new ItemReceiptBinding(bindingComponent, view);
        }
        // The message includes the tag that was found on the view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0), so false is always returned.
        return false;
    }
}
