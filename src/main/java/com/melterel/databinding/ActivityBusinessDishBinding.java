/*
 * Binds a dish screen, showing a header image from a NewMenuCategory and the business name and
 * delivery text from a Business. It also exposes an included transparent toolbar, a search field,
 * a dishes list and an order button, which no expression here writes to. Each setter stores its
 * value, ORs a bit into mDirtyFlags under the object lock, and requests a rebind. executeBindings
 * takes and clears the bits, updates the image for the category or full-rebind bits and the texts
 * for the business or full-rebind bits, and then runs the toolbar binding. The static inflate and
 * bind helpers check the layout tag before constructing.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.melterel.network.models.NewMenuCategory;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

public class ActivityBusinessDishBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView dishesList;
    @NonNull
    public final ImageView headerImage;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infCard;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Business mBusiness;
    @Nullable
    private NewMenuCategory mCategory;
    @NonNull
    public final EditText search;
    @NonNull
    public final MelterelButton showOrder;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(9)).setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{4}, new int[]{R.layout.toolbar_transparent});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 8 hold views that have ids but no expressions, after the toolbar at slot 4.
        sViewsWithIds.put(com.melterel.partner.R.id.search, 5);
        sViewsWithIds.put(com.melterel.partner.R.id.dishesList, 6);
        sViewsWithIds.put(com.melterel.partner.R.id.showOrder, 7);
        sViewsWithIds.put(R.id.inf_card, 8);
    }

    public ActivityBusinessDishBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The casts below depend on these positions: 0 is the root, 1 the header image, 2 and 3
        // the text views, 4 the toolbar binding, and 5 to 8 the id-only views.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityBusinessDishBinding.sIncludes, ActivityBusinessDishBinding.sViewsWithIds);
        this.dishesList = (RecyclerView) mapBindings[6];
        this.headerImage = (ImageView) mapBindings[1];
        this.headerImage.setTag(null);
        this.included = (ToolbarTransparentBinding) mapBindings[4];
        this.setContainedBinding(this.included);
        this.infCard = (CardView) mapBindings[8];
        (this.mboundView0 = (ConstraintLayout) mapBindings[0]).setTag(null);
        (this.mboundView2 = (TextView) mapBindings[2]).setTag(null);
        (this.mboundView3 = (TextView) mapBindings[3]).setTag(null);
        this.search = (EditText) mapBindings[5];
        // The order button is only mapped here. Its tag is not cleared and nothing in
        // executeBindings touches it.
        this.showOrder = (MelterelButton) mapBindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, the full-rebind bit, which passes both masks in executeBindings.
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
        if (this.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 33 goes to setCategory and id 21 goes to setBusiness. Any other id returns
        // false.
        if (33 == variableId) {
            this.setCategory((NewMenuCategory) variable);
        } else {
            if (21 != variableId) {
                variableSet = false;
            } else {
                this.setBusiness((Business) variable);
            }
        }
        return variableSet;
    }

    public void setCategory(@Nullable final NewMenuCategory category) {
        this.mCategory = category;
        synchronized (this) {
            // In this class, bit 0x2 means the category, and business uses 0x4. The bit assignment
            // differs from ActivityBusinessBinding, where 0x2 is business.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public NewMenuCategory getCategory() {
        return this.mCategory;
    }

    public void setBusiness(@Nullable final Business business) {
        this.mBusiness = business;
        synchronized (this) {
            // Sets bit 0x4, which executeBindings tests through mask 0xC for the name and delivery
            // text.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return this.mBusiness;
    }

    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                // localFieldId 0 is the toolbar slot reserved by the constructor.
                return this.onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeIncluded(final ToolbarTransparentBinding toolbarTransparentBinding, final int fieldId) {
        // Only fieldId 0 from the toolbar marks bit 0x1. Returning true reports the change as
        // handled.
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
        String image = null;
        String name = null;
        String deliveryText = null;
        int minDelivery = 0;
        int maxDelivery = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps bits set by a concurrent setter
            // for the following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final NewMenuCategory category = this.mCategory;
        final Business business = this.mBusiness;
        // 0x2: category changed, 0x4: business changed, 0x8: full rebind
        if ((dirtyFlags & 0xAL) != 0x0L) {
            // A null category leaves image null, and that null is still handed to bannerImage.
            if (category != null) {
                image = category.getImage();
            }
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            // A null business leaves the name null and formats the delivery text with 0 and 0.
            if (business != null) {
                minDelivery = business.getMinDelivery();
                maxDelivery = business.getMaxDelivery();
                name = business.getName();
            }
            // Example: with minDelivery 15 and maxDelivery 30, those integers fill the two
            // placeholders of the delivery_will_take string resource.
            deliveryText = String.format(this.mboundView3.getResources().getString(R.string.delivery_will_take), new Object[]{minDelivery, maxDelivery});
        }
        // Example: after only setCategory, the flags are 0x2. 0x2 & 0xA is nonzero, so the image
        // updates, while 0x2 & 0xC is 0, so the texts stay as they are.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            DataBinding.bannerImage(this.headerImage, image);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.mboundView3, deliveryText);
        }
        // The toolbar binding runs on every pass, independent of this binding's flags.
        ViewDataBinding.executeBindingsOn(this.included);
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_business_dish, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessDishBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent and then routes through bind, so the tag check applies.
        return bind(layoutInflater.inflate(R.layout.activity_business_dish, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBusinessDishBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBusinessDishBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A root view whose tag is null or from another layout makes bind throw.
        if (!"layout/activity_business_dish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessDishBinding(dataBindingComponent, view);
    }
}
