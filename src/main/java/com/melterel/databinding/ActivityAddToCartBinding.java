/*
 * Keeps the add-to-cart views in step with one NewMenuDish. setDish registers the dish for change
 * callbacks, onFieldChange turns each callback into a dirty bit, and executeBindings redraws only
 * the views those bits cover. The -/+ views change the dish directly, and the dish's own
 * notifications bring the new quantity and total back through onFieldChange. The included toolbar
 * binding is a child: invalidation, pending checks, the lifecycle owner and every bind pass are
 * passed on to it.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.melterel.R;
import com.melterel.network.models.NewMenuDish;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;

/**
 * Binds the add-to-cart screen to a NewMenuDish it observes: image, name, description, options
 * list, quantity with its -/+ controls, and total. Dirty bits: 0x1 is the included toolbar, 0x2 the
 * dish as a whole, 0x4 its quantity (id 22), 0x8 its total (id 7), 0x10 a full refresh.
 */
public class ActivityAddToCartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Public, so the activity can reach the views it handles itself.
     */
    @NonNull
    public final MelterelButton addToCart;
    @NonNull
    public final ImageView fullscreenButton;
    @NonNull
    public final ImageView image;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final RecyclerView options;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Registered as local field 1, so its change callbacks reach onFieldChange.
     */
    @Nullable
    private NewMenuDish mDish;
    private long mDirtyFlags = -1L;

    static {
        // Twelve binding slots; slot 9 under root 0 is filled by the included toolbar_transparent
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{9}, new int[]{R.layout.toolbar_transparent});
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than by tag, at slots 10 and 11; this binding gives
        // them no listeners and no values.
        sViewsWithIds.put(R.id.fullscreenButton, 10);
        sViewsWithIds.put(R.id.addToCart, 11);
    }

    public ActivityAddToCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Local field 0 is the included toolbar, 1 the observed dish.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addToCart = (MelterelButton) bindings[11];
        this.fullscreenButton = (ImageView) bindings[10];
        this.image = (ImageView) bindings[1];
        // Views found by tag have that tag cleared once they are mapped.
        this.image.setTag(null);
        this.included = (ToolbarTransparentBinding) bindings[9];
        // Registers the toolbar as a child binding, so it takes part in this binding's passes.
        setContainedBinding(this.included);
        this.options = (RecyclerView) bindings[4];
        this.options.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // The activity never wires the -/+ controls: they change the bound dish, whose
        // notifications redraw the quantity and total. The quantity stops at 0 (0 removes the dish).
        this.mboundView5.setOnClickListener(v -> {
            NewMenuDish dish = this.mDish;
            // For example, with quantity 1 a tap takes it to 0; at 0, further taps are ignored.
            if (dish != null && dish.get_quantity() > 0) {
                dish.decrement();
            }
        });
        this.mboundView7.setOnClickListener(v -> {
            if (this.mDish != null) {
                // No upper limit is checked here.
                this.mDish.increment();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone stands for everything, because each group in executeBindings has this bit
            // in its mask.
            this.mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so its first bind comes with this one.
        this.included.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        return this.included.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 28 is the binding id of "dish".
        if (28 != variableId) {
            return false;
        }
        // A value that is not a NewMenuDish throws ClassCastException here.
        setDish((NewMenuDish) variable);
        return true;
    }

    public void setDish(@Nullable NewMenuDish dish) {
        // Moves the change listener from any previous dish to this one before storing it; null
        // only removes the listener.
        updateRegistration(1, dish);
        this.mDish = dish;
        synchronized (this) {
            // 0x2 redraws every view driven by the dish, not just one group.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public NewMenuDish getDish() {
        return this.mDish;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so its bindings follow the same lifecycle.
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // fieldId 0 means the whole object changed. Returning true asks for a rebind; any other
        // property of the dish is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            flag = 0x1L;
        } else if (localFieldId == 1 && fieldId == 0) {
            flag = 0x2L;
        } else if (localFieldId == 1 && fieldId == 22) {
            flag = 0x4L;
        } else if (localFieldId == 1 && fieldId == 7) {
            flag = 0x8L;
        } else {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= flag;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Read and cleared under the lock; bits set during the pass schedule another pass.
            this.mDirtyFlags = 0;
        }
        NewMenuDish dish = this.mDish;
        // With no dish, none of the dish views change.
        if (dish != null) {
            // 0x12 is the dish bit 0x2 or the full bit 0x10. The image, name, description and
            // visibility redraw only then, not on a quantity or total change alone.
            if ((dirtyFlags & 0x12L) != 0) {
                DataBinding.squareImage(this.image, dish.getImage());
                TextViewBindingAdapter.setText(this.mboundView2, dish.getName());
                TextViewBindingAdapter.setText(this.mboundView3, dish.getDescription());
                this.mboundView3.setVisibility(dish.shouldShowDescription() ? View.VISIBLE : View.GONE);
                this.options.setVisibility(dish.shouldShowOptions() ? View.VISIBLE : View.GONE);
            }
            // 0x16 adds the quantity bit 0x4, so a quantity change alone redraws just this text,
            // for example from "2" to "3".
            if ((dirtyFlags & 0x16L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView6, String.valueOf(dish.get_quantity()));
            }
            // 0x1A adds the total bit 0x8 to the dish and full bits.
            if ((dirtyFlags & 0x1AL) != 0) {
                // For example, quantity 2 of a 13 IQD dish shows "26 IQD".
                TextViewBindingAdapter.setText(this.mboundView8, String.format(this.mboundView8.getResources().getString(R.string.price_iqd), new Object[]{String.valueOf(dish.getTotal()), dish.getCurrency()}));
            }
        }
        // Runs the toolbar's own pending bindings even when there is no dish.
        executeBindingsOn(this.included);
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_to_cart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddToCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_add_to_cart, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddToCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddToCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_add_to_cart carries this tag; any other view throws.
        if ("layout/activity_add_to_cart_0".equals(view.getTag())) {
            return new ActivityAddToCartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
