/*
 * Binds the how-to-order screen's previous and next buttons to a zero-based page number and a page
 * count. setPage and setAllPages store the value, set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits and updates only what they affect. The next
 * button reads the ok text on the last page and the next text otherwise, and the previous button
 * is enabled only past the first page. The pager and indicator are only located by id, and the
 * factories accept only a view tagged with this layout.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.melterel.R;
import com.melterel.ui.MelterelButton;

import me.relex.circleindicator.CircleIndicator;

public class ActivityHowToOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleIndicator indicator;
    /**
     * Total number of pages; null unboxes to 0 in executeBindings.
     */
    @Nullable
    private Integer mAllPages;
    /**
     * Bit 1 marks a page change, 2 a page-count change and 4 a full invalidation; read and written
     * only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Zero-based current page, as the last-page test adds 1 before comparing with the count; null
     * unboxes to 0.
     */
    @Nullable
    private Integer mPage;
    private final LinearLayout mboundView0;
    @NonNull
    public final MelterelButton next;
    @NonNull
    public final MelterelButton previous;
    @NonNull
    public final RtlViewPager viewPager;

    public ActivityHowToOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 because no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root at 0, previous at 1 and next at 2, plus the pager and indicator at
        // 3 and 4 through sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicator = (CircleIndicator) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.next = (MelterelButton) bindings[2];
        this.next.setTag(null);
        this.previous = (MelterelButton) bindings[1];
        this.previous.setTag(null);
        this.viewPager = (RtlViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone lies in both the 7 and 5 masks, so one pass recomputes both buttons.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 32 sets the page and id 26 the page count, the same ids the setters report; any other
        // id returns false, and a non-Integer value makes the cast throw ClassCastException.
        if (32 == variableId) {
            setPage((Integer) variable);
        } else if (26 != variableId) {
            return false;
        } else {
            setAllPages((Integer) variable);
        }
        return true;
    }

    public void setPage(@Nullable Integer Page) {
        this.mPage = Page;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public Integer getPage() {
        return this.mPage;
    }

    public void setAllPages(@Nullable Integer AllPages) {
        this.mAllPages = AllPages;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public Integer getAllPages() {
        return this.mAllPages;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        boolean lastPage;
        String nextText;
        boolean previousEnabled = false;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both values are read once, so one pass works on a consistent pair.
        Integer Page = this.mPage;
        Integer AllPages = this.mAllPages;
        // 7 = page (1), all pages (2) or full invalidation (4); 5 = page or full invalidation
        if ((dirtyFlags & 7) != 0) {
            // Example: page 2 with 3 pages gives 2 + 1 == 3, the last page; with both null, 0 + 1
            // == 0 is false, so the button shows the next text.
            lastPage = ViewDataBinding.safeUnbox(Page) + 1 == ViewDataBinding.safeUnbox(AllPages);
            if ((dirtyFlags & 7) != 0) {
                if (lastPage) {
                    // Bits 8 and 16 live only in the local copy and are not read again.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (lastPage) {
                nextText = this.next.getResources().getString(R.string.ok);
            } else {
                nextText = this.next.getResources().getString(R.string.next);
            }
            // The previous state depends on the page alone, so a count change skips it; page 0
            // leaves it disabled and page 1 enables it.
            if ((dirtyFlags & 5) != 0) {
                if (ViewDataBinding.safeUnbox(Page) > 0) {
                    previousEnabled = true;
                }
            }
        } else {
            // Never applied, because the text is set only under the same 7 mask.
            nextText = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.next, nextText);
        }
        if ((dirtyFlags & 5) != 0) {
            // previousEnabled keeps its false default whenever the page is 0 or null.
            this.previous.setEnabled(previousEnabled);
        }
    }

    @NonNull
    public static ActivityHowToOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHowToOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_how_to_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHowToOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHowToOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_how_to_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHowToOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHowToOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout binds; any other tag, null included, throws
        // RuntimeException.
        if ("layout/activity_how_to_order_0".equals(view.getTag())) {
            return new ActivityHowToOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // There are no include layouts, so null goes to mapBindings.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view_pager, 3);
        sparseIntArray.put(R.id.indicator, 4);
    }
}
