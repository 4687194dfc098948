/*
 * Binds a business detail layout, writing a Business and an eligible flag into the header image,
 * two text views and the order button. The constructor maps every view into fixed array slots and
 * registers the nested transparent-toolbar binding. Each setter stores its value, ORs a bit into
 * mDirtyFlags under the object lock, and requests a rebind. executeBindings then takes and clears
 * those bits in one step, refreshes only the views whose bits are set, and always runs the toolbar
 * binding. The static inflate and bind helpers build instances, and bind rejects a root view whose
 * tag does not match this layout.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

public class ActivityBusinessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bitmask, read and written only inside synchronized(this). Setters and
     * onChangeIncluded OR bits into it, and executeBindings reads and clears it in one locked
     * step. Bit 0x1 marks a change reported by the included toolbar.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView headerImage;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infCard;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private Business mBusiness;
    @NonNull
    public final FrameLayout menuList;
    @NonNull
    public final LinearLayout messagesContainer;
    @NonNull
    public final MelterelButton showOrder;

    @Nullable
    private Boolean mEligible;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{5}, new int[]{R.layout.toolbar_transparent});
        // Views with ids but no binding expressions get slots 6 to 8, after the included toolbar
        // at slot 5, so mapBindings can fill all nine slots of one array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list, 6);
        sViewsWithIds.put(R.id.inf_card, 7);
        sViewsWithIds.put(com.melterel.partner.R.id.messagesContainer, 8);
    }

    public ActivityBusinessBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The final argument reserves one local observer slot, which onFieldChange sees as
        // localFieldId 0 for the included toolbar.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The casts below depend on these slot positions: 0 is the root, 1 the header image, 2 the
        // order button, 3 and 4 the text views, and 5 the toolbar binding.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityBusinessBinding.sIncludes, ActivityBusinessBinding.sViewsWithIds);
        this.headerImage = (ImageView) mapBindings[1];
        this.headerImage.setTag(null);
        this.included = (ToolbarTransparentBinding) mapBindings[5];
        // The toolbar is registered as a contained binding, so it takes part in this binding's
        // rebinds.
        this.setContainedBinding(this.included);
        this.infCard = (CardView) mapBindings[7];
        (this.mboundView0 = (ConstraintLayout) mapBindings[0]).setTag(null);
        (this.mboundView3 = (TextView) mapBindings[3]).setTag(null);
        (this.mboundView4 = (TextView) mapBindings[4]).setTag(null);
        this.menuList = (FrameLayout) mapBindings[6];
        this.messagesContainer = (LinearLayout) mapBindings[8];
        (this.showOrder = (MelterelButton) mapBindings[2]).setTag(null);
        this.setRootTag(root);
        // Setting every flag here means the first binding pass fills every view, even before any
        // variable is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The 0x8 bit alone passes both masks in executeBindings, so
            // every expression is recomputed.
            this.mDirtyFlags = 8L;
        }
        this.included.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the toolbar alone also counts, because executeBindings always runs
        // the toolbar binding.
        if (this.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 21 goes to setBusiness and id 8 goes to setEligible. Any other id returns false,
     * so the caller learns the variable was not accepted. A value of the wrong type for a known id
     * fails at the cast.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            this.setBusiness((Business) variable);
        } else {
            if (8 != variableId) {
                variableSet = false;
            } else {
                this.setEligible((Boolean) variable);
            }
        }
        return variableSet;
    }

    public void setBusiness(@Nullable final Business business) {
        this.mBusiness = business;
        // Only the flag update is locked. The field write, the notify and the rebind request
        // happen outside the lock.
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

    public void setEligible(@Nullable final Boolean eligible) {
        this.mEligible = eligible;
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
        // Forwarding the owner keeps the toolbar observing the same lifecycle as this binding.
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                // localFieldId 0 is the single observer slot that the constructor reserves for the
                // toolbar.
                return this.onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeIncluded(final ToolbarTransparentBinding toolbarTransparentBinding, final int fieldId) {
        // Only fieldId 0 from the toolbar marks this binding dirty. Returning true reports the
        // change as handled.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        String headerUrl = null;
        String name = null;
        String format = null;
        int minDelivery = 0;
        int maxDelivery = 0;
        int visibility = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets bits that stay for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Business business = this.mBusiness;
        final Boolean eligible = this.mEligible;
        // 0x2: business changed, 0x4: eligible changed, 0x8: full rebind
        if ((dirtyFlags & 0xAL) != 0x0L) {
            // With a null business, the name and header url stay null and the delivery text is
            // still formatted, using 0 and 0.
            if (business != null) {
                headerUrl = business.getHeaderUrl();
                minDelivery = business.getMinDelivery();
                maxDelivery = business.getMaxDelivery();
                name = business.getName();
            }
            // Example: with minDelivery 20 and maxDelivery 40, those two integers fill the
            // placeholders of the delivery_will_take string resource.
            format = String.format(this.mboundView4.getResources().getString(R.string.delivery_will_take), new Object[]{minDelivery, maxDelivery});
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            // safeUnbox turns a null eligible into false. Example: setEligible(null) sets flags to
            // 0x4, and 0x4 & 0xC is nonzero, so the button is set to GONE.
            final boolean safeUnbox = ViewDataBinding.safeUnbox(eligible);
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (safeUnbox) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // When eligible is true, visibility keeps its starting value 0, which is View.VISIBLE.
            if (!safeUnbox) {
                visibility = View.GONE;
            }
        }
        // Example: after only setEligible, the flags are 0x4, and 0x4 & 0xA is 0, so the image and
        // both texts are left untouched.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            DataBinding.bannerImage(this.headerImage, headerUrl);
            TextViewBindingAdapter.setText(this.mboundView3, name);
            TextViewBindingAdapter.setText(this.mboundView4, format);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            this.showOrder.setVisibility(visibility);
        }
        // The toolbar binding runs on every pass, whatever this binding's own flags are.
        ViewDataBinding.executeBindingsOn(this.included);
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_business, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent and then passes through bind, so the layout tag check applies
        // here as well.
        return bind(layoutInflater.inflate(R.layout.activity_business, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBusinessBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root view whose tag is null or different makes bind throw instead of mapping views
        // into the wrong slots.
        if (!"layout/activity_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessBinding(dataBindingComponent, view);
    }
}
