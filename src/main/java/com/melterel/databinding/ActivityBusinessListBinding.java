/*
 * Binds the business list screen layout to an optional tracking order, exposes its views as fields
 * and fills the order-tracking panel from that order. The constructor locates views once, using
 * the slot tables built in the static block. Setters record which input changed as a bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and updates
 * only the views tied to the changed inputs. The included toolbar binding is kept in step:
 * invalidation, pending checks, the lifecycle owner and every rebind pass are forwarded to it, and
 * its own changes mark this binding dirty.
 */
package com.melterel.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melterel.Networking.Response.TrackOrderResponse;
import com.melterel.R;
import com.melterel.utilities.MelterelConfig;

public class ActivityBusinessListBinding extends ViewDataBinding {
    /**
     * Describes the toolbar include so that mapBindings can build its binding into the right slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bound values to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView businessesList;
    @NonNull
    public final RecyclerView categoriesList;
    @Nullable
    public final ToolbarBusinessBinding included;
    @NonNull
    public final LinearLayout messagesContainer;
    @NonNull
    public final TextView tButton;
    @NonNull
    public final ImageView tClose;
    @NonNull
    public final TextView tETA;
    @NonNull
    public final TextView tOrderNo;
    @NonNull
    public final TextView tOrderStatus;
    @NonNull
    public final TextView tRestName;
    @NonNull
    public final BottomNavigationView tabs;
    @NonNull
    public final ConstraintLayout trackOrderLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a change reported by the included toolbar, 0x2 a new tracking order and 0x4 a
     * full invalidation; it is read and written under the instance lock.
     */
    private long mDirtyFlags;
    @Nullable
    private TrackOrderResponse.Orders mTrackingOrder;

    /**
     * The 1 passed to super reserves one observed local field, slot 0, which setContainedBinding
     * fills with the toolbar. mapBindings returns 13 slots: slots 0 to 5 are tagged views, slot 6
     * is the include and slots 7 to 12 are views found by id.
     */
    public ActivityBusinessListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 13, ActivityBusinessListBinding.sIncludes, ActivityBusinessListBinding.sViewsWithIds);
        this.businessesList = (RecyclerView) bindings[8];
        this.categoriesList = (RecyclerView) bindings[7];
        this.included = (ToolbarBusinessBinding) bindings[6];
        this.setContainedBinding(this.included);
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag(null);
        this.messagesContainer = (LinearLayout) bindings[9];
        this.tButton = (TextView) bindings[10];
        this.tClose = (ImageView) bindings[11];
        this.tETA = (TextView) bindings[3];
        this.tETA.setTag(null);
        this.tOrderNo = (TextView) bindings[5];
        this.tOrderNo.setTag(null);
        this.tOrderStatus = (TextView) bindings[4];
        this.tOrderStatus.setTag(null);
        this.tRestName = (TextView) bindings[2];
        this.tRestName.setTag(null);
        this.tabs = (BottomNavigationView) bindings[12];
        this.trackOrderLayout = (ConstraintLayout) bindings[1];
        this.trackOrderLayout.setTag(null);
        // Links the root view to this binding so that DataBindingUtil can find the binding from
        // the view later.
        this.setRootTag(root);
        // Schedules the first full pass so that every bound view gets its initial value and the
        // background is chosen.
        this.invalidateAll();
    }

    public static ActivityBusinessListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates activity_business_list under the given parent and returns a binding
     * of this type.
     */
    public static ActivityBusinessListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_business_list, root, attachToRoot, component);
    }

    public static ActivityBusinessListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent component) {
        // The layout is inflated with no parent and is never attached, then passed through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_business_list, null, false), component);
    }

    public static ActivityBusinessListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBusinessListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent component) {
        // Only a root whose tag is the marker for this layout is accepted; any other view,
        // including one with no tag, throws a RuntimeException.
        if ("layout/activity_business_list_0".equals(view.getTag())) {
            return new ActivityBusinessListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because a full invalidation covers every
            // other pending bit.
            this.mDirtyFlags = 4L;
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
        // When this binding has no bits pending, pending work in the toolbar still counts.
        return this.included.hasPendingBindings();
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 23 is handled; any other id returns false. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (23 == variableId) {
            this.setTrackingOrder((TrackOrderResponse.Orders) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTrackingOrder(@Nullable final TrackOrderResponse.Orders TrackingOrder) {
        // The field is stored before the bit is set, so the next pass reads the new order. The
        // views are not updated here; requestRebind schedules executeBindings.
        this.mTrackingOrder = TrackingOrder;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public TrackOrderResponse.Orders getTrackingOrder() {
        return this.mTrackingOrder;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0, the included toolbar, is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeIncluded((ToolbarBusinessBinding) object, fieldId);
    }

    private boolean onChangeIncluded(final ToolbarBusinessBinding Included, final int fieldId) {
        // Only fieldId 0 from the toolbar marks this binding dirty. Bit 0x1 matches neither view
        // mask in executeBindings, so such a pass rebinds only the toolbar.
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
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TrackOrderResponse.Orders trackingOrder = this.mTrackingOrder;
        String trEstimation = null;
        String trRestName = null;
        String trOrderStatus = null;
        String trOrderNo = null;
        String trEta = null;
        int trackingOrderVisibility = 0;
        // Mask 0x6 covers a new order and a full invalidation. For example, setTrackingOrder after
        // the first bind leaves the flags at 0x2: 0x2 & 0x6 updates the texts and visibility,
        // while 0x2 & 0x4 is zero and leaves the background as it is.
        long trackingDirty = dirtyFlags & 0x6L;
        if (trackingDirty != 0L) {
            final boolean hasOrder = trackingOrder != null;
            if (trackingDirty != 0L) {
                if (hasOrder) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (trackingOrder != null) {
                trRestName = trackingOrder.getRestName();
                trOrderStatus = trackingOrder.getStatusFormatted(this.getRoot().getContext());
                trEstimation = trackingOrder.getEstimation();
                trOrderNo = trackingOrder.getOrderNo();
            }
            // With no order, every text is null and the panel is GONE. Otherwise it is VISIBLE.
            trackingOrderVisibility = (hasOrder ? View.VISIBLE : View.GONE);
            // The ETA text is formatted from the number_of_minutes resource even when there is no
            // order, with the estimation string as the argument.
            String minutesFormat = this.tETA.getResources().getString(R.string.number_of_minutes);
            trEta = String.format(minutesFormat, trEstimation);
        }
        long configDirty = dirtyFlags & 0x4L;
        Drawable drawable = null;
        // The background depends only on MelterelConfig.SYRIA, which is not an observed input, so
        // it is chosen again only on a full invalidation.
        if (configDirty != 0L) {
            // safeUnbox turns a null SYRIA into false, which selects bg_floating_popup.
            final boolean syria = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);
            if (configDirty != 0L) {
                if (syria) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            int id;
            if (syria) {
                id = R.drawable.bg_floating_popup_syria;
            } else {
                id = R.drawable.bg_floating_popup;
            }
            drawable = ViewDataBinding.getDrawableFromResource(this.trackOrderLayout, id);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tETA, trEta);
            TextViewBindingAdapter.setText(this.tOrderNo, trOrderNo);
            TextViewBindingAdapter.setText(this.tOrderStatus, trOrderStatus);
            TextViewBindingAdapter.setText(this.tRestName, trRestName);
            this.trackOrderLayout.setVisibility(trackingOrderVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.trackOrderLayout, drawable);
        }
        // The toolbar runs its own pending bindings at the end of every pass, whatever bits were
        // set.
        this.executeBindingsOn(this.included);
    }

    static {
        sIncludes = new IncludedLayouts(13);
        // Root slot 0 holds a single include, the toolbar_business layout, whose binding is placed
        // in slot 6.
        sIncludes.setIncludes(0, new String[]{"toolbar_business"}, new int[]{6}, new int[]{R.layout.toolbar_business});
        sViewsWithIds = new SparseIntArray();
        ActivityBusinessListBinding.sViewsWithIds.put(com.melterel.partner.R.id.categories_list, 7);
        ActivityBusinessListBinding.sViewsWithIds.put(R.id.businesses_list, 8);
        ActivityBusinessListBinding.sViewsWithIds.put(com.melterel.partner.R.id.messagesContainer, 9);
        ActivityBusinessListBinding.sViewsWithIds.put(R.id.tButton, 10);
        ActivityBusinessListBinding.sViewsWithIds.put(R.id.tClose, 11);
        ActivityBusinessListBinding.sViewsWithIds.put(com.melterel.partner.R.id.tabs, 12);
    }
}
