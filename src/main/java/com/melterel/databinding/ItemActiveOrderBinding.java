/*
 * Fills one row of the item_active_order layout from an ActiveOrder: a formatted order number, the
 * driver name and the address. setActiveOrder stores the object, sets dirty bit 1 and schedules a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock and rewrites all three texts when either bit is set. A null activeOrder still rebinds:
 * driver and address are cleared, and the number line is formatted with a null id.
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

import com.melterel.network.models.ActiveOrder;
import com.melterel.R;

/**
 * One row of the restaurant's active orders: number, driver and address. Dirty bits: 1 is
 * activeOrder, 2 is a full refresh.
 */
public class ItemActiveOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since every view is found by binding tag: the root at slot 0 and the three texts at 1
     * to 3.
     */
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
    @Nullable
    private ActiveOrder mActiveOrder;
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemActiveOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots match the root plus three text views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Keeps a reference from the root view back to this binding under its own tag key.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask 3 in executeBindings, so this forces all three texts to
            // be rewritten.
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
        // 10 is the binding id of "activeOrder".
        if (10 != variableId) {
            return false;
        }
        // A non-ActiveOrder object throws ClassCastException here; null passes and empties the row
        // on the next rebind.
        setActiveOrder((ActiveOrder) variable);
        return true;
    }

    public void setActiveOrder(@Nullable ActiveOrder activeOrder) {
        // Only the flag update below is synchronized; the field itself is written outside the
        // lock.
        this.mActiveOrder = activeOrder;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id 10 that setVariable checks, so observers see the change before the
        // rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public ActiveOrder getActiveOrder() {
        return this.mActiveOrder;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock lets a setActiveOrder made during the updates below set a
            // fresh bit and get its own rebind.
            this.mDirtyFlags = 0;
        }
        ActiveOrder activeOrder = this.mActiveOrder;
        // These nulls remain when activeOrder is null, and are what the views then receive.
        String orderId = null;
        String driverName = null;
        String address = null;
        // Example: flags 1 after setActiveOrder, 2 after invalidateAll, 3 after both; each is
        // nonzero under mask 3.
        if ((dirtyFlags & 3) != 0) {
            // The placeholder is read from the row's resources on every rebind and formatted with
            // the default locale.
            if (activeOrder != null) {
                orderId = activeOrder.getId();
                driverName = activeOrder.getDriverName();
                address = activeOrder.getAddress();
            }
            // For example, id "1024" shows as "Order #1024".
            TextViewBindingAdapter.setText(this.mboundView1, String.format(this.mboundView1.getResources().getString(R.string.order_number_placeholder), new Object[]{orderId}));
            // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, so
            // rebinding the same order does not reset it.
            TextViewBindingAdapter.setText(this.mboundView2, driverName);
            TextViewBindingAdapter.setText(this.mboundView3, address);
        }
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_active_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_active_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemActiveOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemActiveOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_active_order carries this tag; any other view throws.
        if ("layout/item_active_order_0".equals(view.getTag())) {
            return new ItemActiveOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
