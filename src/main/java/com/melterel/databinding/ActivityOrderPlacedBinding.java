/*
 * Binds the order-placed layout to three variables: the business, the order id and the order-later
 * flag. They are written to the header image, the business name, the order number text and the
 * visibility of the prepare time line. Each setter stores its value, sets its dirty bit, notifies
 * property observers and requests a rebind. executeBindings later takes and clears all bits under
 * the lock and rewrites only the views whose inputs changed. setVariable is the generic entry
 * point, and it routes a numeric variable id to the matching setter.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.utilities.DataBinding;

/**
 * The order-placed screen: the business header and name, the order number, and the prepare time
 * line, shown only for an order placed for later (the activity writes its text). Dirty bits: 1 is
 * business, 2 is id, 4 is orderLater, 8 is a full refresh.
 */
public class ActivityOrderPlacedBinding extends ViewDataBinding {
    /**
     * Every view that is used carries a binding tag, so no included layouts and no id-only lookups
     * are needed.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView expectedDeliveryTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Business mBusiness;
    @Nullable
    private String mId;
    private boolean mOrderLater;
    private long mDirtyFlags = -1L;

    public ActivityOrderPlacedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 the header image, 2 the name, 3 the order number and 4 the
        // prepare time line.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.expectedDeliveryTime = (TextView) bindings[4];
        // Each bound view's tag served only to locate it, so it is cleared once the view is in its
        // field.
        this.expectedDeliveryTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit 8 falls inside all three masks in executeBindings (9, 10 and
            // 12), so the next pass writes every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll has
            // set bit 8.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable was not taken. Id 16 is
        // unboxed from Boolean, so passing null there throws NullPointerException.
        if (21 == variableId) {
            setBusiness((Business) variable);
        } else if (11 == variableId) {
            setId((String) variable);
        } else if (16 == variableId) {
            setOrderLater((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBusiness(@Nullable Business business) {
        // The value is stored before the flag is raised, so the pass that the flag triggers reads
        // the new business.
        this.mBusiness = business;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of this binding's own properties, using the same id that setVariable
        // maps to setBusiness.
        notifyPropertyChanged(21);
        // The rebind is deferred, so setting all three variables in a row still costs one pass.
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return this.mBusiness;
    }

    public void setId(@Nullable String id) {
        this.mId = id;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public String getId() {
        return this.mId;
    }

    public void setOrderLater(boolean orderLater) {
        this.mOrderLater = orderLater;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public boolean getOrderLater() {
        return this.mOrderLater;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the pass raises a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Business business = this.mBusiness;
        // Mask 9 covers the business or a full refresh. A null business passes null to both the
        // image and the name text.
        if ((dirtyFlags & 9) != 0) {
            DataBinding.bannerImage(this.mboundView1, business != null ? business.getHeaderUrl() : null);
            TextViewBindingAdapter.setText(this.mboundView2, business != null ? business.getName() : null);
        }
        // Mask 10 covers the id or a full refresh. For example, after only setId the flags are 2:
        // 2 & 9 and 2 & 12 are 0, so only this text is rewritten. The placeholder is read from the
        // view's resources, so it follows the current configuration.
        if ((dirtyFlags & 10) != 0) {
            // For example, id "1024" shows as "Order #1024".
            TextViewBindingAdapter.setText(this.mboundView3, String.format(this.mboundView3.getResources().getString(R.string.order_number_placeholder), new Object[]{this.mId}));
        }
        // Mask 12 covers orderLater or a full refresh. GONE removes the line from layout entirely
        // instead of leaving a blank gap.
        if ((dirtyFlags & 12) != 0) {
            // The prepare time only concerns an order for later.
            this.expectedDeliveryTime.setVisibility(this.mOrderLater ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil checks the root tag and builds this binding in one
        // call.
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_placed, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPlacedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters from XML are dropped.
        return bind(inflater.inflate(R.layout.activity_order_placed, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderPlacedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderPlacedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_order_placed carries this tag; any other view throws.
        if ("layout/activity_order_placed_0".equals(view.getTag())) {
            return new ActivityOrderPlacedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind.
        return false;
    }
}
