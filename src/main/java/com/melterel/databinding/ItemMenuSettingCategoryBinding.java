/*
 * Binds a RestCategory onto a CardView that shows the category name in a TextView and its
 * getEnabled value in a Switch. setCategory stores the category, sets dirty bit 1 and requests a
 * rebind, invalidateAll sets bit 2, and executeBindings clears the flags under the lock before
 * writing. Data flows one way: this class sets the switch from the model but attaches no listener
 * that writes a toggle back to the category. The category is not observed, so its later edits show
 * only after setCategory or invalidateAll.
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

import com.melterel.Networking.Models.RestCategory;
import com.melterel.R;

public class ItemMenuSettingCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private RestCategory mCategory;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Switch enabledSwitch;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemMenuSettingCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 registers no observed objects, matching the onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        // Three slots, each taken from a tagged view.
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
            // Bit 2 forces both the switch and the name to be rewritten on the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 33 is accepted; any other id returns false without changing state.
        if (33 != variableId) {
            return false;
        }
        setCategory((RestCategory) variable);
        return true;
    }

    public void setCategory(@Nullable RestCategory Category) {
        this.mCategory = Category;
        synchronized (this) {
            // Bit 1 is ORed in so that a pending full refresh survives.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public RestCategory getCategory() {
        return this.mCategory;
    }

    protected void executeBindings() {
        String categoryName;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs mid-pass
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // enabled starts false, so a null category unchecks the switch and clears the name instead
        // of keeping earlier values.
        boolean enabled = false;
        RestCategory Category = this.mCategory;
        if ((dirtyFlags & 3) == 0 || Category == null) {
            categoryName = null;
        } else {
            enabled = Category.getEnabled();
            categoryName = Category.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so rebinding an unchanged value fires no check-change listener.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, enabled);
            TextViewBindingAdapter.setText(this.mboundView1, categoryName);
        }
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_menu_setting_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_menu_setting_category, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuSettingCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with the item_menu_setting_category layout tag is accepted; anything
        // else throws RuntimeException naming the tag.
        if ("layout/item_menu_setting_category_0".equals(view.getTag())) {
            return new ItemMenuSettingCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Nothing is observed, so every field change is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
