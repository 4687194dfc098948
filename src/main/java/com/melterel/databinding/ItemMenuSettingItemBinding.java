/*
 * Shows one RestDish from the item_menu_setting_item layout as a card with the dish name and a
 * switch for its enabled state. setDish and setVariable store the dish, set dirty bit 1 and
 * request a rebind; invalidateAll sets bit 2. executeBindings reads and clears the flags under the
 * lock and, when either bit is set, writes the name and the checked state. The switch is a public
 * field, but this code only pushes state into it and reads nothing back.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.Networking.Models.RestDish;
import com.melterel.R;

/**
 * Binds a RestDish's name and enabled state to a card with a switch. Dirty bits: 1 is dish, 2 is a
 * full refresh.
 */
public class ItemMenuSettingItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the card, name and switch are all found by binding tags, at slots 0, 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Switch enabledSwitch;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private RestDish mDish;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemMenuSettingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the card at 0, the name at 1, the switch at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.enabledSwitch = (Switch) bindings[2];
        this.enabledSwitch.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the mask 3 even with no dish set, so the first rebind sets the switch
            // off and the name blank.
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
        // 28 is the binding id of "dish".
        if (28 != variableId) {
            return false;
        }
        // Any object that is not a RestDish throws ClassCastException here; null is stored as is.
        setDish((RestDish) variable);
        return true;
    }

    public void setDish(@Nullable RestDish dish) {
        // The field is written outside the lock; only the flag change is synchronized.
        this.mDish = dish;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Same id 28 as in setVariable; observers hear of the change before the rebind is
        // requested.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public RestDish getDish() {
        return this.mDish;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taken and cleared together, so a setDish during the writes below leaves a new bit
            // and a new rebind.
            this.mDirtyFlags = 0;
        }
        RestDish dish = this.mDish;
        // Example: flags 1 after setDish, 2 after invalidateAll, 3 after both, all nonzero under
        // mask 3; CompoundButtonBindingAdapter only changes the switch when its state differs, so
        // an unchanged dish fires no checked-change listener.
        if ((dirtyFlags & 3) != 0) {
            // A null dish leaves the switch off and the name blank.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, dish != null && dish.getEnabled());
            // TextViewBindingAdapter.setText skips the write when the name is unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, dish != null ? dish.getName() : null);
        }
    }

    @NonNull
    public static ItemMenuSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_menu_setting_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMenuSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_menu_setting_item, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMenuSettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_menu_setting_item carries this tag; any other view throws.
        if ("layout/item_menu_setting_item_0".equals(view.getTag())) {
            return new ItemMenuSettingItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 given to super registers no observed fields, so this never requests a rebind.
        return false;
    }
}
