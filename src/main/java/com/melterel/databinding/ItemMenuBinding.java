/*
 * Binds a NewMenuCategory onto a ConstraintLayout row that shows its image and name. setMenu
 * stores the category, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings clears the flags and, when either bit is set, writes the name text and passes
 * the image URL to DataBinding.squareImage. The category is not observed, so edits inside a
 * category that is already set appear only after setMenu or invalidateAll runs again. Instances
 * come from the inflate and bind factories, which require the item_menu layout tag on the root.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.R;
import com.melterel.network.models.NewMenuCategory;
import com.melterel.utilities.DataBinding;

public class ItemMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView menuImage;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private NewMenuCategory mMenu;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction onward.
     */
    private long mDirtyFlags = -1L;

    public ItemMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed objects, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Three slots, each filled from a tagged view, since sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.menuImage = (ImageView) bindings[1];
        this.menuImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit 2 falls inside mask 3, so the next pass writes both views.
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
        // Only id 24 is accepted; other ids return false with no state changed.
        if (24 != variableId) {
            return false;
        }
        setMenu((NewMenuCategory) variable);
        return true;
    }

    public void setMenu(@Nullable NewMenuCategory Menu) {
        this.mMenu = Menu;
        synchronized (this) {
            // Bit 1 is ORed in, so a pending full refresh is kept rather than overwritten.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Nullable
    public NewMenuCategory getMenu() {
        return this.mMenu;
    }

    protected void executeBindings() {
        String imageUrl;
        String menuName;
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock lets a setter that runs during the pass
            // schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewMenuCategory Menu = this.mMenu;
        // A null menu with dirty bits sends null to both views, which clears the name and gives
        // squareImage a null URL.
        if ((dirtyFlags & 3) == 0 || Menu == null) {
            imageUrl = null;
            menuName = null;
        } else {
            imageUrl = Menu.getImage();
            menuName = Menu.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, menuName);
            DataBinding.squareImage(this.menuImage, imageUrl);
        }
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without the item_menu layout tag throws RuntimeException with the found tag in
        // the message.
        if ("layout/item_menu_0".equals(view.getTag())) {
            return new ItemMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No object was registered for observation, so no field change is handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
