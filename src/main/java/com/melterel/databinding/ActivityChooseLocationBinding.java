/*
 * Ties the choose-location layout to Java fields and keeps two text boxes in step with the area
 * and city strings. The constructor maps the inflated view tree into an eight-slot array, keeps
 * typed references, and calls invalidateAll so the first executeBindings writes every value.
 * Setters store a value, raise a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, writes only the boxes they mark, and runs the
 * embedded toolbar binding. The toolbar binding is a child: invalidation, pending checks and the
 * lifecycle owner are passed on to it too.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melterel.R;

public class ActivityChooseLocationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView background;
    @NonNull
    public final EditText chooseArea;
    @NonNull
    public final EditText chooseCity;
    @Nullable
    public final ToolbarTransparentBinding included;
    /**
     * Bit set of pending work: 0x1 means the included toolbar reported a change, 0x2 city, 0x4
     * area, and 0x10 everything (set by invalidateAll). After construction, every change to it is
     * made under synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private String mArea;
    @Nullable
    private String mCity;
    /**
     * Stored by setTrack and returned by getTrack, but it has no dirty bit and executeBindings
     * never reads it, so setting it changes no view.
     */
    @Nullable
    private Boolean mTrack;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final CardView promoCard;
    @NonNull
    public final TextView promoMessageTextView;
    @NonNull
    public final AppCompatButton startSearch;

    public ActivityChooseLocationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, 1);
    }

    /**
     * The count of 1 reserves one observed local field, id 0, which onFieldChange routes to
     * onChangeIncluded for the toolbar binding.
     */
    private ActivityChooseLocationBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root FrameLayout, 1 the city box and 2 the area box (both bound), 3 the
        // included toolbar per sIncludes, and 4 to 7 views looked up by id per sViewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ActivityChooseLocationBinding.sIncludes, ActivityChooseLocationBinding.sViewsWithIds);
        this.background = (ImageView) mapBindings[4];
        this.chooseArea = (EditText) mapBindings[2];
        // Only views this class writes to have their tag cleared; views reached by id keep theirs.
        this.chooseArea.setTag(null);
        this.chooseCity = (EditText) mapBindings[1];
        this.chooseCity.setTag(null);
        this.included = (ToolbarTransparentBinding) mapBindings[3];
        // Registers the toolbar binding as a child of this one; invalidateAll, hasPendingBindings
        // and setLifecycleOwner below also forward to it.
        this.setContainedBinding(this.included);
        this.mboundView0 = (FrameLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.promoCard = (CardView) mapBindings[6];
        this.promoMessageTextView = (TextView) mapBindings[7];
        this.startSearch = (AppCompatButton) mapBindings[5];
        this.setRootTag(root);
        // Marks everything dirty so the first pass writes both text boxes, even while city and
        // area are still null.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityChooseLocationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseLocationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, ends
        // in the RuntimeException below.
        if ("layout/activity_choose_location_0".equals(view.getTag())) {
            return new ActivityChooseLocationBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attaches nothing, so the caller must add the returned root
        // to a container.
        return bind(layoutInflater.inflate(R.layout.activity_choose_location, null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_choose_location, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Nullable
    public String getArea() {
        return this.mArea;
    }

    @Nullable
    public String getCity() {
        return this.mCity;
    }

    @Nullable
    public Boolean getTrack() {
        return this.mTrack;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. 16 (0x10) makes executeBindings write both city and area,
            // so earlier bits add nothing.
            this.mDirtyFlags = 16L;
        }
        // The toolbar binding is invalidated as well, so its next pass also redraws everything.
        this.included.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        int changed = 0;
        switch (localFieldId) {
            case 0: {
                // Only local field 0, the included toolbar binding, is watched; any other id
                // reports no change.
                changed = (this.onChangeIncluded((ToolbarTransparentBinding) object, fieldId) ? 1 : 0);
                break;
            }
        }
        return changed != 0;
    }

    private boolean onChangeIncluded(final ToolbarTransparentBinding binding, final int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the base class schedules a rebind; other
        // toolbar field ids are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared in one locked step, so a setter that runs while the
            // views are being written sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String city = this.mCity;
        final String area = this.mArea;
        long cityChanged = 0L;
        // City is written when its own bit (0x2) or the full bit (0x10) is set. After setCity
        // alone the flags are 0x2, and 0x2 & 0x12 is nonzero; after setArea alone, 0x4 & 0x12 is
        // zero, so the city box is skipped.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            cityChanged = 1L;
        }
        // Same test for area with 0x4 | 0x10: after setArea alone, 0x4 & 0x14 = 0x4, so only the
        // area box is written.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            TextViewBindingAdapter.setText(this.chooseArea, area);
        }
        if (cityChanged != 0) {
            TextViewBindingAdapter.setText(this.chooseCity, city);
        }
        // The toolbar binding runs after the local views on every pass, whether or not bit 0x1 is
        // set.
        executeBindingsOn(this.included);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, even when this binding's own bits are
        // clear.
        if (this.included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setArea(@Nullable final String area) {
        this.mArea = area;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // 17 is the id that setVariable maps to area; observers are told before the rebind is
        // scheduled.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setCity(@Nullable final String city) {
        this.mCity = city;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // 5 is the id that setVariable maps to city.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    public void setTrack(@Nullable final Boolean track) {
        // Only the field is set: there is no notifyPropertyChanged, no dirty bit and no
        // requestRebind here.
        this.mTrack = track;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 5, 17 and 13 go to city, area and track. Any other id returns false and changes
        // nothing, and a value of the wrong type fails at the cast.
        if (5 == variableId) {
            this.setCity((String) variable);
        } else if (17 == variableId) {
            this.setArea((String) variable);
        } else {
            if (13 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setTrack((Boolean) variable);
        }
        return variableSet;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (index 0) holds one included layout, toolbar_transparent, whose binding lands
        // in slot 3.
        ActivityChooseLocationBinding.sIncludes.setIncludes(0, new String[]{"toolbar_transparent"}, new int[]{3}, new int[]{R.layout.toolbar_transparent});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are views reached by id alone; each gets a public field but no bound value.
        ActivityChooseLocationBinding.sViewsWithIds.put(R.id.background, 4);
        ActivityChooseLocationBinding.sViewsWithIds.put(R.id.start_search, 5);
        ActivityChooseLocationBinding.sViewsWithIds.put(R.id.promoCard, 6);
        ActivityChooseLocationBinding.sViewsWithIds.put(R.id.promoMessageTextView, 7);
    }
}
