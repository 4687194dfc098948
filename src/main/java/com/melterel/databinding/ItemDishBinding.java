/*
 * Binds a NewMenuDish into a ConstraintLayout row with an image, name, description and formatted
 * price. A plain View in the row gets a background color that shows whether the cart holds the
 * dish, with extras ignored. setDish registers the dish as observed object 0, so a change the dish
 * reports with field id 0 also sets dirty bit 1 through onFieldChange and onChangeDish.
 * executeBindings clears mDirtyFlags, and when bit 1 or the full-refresh bit 2 is set, it
 * recomputes every value and writes all views together. The cart state and MelterelConfig.SYRIA
 * are read only during a pass, so the color follows them only when a rebind happens.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.melterel.R;
import com.melterel.network.models.NewMenuDish;
import com.melterel.utilities.Cart;
import com.melterel.utilities.DataBinding;
import com.melterel.utilities.MelterelConfig;

public class ItemDishBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final View ba3bo9a;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private NewMenuDish mDish;
    private long mDirtyFlags = -1L;

    public ItemDishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class that this binding observes one object, the dish registered in
        // setDish.
        super(bindingComponent, root, 1);
        // All six slots come from tagged views, since sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ba3bo9a = (View) bindings[4];
        this.ba3bo9a.setTag(null);
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.price = (TextView) bindings[5];
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit and falls inside mask 3, so the next pass writes every
            // view.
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
        // Only id 28 is accepted; any other id returns false with no state changed.
        if (28 != variableId) {
            return false;
        }
        setDish((NewMenuDish) variable);
        return true;
    }

    public void setDish(@Nullable NewMenuDish Dish) {
        // updateRegistration moves the listener from the previous dish to this one, or drops it
        // for null, so later changes on an old dish no longer dirty this row.
        updateRegistration(0, Dish);
        this.mDish = Dish;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public NewMenuDish getDish() {
        return this.mDish;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDish((NewMenuDish) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDish(NewMenuDish Dish, int fieldId) {
        // Only field id 0 dirties the row. A change reported under any other field id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // Starts as null so the description is cleared when the dish branch leaves it unset.
        String descriptionText = null;
        String imageUrl;
        String dishName;
        String priceText;
        boolean cartHasDish;
        int descriptionVisibility;
        int accentColor;
        int backgroundColor;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewMenuDish Dish = this.mDish;
        if ((dirtyFlags & 3) != 0) {
            String dishPrice;
            String currency;
            // A null dish leaves every string null, yet the cart check and price formatting below
            // still run.
            if (Dish != null) {
                dishPrice = Dish.getDishPrice();
                descriptionText = Dish.getDescription();
                currency = Dish.getCurrency();
                imageUrl = Dish.getImage();
                dishName = Dish.getName();
            } else {
                dishPrice = null;
                currency = null;
                imageUrl = null;
                dishName = null;
            }
            // The dish is passed even when null. The result alone chooses between the accent and
            // divider backgrounds further down.
            cartHasDish = Cart.hasDishIgnoreExtras(Dish);
            if ((dirtyFlags & 3) != 0) {
                if (cartHasDish) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            boolean descriptionEmpty;
            // Only an empty string hides the description. Null leaves it VISIBLE with empty
            // text.
            if (descriptionText != null) {
                descriptionEmpty = descriptionText.isEmpty();
            } else {
                descriptionEmpty = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (descriptionEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // The price_iqd resource is the format string, and it receives the price and the
            // currency as its two arguments in that order.
            String priceFormat = this.price.getResources().getString(R.string.price_iqd);
            priceText = String.format(priceFormat, new Object[]{dishPrice, currency});
            descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
        } else {
            priceText = null;
            imageUrl = null;
            dishName = null;
            cartHasDish = false;
            descriptionVisibility = 0;
        }
        // Bit 32 is set above only when the cart holds the dish, so SYRIA and the accent colors
        // are read only in that case; otherwise accentColor stays 0 and goes unused.
        if ((32 & dirtyFlags) != 0) {
            // safeUnbox turns a null SYRIA into false, which selects colorAccent.
            boolean isSyria = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);
            if ((dirtyFlags & 32) != 0) {
                if (isSyria) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (isSyria) {
                accentColor = getColorFromResource(this.ba3bo9a, R.color.colorAccentSyria);
            } else {
                accentColor = getColorFromResource(this.ba3bo9a, R.color.colorAccent);
            }
        } else {
            accentColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // For example, a dish in the cart with SYRIA true gets colorAccentSyria, while a dish
            // not in the cart gets the divider color whatever SYRIA is.
            if (cartHasDish) {
                backgroundColor = accentColor;
            } else {
                backgroundColor = getColorFromResource(this.ba3bo9a, R.color.divider);
            }
        } else {
            backgroundColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // The color int is wrapped in a drawable because the background adapter takes a
            // Drawable.
            ViewBindingAdapter.setBackground(this.ba3bo9a, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.description, descriptionText);
            this.description.setVisibility(descriptionVisibility);
            // DataBinding.squareImage receives the dish image URL, or null when there is no dish.
            DataBinding.squareImage(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.name, dishName);
            TextViewBindingAdapter.setText(this.price, priceText);
        }
    }

    @NonNull
    public static ItemDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_dish, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_dish, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_dish layout tag; otherwise a RuntimeException names the tag
        // that was found.
        if ("layout/item_dish_0".equals(view.getTag())) {
            return new ItemDishBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
