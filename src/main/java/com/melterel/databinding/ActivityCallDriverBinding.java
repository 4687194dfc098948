/*
 * Connects the call-driver screen's views to an ActiveOrder and to four nested bindings: one
 * toolbar and three receipt rows. The constructor finds all views in one mapBindings pass, using
 * the static include and id tables, then calls invalidateAll to mark everything dirty and request
 * a rebind. Setters and child-change callbacks OR bits into the shared mDirtyFlags mask while
 * holding this object's lock. executeBindings takes a copy of that mask and clears it, writes the
 * order id into a text view when needed, then runs each child binding. Static inflate and bind
 * helpers create instances, and bind checks the root view's tag first.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;
import com.melterel.network.models.ActiveOrder;
import com.melterel.ui.MelterelButton;

public class ActivityCallDriverBinding extends ViewDataBinding {

    /**
     * Says which included layouts sit inside which parent view. Slot 1 holds the toolbar at slot
     * 4, and slot 3 holds three receipt rows at slots 5, 6 and 7. The size 11 matches the slot
     * count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 8, 9 and 10, so views located by id land at those indexes in
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ItemReceiptCustomBinding address;
    @Nullable
    public final ItemReceiptCustomBinding driverName;
    @Nullable
    public final ItemReceiptCustomBinding driverPhone;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final MelterelButton orderReady;
    // variables
    @Nullable
    private ActiveOrder mActiveOrder;
    // dirty flag
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"toolbar_transparent"}, new int[]{4}, new int[]{com.melterel.R.layout.toolbar_transparent});
        sIncludes.setIncludes(3, new String[]{"item_receipt_custom", "item_receipt_custom", "item_receipt_custom"}, new int[]{5, 6, 7}, new int[]{com.melterel.R.layout.item_receipt_custom, com.melterel.R.layout.item_receipt_custom, com.melterel.R.layout.item_receipt_custom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melterel.R.id.info_card, 8);
        sViewsWithIds.put(com.melterel.partner.R.id.list, 9);
        sViewsWithIds.put(com.melterel.R.id.orderReady, 10);
    }

    public ActivityCallDriverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        // Slots 0 to 3 are the root and the tagged views, 4 to 7 are the included bindings, and 8
        // to 10 are the views found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.address = (ItemReceiptCustomBinding) bindings[7];
        // Registers each child binding as contained by this one, so it can be run and tracked from
        // here.
        this.setContainedBinding(this.address);
        this.driverName = (ItemReceiptCustomBinding) bindings[5];
        this.setContainedBinding(this.driverName);
        this.driverPhone = (ItemReceiptCustomBinding) bindings[6];
        this.setContainedBinding(this.driverPhone);
        this.included = (ToolbarTransparentBinding) bindings[4];
        this.setContainedBinding(this.included);
        this.infoCard = (CardView) bindings[8];
        this.list = (RecyclerView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.orderReady = (MelterelButton) bindings[10];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending child bits are dropped. 0x20 falls inside
            // the 0x30 mask, so the next executeBindings rewrites the order text.
            this.mDirtyFlags = 0x20L;
        }
        this.included.invalidateAll();
        this.driverName.invalidateAll();
        this.driverPhone.invalidateAll();
        this.address.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own mask under the lock, then each child in turn, and returns true at
     * the first one with pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.included.hasPendingBindings()) {
            return true;
        }
        if (this.driverName.hasPendingBindings()) {
            return true;
        }
        if (this.driverPhone.hasPendingBindings()) {
            return true;
        }
        if (this.address.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted; any other id returns false and leaves state unchanged.
        // A value of the wrong type makes the cast throw ClassCastException.
        if (10 == variableId) {
            this.setActiveOrder((ActiveOrder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActiveOrder(@Nullable ActiveOrder ActiveOrder) {
        // Example: for an order with id "A1", bit 0x10 is set. On the next pass 0x10 & 0x30 is
        // nonzero, so "A1" is read and shown in mboundView2.
        this.mActiveOrder = ActiveOrder;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public ActiveOrder getActiveOrder() {
        return this.mActiveOrder;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child, so they all follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
        this.driverName.setLifecycleOwner(lifecycleOwner);
        this.driverPhone.setLifecycleOwner(lifecycleOwner);
        this.address.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to the four children; any other id is not handled and returns
        // false.
        switch (localFieldId) {
            case 0:
                return this.onChangeDriverName((ItemReceiptCustomBinding) object, fieldId);
            case 1:
                return this.onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            case 2:
                return this.onChangeDriverPhone((ItemReceiptCustomBinding) object, fieldId);
            case 3:
                return this.onChangeAddress((ItemReceiptCustomBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDriverName(ItemReceiptCustomBinding ItemReceiptCustomBinding, int fieldId) {
        // Only field id 0 marks this child dirty; any other field is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeIncluded(ToolbarTransparentBinding ToolbarTransparentBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeDriverPhone(ItemReceiptCustomBinding ItemReceiptCustomBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeAddress(ItemReceiptCustomBinding ItemReceiptCustomBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock means a change that arrives during binding
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActiveOrder activeOrder = this.mActiveOrder;
        java.lang.String activeOrderId = null;

        // Runs when the order changed (0x10) or everything was invalidated (0x20). If only a child
        // bit is set, for example 0x1, then 0x1 & 0x30 is 0 and the text is left alone.
        if ((dirtyFlags & 0x30L) != 0) {


            // A null order leaves activeOrderId null, so the text is set to null.
            if (activeOrder != null) {
                // read activeOrder.id
                activeOrderId = activeOrder.getId();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, activeOrderId);
        }
        // Children are run on every pass, whatever this mask holds.
        executeBindingsOn(this.included);
        executeBindingsOn(this.driverName);
        executeBindingsOn(this.driverPhone);
        executeBindingsOn(this.address);
    }

    @NonNull
    public static ActivityCallDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return ActivityCallDriverBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCallDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding object.
        return DataBindingUtil.<ActivityCallDriverBinding>inflate(inflater, R.layout.activity_call_driver, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCallDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityCallDriverBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCallDriverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the new view to bind, which checks its tag.
        return ActivityCallDriverBinding.bind(inflater.inflate(R.layout.activity_call_driver, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCallDriverBinding bind(@NonNull View view) {
        return ActivityCallDriverBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCallDriverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag fails the equals check and throws, with the tag value in the
        // message.
        if (!"layout/activity_call_driver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCallDriverBinding(bindingComponent, view);
    }
}
