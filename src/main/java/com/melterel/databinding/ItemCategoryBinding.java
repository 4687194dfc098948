/*
 * Binds one category tile from a BusinessCategory: its image URL, name and child count fill the
 * views, and its selected state shows or hides a marker view together with the count. setCategory
 * stores the object and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings rewrites
 * every view whenever either bit is pending. The category is not observed, so edits to it,
 * including a change of selection, appear only after setCategory or invalidateAll is called again.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.Networking.Models.BusinessCategory;
import com.melterel.R;
import com.melterel.utilities.DataBinding;

public class ItemCategoryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The content card has no binding expression, so it is located by id into slot 5, after the
    // tagged views 0 to 4.
    sViewsWithIds.put(R.id.contentCard, 5);
  }

  /**
   * All bits are set until the constructor's invalidateAll lowers the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final View mboundView1;

  @NonNull
  private final ImageView mboundView2;

  @NonNull
  private final TextView mboundView4;

  @Nullable
  private BusinessCategory mCategory;

  @NonNull
  public final CardView contentCard;

  /**
   * Slot 3, exposed publicly and bound to the category name.
   */
  @NonNull
  public final TextView title;

  public ItemCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed fields, so setCategory registers nothing and onFieldChange always returns
    // false.
    super(bindingComponent, root, 0);
    // Six slots, covering tagged views 0 to 4 plus contentCard at 5.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.contentCard = (CardView) bindings[5];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.title = (TextView) bindings[3];
    this.title.setTag(null);
    setRootTag(root);
    // The first bind shows the empty state: no name, a null image URL, count "0", with the marker
    // and count hidden.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 33 is the binding id of the "category" variable
    if (33 == variableId) {
      setCategory((BusinessCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Replacing the category is the only Category-driven path to a rebind, because the object's own
   * changes are not tracked.
   */
  public void setCategory(@Nullable BusinessCategory Category) {
    this.mCategory = Category;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Nullable
  public BusinessCategory getCategory() {
    return mCategory;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock keeps a setCategory arriving mid-update for
      // the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String CategoryBuscatimgurl = null;
    int CategoryChildrenCount = 0;
    java.lang.String CategoryName = null;
    boolean CategoryIsSelected = false;
    java.lang.String CategoryChildrenCountJavaLangStringValueOfCategoryChildrenCount = null;
    int CategoryIsSelectedViewVISIBLEViewGONE = 0;
    BusinessCategory Category = mCategory;

    // Mask 0x3 covers both a new category and a full refresh; a null category keeps the defaults,
    // so the count reads "0" and selection is false.
    if ((dirtyFlags & 0x3L) != 0) {


      if (Category != null) {
        // read Category.buscatimgurl
        CategoryBuscatimgurl = Category.getBuscatimgurl();
        // read Category.childrenCount
        CategoryChildrenCount = Category.getChildrenCount();
        // read Category.name
        CategoryName = Category.getName();
        // read Category.isSelected
        CategoryIsSelected = Category.isSelected();
      }
      // read String.valueOf(Category.childrenCount)
      CategoryChildrenCountJavaLangStringValueOfCategoryChildrenCount = String.valueOf(CategoryChildrenCount);
      if((dirtyFlags & 0x3L) != 0) {
        if(CategoryIsSelected) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // read Category.isSelected ? View.VISIBLE : View.GONE 
      CategoryIsSelectedViewVISIBLEViewGONE = CategoryIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Selection drives two views with the same value, so the marker and the count appear or
      // vanish together; for example, selected with childrenCount 12 shows both, the count reading
      // "12".
      this.mboundView1.setVisibility(CategoryIsSelectedViewVISIBLEViewGONE);
      // Passes the image URL, null included, to the project's imageUrl adapter.
      DataBinding.imageUrl(this.mboundView2, CategoryBuscatimgurl);
      TextViewBindingAdapter.setText(this.mboundView4, CategoryChildrenCountJavaLangStringValueOfCategoryChildrenCount);
      this.mboundView4.setVisibility(CategoryIsSelectedViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.title, CategoryName);
    }
  }
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ItemCategoryBinding>inflate(inflater, com.melterel.R.layout.item_category, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then validates the root tag through bind.
    return bind(inflater.inflate(R.layout.item_category, null, false), bindingComponent);
  }
  @NonNull
  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCategoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Any view not inflated from item_category fails here with its tag in the message.
    if (!"layout/item_category_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCategoryBinding(bindingComponent, view);
  }
}
