/*
 * Binds the code-entry screen: a text field holding a code, an activate button enabled only for a
 * four-character code, and three images plus a view that a static config flag can hide. Text typed
 * into the field flows back through an inverse listener into setCode, which marks bit 0x1 and
 * requests a rebind. executeBindings then recomputes the button state and writes the field. Bit
 * 0x2, set by invalidateAll, also applies the visibility and installs the text watcher, so those
 * two steps run only on a full pass.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.MelterelConfig;

public class ActivityCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MelterelButton activate;
    /**
     * Bits: 0x1 means the code changed and 0x2 means a full refresh requested by invalidateAll.
     */
    private long mDirtyFlags;
    @Nullable
    private String mCode;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final View mboundView6;
    /**
     * Two-way link from the field back to mCode: each text change copies the field's current
     * string into setCode.
     */
    private InverseBindingListener phoneandroidTextAttrChanged;
    @NonNull
    public final TextInputEditText phone;
    @NonNull
    public final TextView text;

    public ActivityCodeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.phoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The string goes through setCode, so the usual dirty bit, property notice and
                // rebind follow each keystroke.
                final String textString = TextViewBindingAdapter.getTextString(ActivityCodeBinding.this.phone);
                final String code = ActivityCodeBinding.this.mCode;
                final ActivityCodeBinding binding = ActivityCodeBinding.this;
                if (binding != null) {
                    binding.setCode(textString);
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Slot 0 is the root, 1 the code field, 2 the button, 3 to 6 the images and plain view
        // whose visibility is bound, and 7 the text view found by id.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ActivityCodeBinding.sIncludes, ActivityCodeBinding.sViewsWithIds);
        this.activate = (MelterelButton) mapBindings[2];
        this.activate.setTag(null);
        this.mboundView0 = (FrameLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) mapBindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) mapBindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) mapBindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) mapBindings[6];
        this.mboundView6.setTag(null);
        this.phone = (TextInputEditText) mapBindings[1];
        this.phone.setTag(null);
        this.text = (TextView) mapBindings[7];
        this.setRootTag(root);
        // Starts with a full refresh so that button state, visibility and watcher are all set on
        // the first pass.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCodeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root must carry this layout's tag; any other view, or one with no tag, throws below.
        if ("layout/activity_code_0".equals(view.getTag())) {
            return new ActivityCodeBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attaches nothing; the caller places the returned root.
        return bind(layoutInflater.inflate(R.layout.activity_code, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_code, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Nullable
    public String getCode() {
        return this.mCode;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, but executeBindings tests 0x3 for the code, so a full pass also
            // rewrites the field and button.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor registers no observed fields (count 0), so nothing can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen in one locked step, so a setter running during the pass leaves
            // its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String code = this.mCode;
        boolean activateEnabled = false;
        // Runs for a code change or a full pass. A null code counts as length 0. For example,
        // "123" gives 3 and disables the button, "1234" gives 4 and enables it, and "12345"
        // disables it again.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            int length;
            if (code != null) {
                length = code.length();
            } else {
                length = 0;
            }
            activateEnabled = (length == 4);
        }
        // Visibility is worked out only on a full pass, so the config flag is read once per
        // invalidateAll, and a later change to it shows only after the next one.
        final long fullRebind = dirtyFlags & 0x2L;
        // Starts at 0, which is View.VISIBLE.
        int visibility = 0;
        if (fullRebind != 0x0L) {
            // safeUnbox gives false for a null flag, so a null config leaves the views visible.
            final boolean safeUnbox = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);
            if (fullRebind != 0x0L) {
                if (safeUnbox) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // GONE hides the three images and the view. Otherwise they stay VISIBLE.
            if (safeUnbox) {
                visibility = View.GONE;
            }
        }
        // Button state and field text are written together whenever the code bit or the full bit
        // is set. Writing the field after the listener's setCode does not loop, because
        // TextViewBindingAdapter.setText returns without touching the view when the contents are
        // unchanged.
        if ((0x3L & dirtyFlags) != 0x0L) {
            this.activate.setEnabled(activateEnabled);
            TextViewBindingAdapter.setText(this.phone, code);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.mboundView3.setVisibility(visibility);
            this.mboundView4.setVisibility(visibility);
            this.mboundView5.setVisibility(visibility);
            this.mboundView6.setVisibility(visibility);
            // The watcher carrying the inverse listener is attached only on a full pass, not after
            // every code change.
            TextViewBindingAdapter.setTextWatcher(this.phone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.phoneandroidTextAttrChanged);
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

    public void setCode(@Nullable final String code) {
        this.mCode = code;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 2 is the id that setVariable maps to code.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; any other returns false, and a non-String value fails the cast.
        if (2 == variableId) {
            this.setCode((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // No included layouts; only the text view is reached by id, in slot 7.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.text, 7);
    }
}
