/*
 * Binds the order tracking layout, which has no variables. The constructor finds the order number,
 * the three status steps with their icons, times and dividers, and the two buttons by id, and
 * exposes them as public fields. invalidateAll and executeBindings only set and clear one flag, so
 * after the first pass hasPendingBindings is false. Every later change comes from code writing to
 * the fields directly.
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
import com.melterel.ui.MelterelButton;

/**
 * The three-step order tracking screen. The activity fills every view; the toolbar is found
 * by R.id.toolbar.
 */
public class ActivityOrderTrackingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the slot that mapBindings fills; the constructor reads the same slot
     * numbers back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final ImageView orderAcceptedStatus;
    @NonNull
    public final TextView orderAcceptedAt;
    @NonNull
    public final View divider1;
    @NonNull
    public final ImageView orderDriverArrivedStatus;
    @NonNull
    public final TextView orderDriverArrivedAt;
    @NonNull
    public final MelterelButton callDriver;
    @NonNull
    public final View divider2;
    @NonNull
    public final ImageView orderDispatchStatus;
    @NonNull
    public final TextView orderDispatchAt;
    @NonNull
    public final MelterelButton trackOrder;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 belongs to the root, so these ids take slots 1 to 11, twelve slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderNumber, 1);
        sViewsWithIds.put(R.id.orderAcceptedStatus, 2);
        sViewsWithIds.put(R.id.orderAcceptedAt, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.orderDriverArrivedStatus, 5);
        sViewsWithIds.put(R.id.orderDriverArrivedAt, 6);
        // callDriver and trackOrder are cast to MelterelButton, so the layout must use that class
        // for both ids.
        sViewsWithIds.put(R.id.callDriver, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.orderDispatchStatus, 9);
        sViewsWithIds.put(R.id.orderDispatchAt, 10);
        sViewsWithIds.put(R.id.trackOrder, 11);
    }

    public ActivityOrderTrackingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 12 has to cover every slot above, 0 through 11, because each index is read
        // back below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Each cast depends on the view type the layout uses at that id; a different type throws
        // ClassCastException here.
        this.orderNumber = (TextView) bindings[1];
        this.orderAcceptedStatus = (ImageView) bindings[2];
        this.orderAcceptedAt = (TextView) bindings[3];
        this.divider1 = (View) bindings[4];
        this.orderDriverArrivedStatus = (ImageView) bindings[5];
        this.orderDriverArrivedAt = (TextView) bindings[6];
        this.callDriver = (MelterelButton) bindings[7];
        this.divider2 = (View) bindings[8];
        this.orderDispatchStatus = (ImageView) bindings[9];
        this.orderDispatchAt = (TextView) bindings[10];
        this.trackOrder = (MelterelButton) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already been checked by bind, so it is cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag, so the binding is pending until its first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is nothing to bind selectively.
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
        // There are no included bindings to consult, so only this binding's own flag matters.
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes are always ignored.
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            // The flags are cleared under the same lock that invalidateAll uses, so a concurrent
            // invalidate is either seen here or survives as a new pending pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds together, attaching the view to root only if
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_tracking, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters are dropped until the view is added
        // somewhere.
        return bind(inflater.inflate(R.layout.activity_order_tracking, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderTrackingBinding bind(@NonNull View view) {
        // Falls back to the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderTrackingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_order_tracking carries this tag; any other view throws.
        if ("layout/activity_order_tracking_0".equals(view.getTag())) {
            return new ActivityOrderTrackingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
