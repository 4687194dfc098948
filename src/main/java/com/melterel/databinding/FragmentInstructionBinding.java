/*
 * Binds an InstructionFragment.Data to the two text views of the fragment_instruction layout and
 * exposes its LottieAnimationView, which this code never touches. setData or setVariable stores
 * the object, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2 instead.
 * executeBindings then takes and clears the flags under the lock and writes the texts only when a
 * bit is set and data is present. The static inflate and bind methods are the only way to get an
 * instance.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melterel.R;
import com.melterel.fragments.InstructionFragment;

/**
 * One how-to-order page: the title and comment string ids of InstructionFragment.Data, and the
 * animation view the fragment plays. Dirty bits: 1 is data, 2 is a full refresh.
 */
public class FragmentInstructionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the animation has an id mapping, to slot 3; the root and both texts are found by their
     * binding tags at slots 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private InstructionFragment.Data mData;
    /**
     * All bits at first; the constructor's invalidateAll overwrites this with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation, 3);
    }

    public FragmentInstructionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, texts at 1 and 2, animation at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The animation was found by id, so unlike the tagged views below its tag is not cleared.
        this.animation = (LottieAnimationView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending data bit is dropped, but 2 alone still passes
            // the mask 3 in executeBindings and rewrites the texts.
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
        // 3 is the binding id of "data".
        if (3 != variableId) {
            return false;
        }
        // An object of another type throws ClassCastException here; null is accepted and stored.
        setData((InstructionFragment.Data) variable);
        return true;
    }

    public void setData(@Nullable InstructionFragment.Data data) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mData = data;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that property 3 changed, before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public InstructionFragment.Data getData() {
        return this.mData;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setData during the view updates
            // leaves a fresh bit and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mData is read once, so the null check and both text writes use the same object.
        InstructionFragment.Data data = this.mData;
        // Title and comment are string resource ids; with no data there is nothing to show.
        if ((dirtyFlags & 3) != 0 && data != null) {
            // Example: flags are 1 after setData, 2 after invalidateAll and 3 after both, each
            // nonzero under mask 3; with null data neither call runs and the views keep their
            // earlier text.
            this.mboundView1.setText(data.getTitle());
            this.mboundView2.setText(data.getComment());
        }
    }

    @NonNull
    public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_instruction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_instruction, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentInstructionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInstructionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from fragment_instruction carries this tag; any other view throws.
        if ("layout/fragment_instruction_0".equals(view.getTag())) {
            return new FragmentInstructionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
