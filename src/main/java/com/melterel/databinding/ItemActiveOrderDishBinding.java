/*
 * Binds one dish row of an active order, putting a NewMenuDish's quantity into the first text view
 * as a decimal string and its name into the second. setDish, or setVariable with id 28, stores the
 * dish, registers it as observed field 0, sets a dirty bit and schedules a rebind. Later property
 * changes on the dish arrive through onFieldChange and set their own bits. executeBindings takes
 * all pending bits at once and rewrites only the views whose inputs changed. Instances come from
 * the static inflate and bind factories, which require the root view to carry this layout's tag.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melterel.R;
import com.melterel.network.models.NewMenuDish;

public class ItemActiveOrderDishBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so pending work is reported even before the constructor's
   * invalidateAll narrows it; 0x1 marks a new dish, 0x2 a quantity change and 0x4 a full refresh.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @Nullable
  private NewMenuDish mDish;

  public ItemActiveOrderDishBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 1 is the number of observed local fields, matching slot 0, which setDish registers and
    // onFieldChange handles.
    super(bindingComponent, root, 1);
    // Collects the three tagged views of the layout into slots 0 to 2; there are no includes and
    // no id-only views, so both static tables are null.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that marked this view for mapBindings.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so until a dish is set the row shows quantity "0" and no name.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone is enough because both masks tested in executeBindings, 0x7 and 0x5,
        // contain it.
        mDirtyFlags = 0x4L;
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
    // 28 is the binding id of the "dish" variable
    if (28 == variableId) {
      setDish((NewMenuDish) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDish(@Nullable NewMenuDish Dish) {
    // Moves observation to the new dish before storing it, so changes on the previous dish no
    // longer mark this binding dirty.
    updateRegistration(0, Dish);
    this.mDish = Dish;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Nullable
  public NewMenuDish getDish() {
    return mDish;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDish((NewMenuDish) object, fieldId);
    }
    return false;
  }

  /**
   * Returning true asks the base class for a rebind; any other property id returns false and
   * leaves the views alone.
   */
  private boolean onChangeDish(NewMenuDish Dish, int fieldId) {
    // 0 means the whole object changed, 22 is the quantity property
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means changes arriving while views are
      // written set fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int DishQuantity = 0;
    java.lang.String mboundView1JavaLangStringValueOfDishQuantity = null;
    java.lang.String DishName = null;
    NewMenuDish Dish = mDish;

    // Mask 0x7: a new dish, a quantity change or a full refresh all recompute the quantity text; a
    // null dish gives "0".
    if ((dirtyFlags & 0x7L) != 0) {


      if (Dish != null) {
        // read Dish.quantity
        DishQuantity = Dish.get_quantity();
      }


      // read String.valueOf(Dish.quantity)
      mboundView1JavaLangStringValueOfDishQuantity = String.valueOf(DishQuantity);
    }
    // Mask 0x5 leaves out the quantity bit, so a quantity-only change (flags 0x2) skips the name
    // and leaves that view untouched; a null dish gives a null name.
    if ((dirtyFlags & 0x5L) != 0) {



        if (Dish != null) {
          // read Dish.name
          DishName = Dish.getName();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView1, mboundView1JavaLangStringValueOfDishQuantity);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView2, DishName);
    }
  }
  @NonNull
  public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and returns this binding; attachToRoot decides whether
    // the row is added to root.
    return DataBindingUtil.<ItemActiveOrderDishBinding>inflate(inflater, com.melterel.R.layout.item_active_order_dish, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemActiveOrderDishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then validates the root tag through bind.
    return bind(inflater.inflate(com.melterel.R.layout.item_active_order_dish, null, false), bindingComponent);
  }
  @NonNull
  public static ItemActiveOrderDishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemActiveOrderDishBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Any view not inflated from this layout, including one with no tag, fails here with its tag
    // in the message.
    if (!"layout/item_active_order_dish_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemActiveOrderDishBinding(bindingComponent, view);
  }
}
