/*
 * Binds the login screen layout: it holds typed references to its views, keeps the name, phone and
 * referral strings in two-way sync with their text fields, and on a full rebind sets the name hint
 * and the visibility of three images from build flags. Setters and text-change listeners record
 * pending work as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views they mark. Instances come from the static inflate and bind
 * methods, which require the root view to carry the layout tag checked in bind.
 */
package com.melterel.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melterel.BuildConfig;
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.ui.MelterelLogoImage;
import com.melterel.utilities.MelterelConfig;

public class ActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the array mapBindings
     * returns: logo 8, referral container 9, generate button 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MelterelButton generateCode;
    /**
     * Slots 0 to 7 hold views tagged for binding; the root frame, the name input layout and the
     * three images stay private because only executeBindings touches them.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    public final TextInputEditText name;
    @NonNull
    public final TextInputEditText phone;
    @NonNull
    public final TextInputEditText referral;
    @NonNull
    public final LinearLayout referralContainer;
    @NonNull
    public final MelterelLogoImage talabatyLogo;
    /**
     * Last value of each variable; the text fields write into these through the inverse listeners,
     * and executeBindings writes them back into the fields.
     */
    @Nullable
    private String mName;
    @Nullable
    private String mPhone;
    @Nullable
    private String mReferral;
    /**
     * Each listener is installed as a text watcher on a full rebind and copies its field's current
     * text into the matching variable through that variable's setter.
     */
    private InverseBindingListener nameandroidTextAttrChanged;
    private InverseBindingListener phoneandroidTextAttrChanged;
    private InverseBindingListener referralandroidTextAttrChanged;
    /**
     * Bit set of pending work: 0x1 phone, 0x2 name, 0x4 referral, 0x8 everything; it is read and
     * written under the instance lock.
     */
    private long mDirtyFlags;

    public ActivityLoginBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Typed name text flows back here, so getName reflects the field; setName then marks bit
        // 0x2 and schedules a rebind that writes the same string back to the field.
        this.nameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String name = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.name);
                final String previousName = ActivityLoginBinding.this.mName;
                final ActivityLoginBinding binding = ActivityLoginBinding.this;
                if (binding != null) {
                    binding.setName(name);
                }
            }
        };
        this.phoneandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String phone = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.phone);
                final String previousPhone = ActivityLoginBinding.this.mPhone;
                final ActivityLoginBinding binding = ActivityLoginBinding.this;
                if (binding != null) {
                    binding.setPhone(phone);
                }
            }
        };
        this.referralandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String referral = TextViewBindingAdapter.getTextString(ActivityLoginBinding.this.referral);
                final String previousReferral = ActivityLoginBinding.this.mReferral;
                final ActivityLoginBinding binding = ActivityLoginBinding.this;
                if (binding != null) {
                    binding.setReferral(referral);
                }
            }
        };
        // Starts with every bit set; invalidateAll at the end narrows it to the full-rebind bit
        // 0x8.
        this.mDirtyFlags = -1L;
        // Walks the view tree into 11 slots: tagged views fill 0 to 7, and the ids in
        // sViewsWithIds fill 8 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, ActivityLoginBinding.sIncludes, ActivityLoginBinding.sViewsWithIds);
        // Views in slots 0 to 7 have their binding tags cleared once they are captured; slots 8 to
        // 10 are found by id and are left unchanged.
        this.generateCode = (MelterelButton) bindings[10];
        (this.mboundView0 = (FrameLayout) bindings[0]).setTag(null);
        (this.mboundView1 = (TextInputLayout) bindings[1]).setTag(null);
        (this.mboundView5 = (ImageView) bindings[5]).setTag(null);
        (this.mboundView6 = (ImageView) bindings[6]).setTag(null);
        (this.mboundView7 = (ImageView) bindings[7]).setTag(null);
        (this.name = (TextInputEditText) bindings[2]).setTag(null);
        (this.phone = (TextInputEditText) bindings[3]).setTag(null);
        (this.referral = (TextInputEditText) bindings[4]).setTag(null);
        this.referralContainer = (LinearLayout) bindings[9];
        this.talabatyLogo = (MelterelLogoImage) bindings[8];
        this.setRootTag(root);
        // Schedules the first binding pass, which sets the hint, the image visibility, the
        // watchers and all three text fields.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone is enough, because every mask in executeBindings (0x8, 0x9, 0xA, 0xC)
            // includes it, so all views get rebound.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Each id matches the one its setter notifies. Any other id returns false, so callers know
        // the layout has no such variable. A value that is not a String throws ClassCastException.
        if (29 == variableId) {
            this.setPhone((String) variable);
        } else if (31 == variableId) {
            this.setName((String) variable);
        } else {
            if (27 != variableId) {
                return false;
            }
            this.setReferral((String) variable);
        }
        return true;
    }

    /**
     * Stores the value first, then sets bit 0x1 and notifies observers before asking for a rebind,
     * so executeBindings reads the new value; null is accepted.
     */
    public void setPhone(@Nullable final String phone) {
        this.mPhone = phone;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public String getPhone() {
        return this.mPhone;
    }

    /**
     * Same sequence as setPhone, with bit 0x2.
     */
    public void setName(@Nullable final String name) {
        this.mName = name;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return this.mName;
    }

    /**
     * Same sequence as setPhone, with bit 0x4.
     */
    public void setReferral(@Nullable final String referral) {
        this.mReferral = referral;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public String getReferral() {
        return this.mReferral;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter running during this pass
            // then sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String phone = this.mPhone;
        final String name = this.mName;
        final String referral = this.mReferral;
        // Only a full rebind evaluates the build flags. For example, after setName alone the flags
        // are 0x2, this block is skipped, and only the name text is rewritten.
        final long configDirty = dirtyFlags & 0x8L;
        int imageVisibility = 0;
        if (configDirty != 0x0L) {
            final Boolean syria = MelterelConfig.SYRIA;
            if (configDirty != 0x0L) {
                if (ViewDataBinding.safeUnbox(BuildConfig.REST)) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            final boolean isSyria = ViewDataBinding.safeUnbox(syria);
            if ((dirtyFlags & 0x8L) != 0x0L) {
                if (isSyria) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The three images are hidden for the Syria configuration
            if (isSyria) {
                // With the flag false or null the images stay visible.
                imageVisibility = View.GONE;
            }
        }
        // Name text is rewritten on bit 0x2 or 0x8, referral on 0x4 or 0x8, and phone below on 0x1
        // or 0x8.
        final long nameDirty = dirtyFlags & 0xAL;
        final long referralDirty = dirtyFlags & 0xCL;
        if ((dirtyFlags & 0x8L) != 0x0L) {
            final Resources resources;
            final int hintId;
            // The REST build flag picks the hint for the name input layout: rest_name when it is
            // true, name when it is false or null.
            if (ViewDataBinding.safeUnbox(BuildConfig.REST)) {
                resources = this.mboundView1.getResources();
                hintId = R.string.rest_name;
            } else {
                resources = this.mboundView1.getResources();
                hintId = R.string.name;
            }
            this.mboundView1.setHint(resources.getString(hintId));
            this.mboundView5.setVisibility(imageVisibility);
            this.mboundView6.setVisibility(imageVisibility);
            this.mboundView7.setVisibility(imageVisibility);
            final TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            final TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            final TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            // Watchers are attached only on a full rebind; with the three callbacks null, only the
            // inverse listener reacts to edits.
            TextViewBindingAdapter.setTextWatcher(this.name, beforeTextChanged, onTextChanged, afterTextChanged, this.nameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phone, beforeTextChanged, onTextChanged, afterTextChanged, this.phoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.referral, beforeTextChanged, onTextChanged, afterTextChanged, this.referralandroidTextAttrChanged);
        }
        if (nameDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.name, name);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            TextViewBindingAdapter.setText(this.phone, phone);
        }
        if (referralDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.referral, referral);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout and returns its binding;
        // attachToRoot decides whether the root joins viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_login, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // With no parent, the layout is inflated unattached and then passed to bind, so its root
        // must carry the expected tag.
        return bind(layoutInflater.inflate(R.layout.activity_login, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Rejects any view not inflated from this layout; a mismatch, including a null tag, throws
        // RuntimeException with the tag in the message.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor declares no observed fields (it passes 0), so there is never a change to
        // react to.
        return false;
    }

    static {
        // This layout includes no other layouts.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.talabaty_logo, 8);
        ActivityLoginBinding.sViewsWithIds.put(R.id.referralContainer, 9);
        ActivityLoginBinding.sViewsWithIds.put(R.id.generate_code, 10);
    }
}
