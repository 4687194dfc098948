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

/**
 * Holds the views of activity_code and its code variable. Bit 0x1 marks code and bit 0x2 marks a
 * full invalidate.
 */
public class ActivityCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MelterelButton activate;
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
    private InverseBindingListener phoneandroidTextAttrChanged;
    @NonNull
    public final TextInputEditText phone;
    @NonNull
    public final TextView text;

    public ActivityCodeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 observed fields, so onFieldChange never has anything to track.
        super(bindingComponent, root, 0);
        // Two-way binding: text the user types into phone is written back through setCode.
        this.phoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String textString = TextViewBindingAdapter.getTextString(ActivityCodeBinding.this.phone);
                final String mCode = ActivityCodeBinding.this.mCode;
                final ActivityCodeBinding binding = ActivityCodeBinding.this;
                if (binding != null) {
                    binding.setCode(textString);
                }
            }
        };
        this.mDirtyFlags = -1L;
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ActivityCodeBinding.sIncludes, ActivityCodeBinding.sViewsWithIds);
        this.activate = (MelterelButton) mapBindings[2];
        this.activate.setTag((Object) null);
        this.mboundView0 = (FrameLayout) mapBindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView3 = (ImageView) mapBindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (ImageView) mapBindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (ImageView) mapBindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (View) mapBindings[6];
        this.mboundView6.setTag((Object) null);
        this.phone = (TextInputEditText) mapBindings[1];
        this.phone.setTag((Object) null);
        this.text = (TextView) mapBindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityCodeBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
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
        return bind(layoutInflater.inflate(R.layout.activity_code, (ViewGroup) null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCodeBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (ActivityCodeBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_code, viewGroup, b, dataBindingComponent);
    }

    @Nullable
    public String getCode() {
        return this.mCode;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String mCode = this.mCode;
        boolean b = false;
        // Activate is enabled only when the code has exactly 4 characters, and null counts as 0.
        // For example, "123" and "12345" both disable it, while "1234" enables it.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            int length;
            if (mCode != null) {
                length = mCode.length();
            } else {
                length = 0;
            }
            b = (length == 4);
        }
        final long n = mDirtyFlags & 0x2L;
        int n2 = 0;
        if (n != 0x0L) {
            // SYRIA is read only on a full invalidate (0x2), so a later change shows only after
            // invalidateAll. A null value unboxes to false.
            final boolean safeUnbox = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);
            if (n != 0x0L) {
                if (safeUnbox) {
                    mDirtyFlags |= 0x8L;
                } else {
                    mDirtyFlags |= 0x4L;
                }
            }
            // 8 is View.GONE, which hides the three images and the view. Otherwise they stay at 0,
            // View.VISIBLE.
            if (safeUnbox) {
                n2 = 8;
            }
        }
        if ((0x3L & mDirtyFlags) != 0x0L) {
            this.activate.setEnabled(b);
            // TextViewBindingAdapter.setText skips text that is already equal, so writing back
            // what the watcher just reported does not loop.
            TextViewBindingAdapter.setText(this.phone, mCode);
        }
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.mboundView3.setVisibility(n2);
            this.mboundView4.setVisibility(n2);
            this.mboundView5.setVisibility(n2);
            this.mboundView6.setVisibility(n2);
            // The watcher is attached only on a full invalidate, so it is set once rather than on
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

    public void setCode(@Nullable final String mCode) {
        this.mCode = mCode;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 2 is the property id that setVariable routes to setCode.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (2 == n) {
            this.setCode((String) o);
        } else {
            b = false;
        }
        return b;
    }

    static {
        // No includes here. Only text has an id without a binding expression, which puts it in
        // slot 7.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.text, 7);
    }
}
