/*
 * Binds the business menu layout to a Business and an eligibility flag. The business supplies the
 * header image, the name and the delivery time range, and the flag shows or hides the show-order
 * button. The constructor locates views once from the slot tables set up in the static block.
 * setBusiness and setEligible store a value, set a dirty bit and request a rebind. executeBindings
 * then reads and clears the bits and updates only the views tied to the inputs that changed, while
 * the included transparent toolbar receives invalidation, pending checks, the lifecycle owner and
 * every pass from this binding.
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
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

public class ActivityBusinessMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView headerImage;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infCard;
    @NonNull
    public final RecyclerView menuList;
    @NonNull
    public final LinearLayout messagesContainer;
    @NonNull
    public final MelterelButton showOrder;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Bit 0x1 marks a toolbar change, 0x2 a new business, 0x4 a new eligibility value and 0x8 a
     * full invalidation.
     */
    private long mDirtyFlags;
    @Nullable
    private Business mBusiness;
    @Nullable
    private Boolean mEligible;

    public ActivityBusinessMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The bindings array has 9 slots: slots 0 to 4 are tagged views, slot 5 is the toolbar
        // include and slots 6 to 8 are views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, ActivityBusinessMenuBinding.sIncludes, ActivityBusinessMenuBinding.sViewsWithIds);
        this.headerImage = (ImageView) bindings[1];
        this.headerImage.setTag(null);
        this.included = (ToolbarTransparentBinding) bindings[5];
        this.setContainedBinding(this.included);
        this.infCard = (CardView) bindings[7];
        (this.mboundView0 = (ConstraintLayout) bindings[0]).setTag(null);
        (this.mboundView3 = (TextView) bindings[3]).setTag(null);
        (this.mboundView4 = (TextView) bindings[4]).setTag(null);
        this.menuList = (RecyclerView) bindings[6];
        this.messagesContainer = (LinearLayout) bindings[8];
        this.showOrder = (MelterelButton) bindings[2];
        this.showOrder.setTag(null);
        this.setRootTag(root);
        // Schedules the first full pass so that the header, texts and button visibility all
        // receive initial values.
        this.invalidateAll();
    }

    public static ActivityBusinessMenuBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessMenuBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_business_menu, root, attachToRoot, component);
    }

    public static ActivityBusinessMenuBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessMenuBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent component) {
        // The layout is inflated without a parent and never attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_business_menu, null, false), component);
    }

    public static ActivityBusinessMenuBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessMenuBinding bind(@NonNull final View view, @Nullable final DataBindingComponent component) {
        // Only a root tagged with this layout's marker is accepted; any other tag, or none, throws
        // a RuntimeException.
        if ("layout/activity_business_menu_0".equals(view.getTag())) {
            return new ActivityBusinessMenuBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // In this binding the full-invalidation bit is 0x8, and it replaces any pending bits.
            this.mDirtyFlags = 8L;
        }
        this.included.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.included.hasPendingBindings();
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 21 routes to setBusiness and id 8 to setEligible; any other id returns false without
        // changing state.
        if (21 == variableId) {
            this.setBusiness((Business) variable);
        } else {
            if (8 != variableId) {
                return false;
            }
            this.setEligible((Boolean) variable);
        }
        return true;
    }

    public void setBusiness(@Nullable final Business Business) {
        // The business is stored before its bit is set, so the scheduled pass reads the new value.
        this.mBusiness = Business;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return this.mBusiness;
    }

    public void setEligible(@Nullable final Boolean Eligible) {
        // Null is allowed here and is later treated as false, which hides the button.
        this.mEligible = Eligible;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEligible() {
        return this.mEligible;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
    }

    private boolean onChangeIncluded(final ToolbarTransparentBinding Included, final int fieldId) {
        // Only fieldId 0 from the toolbar sets bit 0x1, which triggers a pass that rebinds only
        // the toolbar.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits set by setters during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Business business = this.mBusiness;
        final Boolean eligible = this.mEligible;
        String mboundView4JavaLangStringDeliveryWillTakeBusinessMinDeliveryBusinessMaxDe = null;
        String businessHeaderUrl = null;
        String businessName = null;
        String deliveryFormat = null;
        int eligibleShowOrderAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        // Mask 0xA covers a new business and a full invalidation, so the header and both texts are
        // recomputed together.
        long businessDirty = dirtyFlags & 0xAL;
        if (businessDirty != 0L) {
            int minDelivery;
            int maxDelivery;
            if (business != null) {
                businessHeaderUrl = business.getHeaderUrl();
                minDelivery = business.getMinDelivery();
                maxDelivery = business.getMaxDelivery();
                businessName = business.getName();
            } else {
                businessName = null;
                businessHeaderUrl = null;
                minDelivery = 0;
                maxDelivery = 0;
            }
            deliveryFormat = this.mboundView4.getResources().getString(R.string.delivery_will_take);
            // The minimum and maximum are boxed ints, passed in that order to the
            // delivery_will_take format string.
            Object[] formatArgs = { minDelivery, maxDelivery };
            mboundView4JavaLangStringDeliveryWillTakeBusinessMinDeliveryBusinessMaxDe = String.format(deliveryFormat, formatArgs);
        }
        // Mask 0xC covers eligibility and a full invalidation. For example, setEligible(true)
        // after the first bind leaves the flags at 0x4: 0x4 & 0xA is zero, so the header and texts
        // are untouched, while 0x4 & 0xC makes showOrder VISIBLE.
        long eligibleDirty = dirtyFlags & 0xCL;
        if (eligibleDirty != 0L) {
            // safeUnbox maps a null flag to false, giving GONE.
            final boolean isEligible = ViewDataBinding.safeUnbox(eligible);
            if (eligibleDirty != 0L) {
                if (isEligible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            eligibleShowOrderAndroidViewViewVISIBLEAndroidViewViewGONE = (isEligible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            // The header URL is handed to DataBinding.bannerImage, and is null when no business is
            // set.
            DataBinding.bannerImage(this.headerImage, businessHeaderUrl);
            TextViewBindingAdapter.setText(this.mboundView3, businessName);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4JavaLangStringDeliveryWillTakeBusinessMinDeliveryBusinessMaxDe);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.showOrder.setVisibility(eligibleShowOrderAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        // The toolbar runs its own pending bindings at the end of every pass.
        this.executeBindingsOn(this.included);
    }

    static {
        sIncludes = new IncludedLayouts(9);
        // The toolbar_transparent include sits under root slot 0, and its binding is placed in
        // slot 5.
        sIncludes.setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{5}, new int[]{R.layout.toolbar_transparent});
        sViewsWithIds = new SparseIntArray();
        // The menu list, the info card and the messages container carry no bound values and are
        // found by id in slots 6 to 8.
        ActivityBusinessMenuBinding.sViewsWithIds.put(R.id.menu_list, 6);
        ActivityBusinessMenuBinding.sViewsWithIds.put(R.id.inf_card, 7);
        ActivityBusinessMenuBinding.sViewsWithIds.put(com.melterel.partner.R.id.messagesContainer, 8);
    }
}
