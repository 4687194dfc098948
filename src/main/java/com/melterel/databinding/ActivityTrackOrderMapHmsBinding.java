/*
 * Binds the map layout to the included transparent toolbar, which is the only view it exposes; the
 * map view gets no field here. The root takes slot 0 and the toolbar's binding takes slot 1.
 * Invalidation, pending checks and the lifecycle owner are forwarded to the toolbar's binding, and
 * executeBindings runs the toolbar's pass inside its own. It matches
 * ActivityTrackOrderMapGmsBinding except for the layout it inflates and the tag that bind expects.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melterel.R;

/**
 * The Huawei map of a dispatched order under the transparent toolbar. The map is the
 * R.id.map fragment.
 */
public class ActivityTrackOrderMapHmsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No view is found by id, because the toolbar comes through sIncludes and the map has no
     * field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Two slots: 0 is the root FrameLayout and 1 is the toolbar's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The layout included under the root (view 0) is toolbar_transparent, and its binding goes
        // into slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{1}, new int[]{R.layout.toolbar_transparent});
    }

    public ActivityTrackOrderMapHmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one local field observer, which is used for the toolbar.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.included = (ToolbarTransparentBinding) bindings[1];
        // Registering the toolbar as a contained binding links it to this binding, so rebinds and
        // the lifecycle owner reach it.
        setContainedBinding(this.included);
        this.mboundView0 = (FrameLayout) bindings[0];
        // bind has already matched the root's layout tag, so it is cleared before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-refresh bit. The toolbar keeps its own flags, so it is
            // invalidated separately.
            this.mDirtyFlags = 2;
        }
        this.included.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either binding has work left, so a caller waiting on this sees the toolbar
        // bound too.
        return this.included.hasPendingBindings();
    }

    /**
     * The layout has no variables, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar takes the same owner so its lifecycle-aware data follows this screen.
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar; only a change of the whole binding (0) counts.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Bit 1 records the toolbar change, and returning true requests a rebind.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The toolbar is bound in the same pass, after this binding's flags are cleared.
        executeBindingsOn(this.included);
    }

    @NonNull
    public static ActivityTrackOrderMapHmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrackOrderMapHmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one call, attaching only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_track_order_map_hms, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTrackOrderMapHmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrackOrderMapHmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters from XML are not applied.
        return bind(inflater.inflate(R.layout.activity_track_order_map_hms, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTrackOrderMapHmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrackOrderMapHmsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_track_order_map_hms carries this tag; any other view throws.
        if ("layout/activity_track_order_map_hms_0".equals(view.getTag())) {
            // Constructed only after the tag check confirms the view came from this layout.
            return new ActivityTrackOrderMapHmsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
