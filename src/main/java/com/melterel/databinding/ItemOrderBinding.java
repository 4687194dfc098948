/*
 * Ties one Order to a row made of a LinearLayout and three TextViews: the order number, shown
 * through a formatted string resource, then the date and the status text. Callers either inflate
 * item_order or bind a view that is already inflated, and both paths end in the constructor, which
 * maps the tagged views, clears their tags and marks everything dirty. setOrder and setVariable
 * store the order, set dirty bit 1 and ask for a rebind. The base class later runs
 * executeBindings, which reads and clears the flags under the object lock before it writes the
 * views.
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

import com.melterel.Networking.Models.Order;
import com.melterel.R;

/**
 * One order history row: number, date and status of an Order. Dirty bits: 1 is order, 2 is a full
 * refresh.
 */
public class ItemOrderBinding extends ViewDataBinding {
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
    @Nullable
    private Order mOrder;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to 2.
     */
    private long mDirtyFlags = -1L;

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: index 0 is the root layout and 1 to 3 are the number, date and status views,
        // all found by their binding tags, since no view is mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each binding tag is cleared once the view is mapped, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first pass writes all three views even if no order is ever
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-refresh bit
            // alone.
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
        // 15 is the binding id of "order".
        if (15 != variableId) {
            // Any other id is refused, so the caller learns the variable is not part of this
            // layout; a matching id with a value that is not an Order throws ClassCastException at
            // the cast below.
            return false;
        }
        setOrder((Order) variable);
        return true;
    }

    public void setOrder(@Nullable Order order) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of property 15, then schedules a pass instead of binding at once.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public Order getOrder() {
        return this.mOrder;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the flags are cleared under the lock, a setOrder that runs during this pass
            // sets bit 1 again and leads to another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        Order order = this.mOrder;
        String orderId = null;
        String orderDate = null;
        String orderStatus = null;
        // Mask 3 covers bit 1 (order set) and bit 2 (full refresh); when neither is set, the views
        // keep their current text.
        if ((dirtyFlags & 3) != 0) {
            // With a null order all three strings stay null, so the date and status are cleared
            // and the number is formatted with a null id.
            if (order != null) {
                orderId = order.getId();
                orderDate = order.getDate();
                orderStatus = order.getStatustext();
            }
            // For example, id "1024" shows as "Order #1024".
            TextViewBindingAdapter.setText(this.mboundView1, String.format(this.mboundView1.getResources().getString(R.string.order_number_placeholder), new Object[]{orderId}));
            TextViewBindingAdapter.setText(this.mboundView2, orderDate);
            TextViewBindingAdapter.setText(this.mboundView3, orderStatus);
        }
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_order and builds this binding from the layout tag on the
        // inflated root.
        return DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is checked.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_order carries this tag; any other view throws.
        if ("layout/item_order_0".equals(view.getTag())) {
            return new ItemOrderBinding(bindingComponent, view);
        }
        // The message carries the tag that was found, which helps show which layout the view came
        // from.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares 0 observed fields, so no field change ever needs handling and
        // false is returned.
        return false;
    }
}
