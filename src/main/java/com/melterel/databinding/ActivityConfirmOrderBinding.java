/*
 * Binds the confirm-order screen's views to one Business. It shows the business header image and
 * hides the tax and discount receipt rows when they do not apply. ViewDataBinding.mapBindings
 * finds the inflated views and five child bindings, a toolbar and four receipt rows, using the
 * static include and id tables. Setters and child-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits under the object's lock,
 * applies the business-driven values, then runs each child binding's pending work. Instances come
 * from the inflate and bind factories, which require the layout's root tag.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.Cart;
import com.melterel.utilities.DataBinding;

public class ActivityConfirmOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private Business mBusiness;
    @NonNull
    public final MelterelButton confirm;
    @Nullable
    public final ItemReceiptCustomBinding deliveryFee;
    @Nullable
    public final ItemReceiptCustomBinding discount;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final RecyclerView list;
    /**
     * Bits 1, 2, 4, 8 and 16 mark changes in the totalPrice, included, tax, deliveryFee and
     * discount children, 32 a new business and 64 a full invalidation; read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * The views in slots 0 to 3 are kept so their binding tags can be cleared; of these only
     * mboundView2, the header image, is written in executeBindings.
     */
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ImageView mboundView2;
    private final LinearLayout mboundView3;
    @Nullable
    public final ItemReceiptCustomBinding tax;
    @Nullable
    public final ItemReceiptCustomBinding totalPrice;

    public ActivityConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the local observed-field count, matching ids 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5);
        // All bits are set until invalidateAll below narrows the flags to the full-invalidation
        // bit 64.
        this.mDirtyFlags = -1L;
        // Fills 12 slots from the tree; the slot order fixes every cast below, so the static
        // tables and these indices must change together.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.confirm = (MelterelButton) bindings[11];
        this.deliveryFee = (ItemReceiptCustomBinding) bindings[6];
        // Registers each child as contained, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.deliveryFee);
        this.discount = (ItemReceiptCustomBinding) bindings[5];
        setContainedBinding(this.discount);
        this.included = (ToolbarTransparentBinding) bindings[4];
        setContainedBinding(this.included);
        this.infoCard = (CardView) bindings[9];
        this.list = (RecyclerView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tax = (ItemReceiptCustomBinding) bindings[7];
        setContainedBinding(this.tax);
        this.totalPrice = (ItemReceiptCustomBinding) bindings[8];
        setContainedBinding(this.totalPrice);
        // Stores this binding on the root, so DataBindingUtil can return it for the same view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with 64, which falls in executeBindings' 96 mask
            // and so recomputes every business-driven value.
            this.mDirtyFlags = 64;
        }
        // Each child is invalidated too, so the next pass rebinds them fully.
        this.included.invalidateAll();
        this.discount.invalidateAll();
        this.deliveryFee.invalidateAll();
        this.tax.invalidateAll();
        this.totalPrice.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here or in any of the five children counts; the children are checked in
            // turn and the first one with pending work ends the search.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.included.hasPendingBindings()) {
            return true;
        } else if (this.discount.hasPendingBindings()) {
            return true;
        } else if (this.deliveryFee.hasPendingBindings()) {
            return true;
        } else if (this.tax.hasPendingBindings()) {
            return true;
        } else {
            if (this.totalPrice.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 21, the id setBusiness reports to notifyPropertyChanged, is handled; any other
        // id returns false, and a value that is not a Business makes the cast throw
        // ClassCastException.
        if (21 != variableId) {
            return false;
        }
        setBusiness((Business) variable);
        return true;
    }

    public void setBusiness(@Nullable Business Business) {
        // The field is written outside the lock, then bit 32 is set; notifyPropertyChanged(21)
        // informs observers and requestRebind schedules executeBindings.
        this.mBusiness = Business;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return this.mBusiness;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down to all five children, so their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
        this.discount.setLifecycleOwner(lifecycleOwner);
        this.deliveryFee.setLifecycleOwner(lifecycleOwner);
        this.tax.setLifecycleOwner(lifecycleOwner);
        this.totalPrice.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 route to one child each; every handler sets only its own bit and
        // returns true.
        switch (localFieldId) {
            case 0:
                return onChangeTotalPrice((ItemReceiptCustomBinding) object, fieldId);
            case 1:
                return onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            case 2:
                return onChangeTax((ItemReceiptCustomBinding) object, fieldId);
            case 3:
                return onChangeDeliveryFee((ItemReceiptCustomBinding) object, fieldId);
            case 4:
                return onChangeDiscount((ItemReceiptCustomBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTotalPrice(ItemReceiptCustomBinding TotalPrice, int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false and changes nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Dirty bits follow local field ids rather than slots: this toolbar sits in slot 4 but sets
     * bit 2.
     */
    private boolean onChangeIncluded(ToolbarTransparentBinding Included, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTax(ItemReceiptCustomBinding Tax, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDeliveryFee(ItemReceiptCustomBinding DeliveryFee, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeDiscount(ItemReceiptCustomBinding Discount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    protected void executeBindings() {
        int discountVisibility;
        String headerUrl;
        int taxVisibility;
        // Flags are copied and cleared under the lock, so a change arriving while this runs sets
        // new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one business even if setBusiness runs
        // meanwhile.
        Business business = this.mBusiness;
        // 96 = business changed (32) or full invalidation (64)
        if ((dirtyFlags & 96) != 0) {
            boolean hasTax;
            if (business != null) {
                headerUrl = business.getHeaderUrl();
                hasTax = business.hasTax();
            } else {
                hasTax = false;
                headerUrl = null;
            }
            // A business without tax hides the tax row. A null business counts as having no tax.
            if ((dirtyFlags & 96) != 0) {
                if (hasTax) {
                    // Bits 128 to 1024 are set only on the local copy; the code below reads hasTax
                    // and isApplicable directly.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // Called for a null business too; the result alone decides the discount row's
            // visibility.
            boolean isApplicable = Cart.isDiscountApplicable(business);
            if ((dirtyFlags & 96) != 0) {
                if (isApplicable) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            // Example: hasTax false gives View.GONE, so the tax row is gone.
            taxVisibility = hasTax ? View.VISIBLE : View.GONE;
            // Example: a business with tax whose discount is not applicable gives taxVisibility
            // VISIBLE and discountVisibility GONE.
            discountVisibility = isApplicable ? View.VISIBLE : View.GONE;
        } else {
            // These placeholders are never applied, because the view updates below run only under
            // the same 96 mask.
            headerUrl = null;
            taxVisibility = 0;
            discountVisibility = 0;
        }
        if ((dirtyFlags & 96) != 0) {
            this.discount.getRoot().setVisibility(discountVisibility);
            // Hands the header URL, null when there is no business, to DataBinding.bannerImage
            // together with the header image view.
            DataBinding.bannerImage(this.mboundView2, headerUrl);
            this.tax.getRoot().setVisibility(taxVisibility);
        }
        // Children run on every pass whatever the flags, so their own pending changes are applied
        // after this binding's views.
        executeBindingsOn(this.included);
        executeBindingsOn(this.discount);
        executeBindingsOn(this.deliveryFee);
        executeBindingsOn(this.tax);
        executeBindingsOn(this.totalPrice);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout and attaches the new views to
        // root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.activity_confirm_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag of this layout; any other view, a null tag included, throws
        // RuntimeException.
        if ("layout/activity_confirm_order_0".equals(view.getTag())) {
            return new ActivityConfirmOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The 12 must equal the slot count that the constructor passes to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(3, new String[]{"item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom});
        includedLayouts.setIncludes(1, new String[]{"toolbar_transparent"}, new int[]{4}, new int[]{R.layout.toolbar_transparent});
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.info_card, 9);
        sparseIntArray.put(com.melterel.partner.R.id.list, 10);
        sparseIntArray.put(com.melterel.partner.R.id.confirm, 11);
        sViewsWithIds = sparseIntArray;
    }
}
