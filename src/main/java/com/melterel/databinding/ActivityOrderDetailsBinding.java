/*
 * Binds the order details screen: it holds the layout's views, seven nested bindings for a toolbar
 * and six receipt rows, and one Order variable. setOrder marks bit 0x80 and requests a rebind.
 * executeBindings then derives the order id text, the banner image URL and whether the discount
 * row shows, and afterwards runs each nested binding. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the nested bindings. A change reported by a nested binding
 * reaches onFieldChange, which marks one bit per child. Instances come from inflate and bind,
 * which require the root view's layout tag.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.Networking.Models.Business;
import com.melterel.Networking.Models.Order;
import com.melterel.R;
import com.melterel.network.requests.PlaceOrderRequest;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

public class ActivityOrderDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nested bindings for included layouts; the constructor registers each one with
     * setContainedBinding, so it is contained in this binding.
     */
    @Nullable
    public final ItemReceiptCustomBinding city;
    @NonNull
    public final MelterelButton confirm;
    @Nullable
    public final ItemReceiptCustomBinding date;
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
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @Nullable
    public final ItemReceiptCustomBinding status;
    @Nullable
    public final ItemReceiptCustomBinding totalPrice;
    /**
     * The only variable. When it is null, the id text and banner URL are null and the discount row
     * is hidden.
     */
    @Nullable
    private Order mOrder;
    /**
     * Pending work: 0x1 to 0x40 are one bit per nested binding (city, status, date, totalPrice,
     * included, deliveryFee, discount), 0x80 is the order and 0x100 is everything.
     */
    private long mDirtyFlags;

    public ActivityOrderDetailsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven observed local fields, one per nested binding, numbered 0 to 6 as in
        // onFieldChange.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1L;
        // Fifteen slots: 0 to 4 are tagged views, 5 is the toolbar include, 6 to 11 are the
        // receipt rows and 12 to 14 are views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, ActivityOrderDetailsBinding.sIncludes, ActivityOrderDetailsBinding.sViewsWithIds);
        this.city = (ItemReceiptCustomBinding) bindings[8];
        this.setContainedBinding(this.city);
        this.confirm = (MelterelButton) bindings[14];
        this.date = (ItemReceiptCustomBinding) bindings[7];
        this.setContainedBinding(this.date);
        this.deliveryFee = (ItemReceiptCustomBinding) bindings[9];
        this.setContainedBinding(this.deliveryFee);
        this.discount = (ItemReceiptCustomBinding) bindings[10];
        this.setContainedBinding(this.discount);
        this.included = (ToolbarTransparentBinding) bindings[5];
        this.setContainedBinding(this.included);
        this.infoCard = (CardView) bindings[12];
        this.list = (RecyclerView) bindings[13];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag(null);
        (this.mboundView1 = (ConstraintLayout) bindings[1]).setTag(null);
        (this.mboundView2 = (ImageView) bindings[2]).setTag(null);
        (this.mboundView3 = (TextView) bindings[3]).setTag(null);
        (this.mboundView4 = (LinearLayout) bindings[4]).setTag(null);
        this.status = (ItemReceiptCustomBinding) bindings[6];
        this.setContainedBinding(this.status);
        this.totalPrice = (ItemReceiptCustomBinding) bindings[11];
        this.setContainedBinding(this.totalPrice);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is bit 0x100, which the 0x180 mask in executeBindings catches; the nested
            // bindings are invalidated too so every row is redrawn.
            this.mDirtyFlags = 256L;
        }
        this.included.invalidateAll();
        this.status.invalidateAll();
        this.date.invalidateAll();
        this.city.invalidateAll();
        this.deliveryFee.invalidateAll();
        this.discount.invalidateAll();
        this.totalPrice.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A nested binding with pending work counts as pending here, even when this binding's own
        // flags are clear.
        if (this.included.hasPendingBindings() || this.status.hasPendingBindings() || this.date.hasPendingBindings() || this.city.hasPendingBindings() || this.deliveryFee.hasPendingBindings() || this.discount.hasPendingBindings() || this.totalPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet;
        // Only id 15, the id setOrder notifies, is accepted and anything else returns false; a
        // value that is not an Order throws ClassCastException.
        if (15 == variableId) {
            this.setOrder((Order) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the order, marks bit 0x80 and requests a rebind; the views change only in the next
     * executeBindings pass.
     */
    public void setOrder(@Nullable final Order order) {
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public Order getOrder() {
        return this.mOrder;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the nested layouts use it as well; a null owner is forwarded
        // too.
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
        this.status.setLifecycleOwner(lifecycleOwner);
        this.date.setLifecycleOwner(lifecycleOwner);
        this.city.setLifecycleOwner(lifecycleOwner);
        this.deliveryFee.setLifecycleOwner(lifecycleOwner);
        this.discount.setLifecycleOwner(lifecycleOwner);
        this.totalPrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot in which a nested binding was registered; any id outside 0 to 6
        // returns false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeDiscount((ItemReceiptCustomBinding) object, fieldId);
            }
            case 5: {
                return this.onChangeDeliveryFee((ItemReceiptCustomBinding) object, fieldId);
            }
            case 4: {
                return this.onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            }
            case 3: {
                return this.onChangeTotalPrice((ItemReceiptCustomBinding) object, fieldId);
            }
            case 2: {
                return this.onChangeDate((ItemReceiptCustomBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeStatus((ItemReceiptCustomBinding) object, fieldId);
            }
            case 0: {
                return this.onChangeCity((ItemReceiptCustomBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeCity(final ItemReceiptCustomBinding itemReceiptCustomBinding, final int fieldId) {
        // Only a change reported with field id 0 counts; it marks bit 0x1 and returns true, while
        // any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeStatus(final ItemReceiptCustomBinding itemReceiptCustomBinding, final int fieldId) {
        // Same rule as onChangeCity, with bit 0x2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeDate(final ItemReceiptCustomBinding itemReceiptCustomBinding, final int fieldId) {
        // Same rule, with bit 0x4.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    private boolean onChangeTotalPrice(final ItemReceiptCustomBinding itemReceiptCustomBinding, final int fieldId) {
        // Same rule, with bit 0x8.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    private boolean onChangeIncluded(final ToolbarTransparentBinding toolbarTransparentBinding, final int fieldId) {
        // Same rule for the toolbar, with bit 0x10.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    private boolean onChangeDeliveryFee(final ItemReceiptCustomBinding itemReceiptCustomBinding, final int fieldId) {
        // Same rule, with bit 0x20.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    private boolean onChangeDiscount(final ItemReceiptCustomBinding itemReceiptCustomBinding, final int fieldId) {
        // Same rule, with bit 0x40.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Order order = this.mOrder;
        // 384 is 0x180: the order was set (0x80) or a full rebind is due (0x100). After setOrder
        // alone the flags are 0x80 and the values are recomputed; after a nested change alone,
        // such as 0x20, this block is skipped.
        final long orderDirty = 384L & dirtyFlags;
        int discountVisibility = 0;
        String headerUrl = null;
        String id;
        if (orderDirty != 0L) {
            final PlaceOrderRequest.Data data;
            // A null order or null order data falls through to a null id, a null business and
            // discounted false.
            if (order != null) {
                id = order.getId();
                data = order.getOrderData();
            } else {
                data = null;
                id = null;
            }
            final boolean discounted;
            final Business business;
            if (data != null) {
                discounted = data.isDiscounted();
                business = data.getBusiness();
            } else {
                business = null;
                discounted = false;
            }
            if (orderDirty != 0L) {
                if (discounted) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // The discount row is only shown for discounted orders
            if (!discounted) {
                discountVisibility = View.GONE;
            }
            // With no business, the banner receives a null URL, which is passed as is to
            // DataBinding.bannerImage.
            if (business != null) {
                headerUrl = business.getHeaderUrl();
            }
        } else {
            // Without an order change the id stays null, but it is applied only under the same
            // mask, so the shown text is not overwritten.
            id = null;
        }
        // Uses the same mask as orderDirty, so the id, URL and visibility are applied only on a
        // pass that just computed them.
        if ((dirtyFlags & 0x180L) != 0x0L) {
            this.discount.getRoot().setVisibility(discountVisibility);
            DataBinding.bannerImage(this.mboundView2, headerUrl);
            TextViewBindingAdapter.setText(this.mboundView3, id);
        }
        // Every pass hands each nested binding to executeBindingsOn in this fixed order, whatever
        // the flags hold.
        this.executeBindingsOn(this.included);
        this.executeBindingsOn(this.status);
        this.executeBindingsOn(this.date);
        this.executeBindingsOn(this.city);
        this.executeBindingsOn(this.deliveryFee);
        this.executeBindingsOn(this.discount);
        this.executeBindingsOn(this.totalPrice);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout and returns its binding;
        // attachToRoot decides whether the root joins viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_order_details, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // With no parent, the layout is inflated unattached and then passed to bind, so its root
        // must carry the expected tag.
        return bind(layoutInflater.inflate(R.layout.activity_order_details, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Rejects any view not inflated from this layout; a mismatch, including a null tag, throws
        // RuntimeException with the tag in the message.
        if ("layout/activity_order_details_0".equals(view.getTag())) {
            return new ActivityOrderDetailsBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(15)).setIncludes(4, new String[] { "item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom" }, new int[] { 6, 7, 8, 9, 10, 11 }, new int[] { R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom });
        // The six receipt row layouts are included inside slot 4 at slots 6 to 11, and the toolbar
        // layout inside slot 1 at slot 5, which matches the casts in the constructor.
        ActivityOrderDetailsBinding.sIncludes.setIncludes(1, new String[] { "toolbar_transparent" }, new int[] { 5 }, new int[] { R.layout.toolbar_transparent });
        (sViewsWithIds = new SparseIntArray()).put(R.id.info_card, 12);
        // list and confirm take their ids from com.melterel.partner.R, info_card from
        // com.melterel.R; they fill slots 12 to 14.
        ActivityOrderDetailsBinding.sViewsWithIds.put(com.melterel.partner.R.id.list, 13);
        ActivityOrderDetailsBinding.sViewsWithIds.put(com.melterel.partner.R.id.confirm, 14);
    }
}
