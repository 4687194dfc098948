/*
 * Binds the splash layout, which has no variables, by finding its LottieAnimationView by id and
 * exposing it as talabatyLogo. Apart from the one pending flag that the first executeBindings
 * clears, it does nothing at runtime. Playing the animation is done through the field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melterel.R;

/**
 * The splash screen: the logo animation, which the activity plays once.
 */
public class ActivitySplashScreenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the animation view needs an id entry; the root is always slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LottieAnimationView talabatyLogo;
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The animation view takes slot 1, after the root FrameLayout in slot 0.
        sViewsWithIds.put(R.id.talabatyLogo, 1);
    }

    public ActivitySplashScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the animation view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The cast requires the layout to declare talabatyLogo as a LottieAnimationView; any other
        // type throws ClassCastException.
        this.talabatyLogo = (LottieAnimationView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // bind has already checked the root's layout tag, so it is cleared before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for the single pending pass.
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
        // No included bindings exist, so the answer rests on this binding's flag alone.
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, so the value passed in has no effect.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        // Nothing of its own is bound; clearing the flags ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds together, attaching only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_splash_screen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's XML layout parameters are ignored until the view is
        // attached.
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_splash_screen carries this tag; any other view throws.
        if ("layout/activity_splash_screen_0".equals(view.getTag())) {
            // Creates the binding only after the tag check has passed.
            return new ActivitySplashScreenBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
