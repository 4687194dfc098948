/*
 * Binds the complaint screen: one text field kept in two-way sync with the complaint string, and a
 * send button reached by id. Typing calls setComplaint through the inverse listener, which marks
 * bit 0x1 and requests a rebind. executeBindings writes the text back and, on a full pass started
 * by invalidateAll (bit 0x2), attaches the watcher that carries that listener.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.R;
import com.melterel.ui.MelterelButton;

public class ActivityComplaintBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means the complaint changed and 0x2 means a full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private String mComplaint;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Copies the field's text into setComplaint on each change, so user input reaches mComplaint
     * and observers are told about property 30.
     */
    private InverseBindingListener nameandroidTextAttrChanged;
    @NonNull
    public final EditText name;
    @NonNull
    public final MelterelButton send;

    public ActivityComplaintBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.nameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityComplaintBinding.this.name);
                final String complaint = ActivityComplaintBinding.this.mComplaint;
                final ActivityComplaintBinding binding = ActivityComplaintBinding.this;
                if (binding != null) {
                    binding.setComplaint(textString);
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root, 1 the bound text field, and 2 the send button found by id,
        // whose tag is left as it is.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityComplaintBinding.sIncludes, ActivityComplaintBinding.sViewsWithIds);
        this.mboundView0 = (FrameLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.name = (EditText) mapBindings[1];
        this.name.setTag(null);
        this.send = (MelterelButton) mapBindings[2];
        this.setRootTag(root);
        // A full refresh comes first, so the watcher is attached and the field is written from
        // mComplaint, which is still null at this point.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, throws below.
        if ("layout/activity_complaint_0".equals(view.getTag())) {
            return new ActivityComplaintBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attaches nothing; the caller places the returned root.
        return bind(layoutInflater.inflate(R.layout.activity_complaint, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityComplaintBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_complaint, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Nullable
    public String getComplaint() {
        return this.mComplaint;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, but executeBindings tests 0x3 for the text, so a full pass also
            // rewrites the field.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor registers no observed fields (count 0), so nothing reaches here.
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen in one locked step, so a change made during the pass stays
            // queued for the next.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String complaint = this.mComplaint;
        // Text typed by the user comes back equal through setComplaint.
        // TextViewBindingAdapter.setText leaves the view alone when the contents match, so no edit
        // loop forms and the cursor is not reset.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.name, complaint);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // The watcher is attached once per full pass rather than after every complaint change.
            TextViewBindingAdapter.setTextWatcher(this.name, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void setComplaint(@Nullable final String complaint) {
        this.mComplaint = complaint;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 30 is the only id that setVariable accepts, and it maps to the complaint.
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Any other id returns false without changing anything; a non-String value fails the cast.
        if (30 == variableId) {
            this.setComplaint((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // No included layouts; the send button is reached by id in slot 2.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.send, 2);
    }
}
