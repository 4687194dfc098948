/*
 * Holds the ads layout's views for the activity. The slider and the home button are found by id
 * and exposed as fields, and the binding sets no values of its own. The dirty flag only tracks
 * whether a pass is pending: invalidateAll sets it and executeBindings clears it.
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

import com.daimajia.slider.library.SliderLayout;
import com.melterel.R;
import com.melterel.ui.MelterelButton;

/**
 * The ads slider with a button back home.
 */
public class ActivityAdsBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SliderLayout slider;
    @NonNull
    public final MelterelButton home;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // The slider sits at slot 1 and the home button at slot 2; both are found by their ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slider, 1);
        sViewsWithIds.put(R.id.home, 2);
    }

    public ActivityAdsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root 0, slider 1, home 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.slider = (SliderLayout) bindings[1];
        this.home = (MelterelButton) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root's binding tag is cleared; the views found by id are left as they are.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pass pending, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no child bindings to ask.
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a callback never causes a rebind.
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates activity_ads through DataBindingUtil and attaches it to root when asked.
        return DataBindingUtil.inflate(inflater, R.layout.activity_ads, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller adds the root view itself.
        return bind(inflater.inflate(R.layout.activity_ads, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAdsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAdsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_ads carries this tag; any other view throws.
        if ("layout/activity_ads_0".equals(view.getTag())) {
            return new ActivityAdsBinding(bindingComponent, view);
        }
        // The message includes the tag that was found, which is null for a view with no tag.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
