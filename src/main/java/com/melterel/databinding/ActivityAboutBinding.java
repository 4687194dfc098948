/*
 * Connects the about layout to an AboutActivity.Data. setData stores it and marks it dirty,
 * executeBindings copies its texts and country visibility into the indexed row views, and each
 * tapped row reads the current Data to run its action. The row array is filled once in the
 * constructor from the views mapBindings finds, and invalidateAll then forces a first full bind.
 * Nothing is observed, so the screen redraws only after setData, setVariable or invalidateAll.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.R;
import com.melterel.activities.AboutActivity;

/**
 * Binds AboutActivity.Data: the phone rows of the stored country (Iraq: slots 1-3, Sudan: 4,
 * Syria: 5-6), email, website and version, and a tap on each row calls its Data action. Dirty
 * bits: 1 is data, 2 is a full refresh.
 */
public class ActivityAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Index 0 stays empty, so a row's index matches its binding slot; the root ScrollView is held
     * separately.
     */
    @NonNull
    private final TextView[] rows = new TextView[12];
    @Nullable
    private AboutActivity.Data mData;
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root and 1 to 11 are the rows.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 1; i < 12; i++) {
            this.rows[i] = (TextView) bindings[i];
            // Clears the binding tag that mapBindings used to find this view.
            this.rows[i].setTag(null);
            // Copied into a final local, so each listener keeps its own row number.
            final int row = i;
            // Rows 1-10 are actions (11 is the version). The Data is read at tap time.
            if (row < 11) {
                this.rows[i].setOnClickListener(v -> onRowClick(row));
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    private void onRowClick(int row) {
        // A tap before setData, or after null is set, does nothing.
        AboutActivity.Data data = this.mData;
        if (data == null) {
            return;
        }
        switch (row) {
            case 1: data.callZain(); break;
            case 2: data.callAsiacell(); break;
            case 3: data.callKorek(); break;
            case 4: data.callSudan(); break;
            case 5: data.callSyria1(); break;
            case 6: data.callSyria2(); break;
            case 7: data.sendEmail(); break;
            case 8: data.openWebsite(); break;
            case 9: data.openPrivacyPolicy(); break;
            case 10: data.openGooglePlay(); break;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which executeBindings treats the same as a data change.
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
        // A value of any other type throws ClassCastException here.
        setData((AboutActivity.Data) variable);
        return true;
    }

    public void setData(@Nullable AboutActivity.Data data) {
        this.mData = data;
        synchronized (this) {
            // OR keeps a full-refresh bit that is already pending.
            this.mDirtyFlags |= 1;
        }
        // Tells listeners of this binding that the data variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public AboutActivity.Data getData() {
        return this.mData;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags under the lock; a change made during the pass sets new
            // bits and schedules another pass.
            this.mDirtyFlags = 0;
        }
        AboutActivity.Data data = this.mData;
        // Mask 3 is the data bit 1 plus the full bit 2. With null data, the rows keep whatever
        // they showed before.
        if ((dirtyFlags & 3) == 0 || data == null) {
            return;
        }
        // Slot 0 is null, so texts[i] goes to rows[i] for rows 1 to 8; rows 9 and 10 get no text
        // here and keep the layout's own.
        String[] texts = {null, data.getZain(), data.getAsiacell(), data.getKorek(), data.getSudanPhone(),
                data.getSyria1Phone(), data.getSyria2Phone(), data.getEmail(), data.getWebsite()};
        for (int i = 1; i < texts.length; i++) {
            TextViewBindingAdapter.setText(this.rows[i], texts[i]);
        }
        // Row 11 gets the version text and has no click action.
        TextViewBindingAdapter.setText(this.rows[11], data.getVersion());
        // Only the stored country's numbers show.
        int iraq = data.isIraq() ? View.VISIBLE : View.GONE;
        int syria = data.isSyria() ? View.VISIBLE : View.GONE;
        this.rows[1].setVisibility(iraq);
        this.rows[2].setVisibility(iraq);
        this.rows[3].setVisibility(iraq);
        // Rows 7 to 11 have no visibility set here, so they show for every country.
        this.rows[4].setVisibility(data.isSudan() ? View.VISIBLE : View.GONE);
        this.rows[5].setVisibility(syria);
        this.rows[6].setVisibility(syria);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding for it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_about, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_about carries this tag; any other view throws.
        if ("layout/activity_about_0".equals(view.getTag())) {
            return new ActivityAboutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }
}
