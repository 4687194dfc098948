/*
 * Binds a Location and a nullable Boolean onto a LinearLayout row that holds a name TextView, an
 * ImageView and a TextView exposed as emoji. Each setter stores its value, ORs a bit into
 * mDirtyFlags and asks the base class for a rebind. executeBindings later takes and clears those
 * bits under the same lock, then writes only the views whose inputs changed. Bit 1 marks the
 * location, bit 2 the Boolean and bit 4 a full refresh, which the constructor's invalidateAll sets
 * so the first pass writes every bound view. Instances come from the static inflate and bind
 * factories, which check the root view's tag.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.Networking.Models.Location;
import com.melterel.R;

public class ItemCountryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView emoji;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @Nullable
    private Location mCountry;
    @Nullable
    private Boolean mSelected;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true until the
     * constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public ItemCountryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 4 slots: slots 0 to 2 come from the views tagged in the layout, and
        // slot 3 comes from the id listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emoji = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 4 is the full-refresh bit. Masks 5 and 6 in
            // executeBindings both include it, so the next pass rewrites the name and the image
            // visibility.
            this.mDirtyFlags = 4;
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
        boolean variableSet = true;
        // Id 1 routes to setCountry and id 14 to setSelected. Any other id returns false with no
        // state touched, and a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setCountry((Location) variable);
        } else if (14 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCountry(@Nullable Location Country) {
        this.mCountry = Country;
        synchronized (this) {
            // The bit is ORed in so that a pending selected change from the same frame is kept.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public Location getCountry() {
        return this.mCountry;
    }

    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public Boolean getSelected() {
        return this.mSelected;
    }

    protected void executeBindings() {
        String countryName;
        int selectedViewVISIBLEViewGONE;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Location country = this.mCountry;
        Boolean selected = this.mSelected;
        // Mask 5 is the location bit or the full-refresh bit. For example, flags of 2 (only
        // selected changed) skip the name, and a null location yields a null name that clears the
        // text.
        if (!((dirtyFlags & 5) == 0 || country == null)) {
            countryName = country.getName();
        } else {
            countryName = null;
        }
        long selectedDirty = 6 & dirtyFlags;
        if (selectedDirty != 0) {
            // A null selected unboxes to false, so the image is GONE. Only true shows it.
            boolean selectedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0) {
                if (selectedJavaLangBooleanFalse) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            selectedViewVISIBLEViewGONE = selectedJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
        } else {
            // This 0 is never applied, because the visibility write below is guarded by the same
            // mask 6.
            selectedViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, countryName);
        }
        if ((dirtyFlags & 6) != 0) {
            this.mboundView2.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_country, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_country, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the item_country layout tag; any other tag, including null, throws
        // RuntimeException with the tag in the message.
        if ("layout/item_country_0".equals(view.getTag())) {
            return new ItemCountryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The super constructor was told 0 observed objects, so no field change can arrive here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // The emoji view is found by its id in slot 3 rather than by a tag, and executeBindings
        // never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emoji, 3);
    }
}
