/*
 * Binds one business card, taking the banner image, rating, names, minimum-order and delivery-fee
 * texts, discount text and several badge visibilities from a Business. The MelterelConfig.SYRIA
 * flag picks the background drawable of three badges. setBusiness stores the object and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings rewrites every Business-driven view when
 * either bit is pending, but reloads the SYRIA backgrounds only on bit 0x2, that is, on
 * construction or an explicit invalidateAll. The Business is not observed, so changes inside it
 * appear only after setBusiness or invalidateAll is called again.
 */
package com.melterel.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.utilities.DataBinding;
import com.melterel.utilities.MelterelConfig;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ItemBusinessBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The header card has no binding expression, so it is found by its id and placed in slot 11,
    // after the tagged slots 0 to 10.
    sViewsWithIds.put(R.id.header, 11);
  }

  /**
   * All bits are set until the constructor's invalidateAll lowers the value to 0x2; 0x1 marks a
   * new business.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @NonNull
  private final View mboundView10;

  @NonNull
  private final MaterialRatingBar mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final TextView mboundView4;

  @NonNull
  private final TextView mboundView6;

  @NonNull
  private final TextView mboundView7;

  @NonNull
  private final TextView mboundView8;

  @NonNull
  private final TextView mboundView9;

  @Nullable
  private Business mBusiness;

  @NonNull
  public final CardView header;

  /**
   * Slot 5 has no private field; that view is this public promo, whose visibility follows
   * isPromoOffer and whose background follows the SYRIA flag.
   */
  @NonNull
  public final TextView promo;

  public ItemBusinessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed fields: setBusiness never registers the object, and onFieldChange always
    // returns false.
    super(bindingComponent, root, 0);
    // Twelve slots, covering tagged views 0 to 10 plus the header at 11.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.header = (CardView) bindings[11];
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (View) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView2 = (MaterialRatingBar) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.promo = (TextView) bindings[5];
    this.promo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set, yet the Business views still refresh, because their mask 0x3
        // contains it.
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
    // 21 is the binding id of the "business" variable
    if (21 == variableId) {
      setBusiness((Business) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Without updateRegistration here, later edits to the same Business object are not seen until
   * this setter or invalidateAll runs again.
   */
  public void setBusiness(@Nullable Business Business) {
    this.mBusiness = Business;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Nullable
  public Business getBusiness() {
    return mBusiness;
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
      // Taking and clearing the flags under the lock lets a setBusiness that arrives during the
      // view updates schedule another pass.
      mDirtyFlags = 0;
    }
    // These defaults remain when mBusiness is null: rank 0, every boolean false and every string
    // null.
    float BusinessRank = 0f;
    int BusinessIsPromoOfferViewVISIBLEViewGONE = 0;
    java.lang.String BusinessPrimaryName = null;
    boolean BusinessIsPromoOffer = false;
    boolean BusinessShowRanking = false;
    java.lang.String BusinessMinimum = null;
    java.lang.String BusinessShipping = null;
    int BusinessIsTawseelViewVISIBLEViewGONE = 0;
    boolean BusinessIsTawseel = false;
    boolean BusinessIsDiscountOffer = false;
    java.lang.String BusinessFormattedDiscount = null;
    Drawable MelterelSYRIAmboundView4AndroidDrawableIcOfferBackgroundAccentSyriamboundView4AndroidDrawableIcOfferBackgroundAccent = null;
    java.lang.String BusinessHeaderUrl = null;
    int BusinessIsDiscountOfferViewVISIBLEViewGONE = 0;
    java.lang.String BusinessCurrency = null;
    int BusinessShowRankingViewVISIBLEViewGONE = 0;
    int BusinessIsOpenViewGONEViewVISIBLE = 0;
    boolean BusinessShippingIsFree = false;
    Drawable MelterelSYRIApromoAndroidDrawableIcOfferBackgroundAccentSyriapromoAndroidDrawableIcOfferBackgroundAccent = null;
    java.lang.String BusinessSecondaryName = null;
    boolean BusinessIsOpen = false;
    Business business = mBusiness;
    boolean MelterelSYRIA = false;
    Drawable MelterelSYRIAmboundView3AndroidDrawableIcOfferBackgroundAccentSyriamboundView3AndroidDrawableIcOfferBackgroundAccent = null;

    // Mask 0x3: a new Business or a full refresh recomputes every Business-derived value. With a
    // null Business the closed indicator mboundView10 is visible, the rating, Tawseel badge,
    // discount text and promo are GONE, and the format strings receive null arguments.
    if ((dirtyFlags & 0x3L) != 0) {


      if (business != null) {
        // read Business.headerUrl
        BusinessHeaderUrl = business.getHeaderUrl();
        // read Business.rank
        BusinessRank = business.getRank();
        // read Business.secondaryName
        BusinessSecondaryName = business.getSecondaryName();
        // read Business.isOpen
        BusinessIsOpen = business.isOpen();
        // read Business.primaryName
        BusinessPrimaryName = business.getPrimaryName();
        // read Business.isPromoOffer
        BusinessIsPromoOffer = business.isPromoOffer();
        // read Business.minimum
        BusinessMinimum = business.getMinimum();
        // read Business.isTawseel
        BusinessIsTawseel = business.isTawseel();
        // read Business.isDiscountOffer
        BusinessIsDiscountOffer = business.isDiscountOffer();
        // read Business.formattedDiscount
        BusinessFormattedDiscount = business.getFormattedDiscount();
        // read Business.currency
        BusinessCurrency = business.getCurrency();
        // read Business.shipping
        BusinessShipping = business.getShipping();
        // read Business.showRanking
        BusinessShowRanking = business.showRanking();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(BusinessIsOpen) {
            dirtyFlags |= 0x80000L;
        }
        else {
            dirtyFlags |= 0x40000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(BusinessIsPromoOffer) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(BusinessIsTawseel) {
            dirtyFlags |= 0x20000L;
        }
        else {
            dirtyFlags |= 0x10000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(BusinessIsDiscountOffer) {
            dirtyFlags |= 0x8000L;
        }
        else {
            dirtyFlags |= 0x4000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(BusinessShowRanking) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // read Business.isOpen ? View.GONE : View.VISIBLE
      BusinessIsOpenViewGONEViewVISIBLE = BusinessIsOpen ? View.GONE : View.VISIBLE;
      // read Business.isPromoOffer ? View.VISIBLE : View.GONE
      BusinessIsPromoOfferViewVISIBLEViewGONE = BusinessIsPromoOffer ? View.VISIBLE : View.GONE;
      // read Business.isTawseel ? View.VISIBLE : View.GONE
      BusinessIsTawseelViewVISIBLEViewGONE = BusinessIsTawseel ? View.VISIBLE : View.GONE;
      // read Business.isDiscountOffer ? View.VISIBLE : View.GONE
      BusinessIsDiscountOfferViewVISIBLEViewGONE = BusinessIsDiscountOffer ? View.VISIBLE : View.GONE;
      // read String.format(mboundView4.getResources().getString(R.string.discount_placeholder), BusinessFormattedDiscount)
      BusinessFormattedDiscount = String.format(mboundView4.getResources().getString(R.string.discount_placeholder), BusinessFormattedDiscount);
      // read String.format(mboundView8.getResources().getString(R.string.minimum_order), BusinessMinimum, BusinessCurrency)
      BusinessMinimum = String.format(mboundView8.getResources().getString(R.string.minimum_order), BusinessMinimum, BusinessCurrency);
      // read String.valueOf(0).equals(Business.shipping)
      BusinessShippingIsFree = String.valueOf(0).equals(BusinessShipping);
      // read Business.showRanking ? View.VISIBLE : View.GONE
      BusinessShowRankingViewVISIBLEViewGONE = BusinessShowRanking ? View.VISIBLE : View.GONE;
      if((dirtyFlags & 0x3L) != 0) {
        if(BusinessShippingIsFree) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }
      }
    }
    // Only a full refresh reaches this block, so a change to MelterelConfig.SYRIA shows only after
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

        // read MelterelConfig.SYRIA
        MelterelSYRIA = ViewDataBinding.safeUnbox(MelterelConfig.SYRIA);
        // safeUnbox turns a null SYRIA into false, which picks the plain
        // ic_offer_background_accent drawables for all three views.
        if(MelterelSYRIA) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x200L;
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
        }
        // read MelterelConfig.SYRIA ? ic_offer_background_accent_syria : ic_offer_background_accent (mboundView4)
        MelterelSYRIAmboundView4AndroidDrawableIcOfferBackgroundAccentSyriamboundView4AndroidDrawableIcOfferBackgroundAccent = ((MelterelSYRIA) ? (getDrawableFromResource(mboundView4, R.drawable.ic_offer_background_accent_syria)) : (getDrawableFromResource(mboundView4, R.drawable.ic_offer_background_accent)));
        // read MelterelConfig.SYRIA ? ic_offer_background_accent_syria : ic_offer_background_accent (mboundView3)
        MelterelSYRIAmboundView3AndroidDrawableIcOfferBackgroundAccentSyriamboundView3AndroidDrawableIcOfferBackgroundAccent = ((MelterelSYRIA) ? (getDrawableFromResource(mboundView3, R.drawable.ic_offer_background_accent_syria)) : (getDrawableFromResource(mboundView3, R.drawable.ic_offer_background_accent)));
        // read MelterelConfig.SYRIA ? ic_offer_background_accent_syria : ic_offer_background_accent (promo)
        MelterelSYRIApromoAndroidDrawableIcOfferBackgroundAccentSyriapromoAndroidDrawableIcOfferBackgroundAccent = ((MelterelSYRIA) ? (getDrawableFromResource(promo, R.drawable.ic_offer_background_accent_syria)) : (getDrawableFromResource(promo, R.drawable.ic_offer_background_accent)));
    }

    // Tested again so views are written only for a new Business or a full refresh; the shipping
    // text is built here because it needs BusinessShippingIsFree from above.
    if ((dirtyFlags & 0x3L) != 0) {
      String BusinessShippingText = null;
      // Shipping counts as free only when the string equals "0" exactly. "0" shows the
      // free_delivery text, while "0.00", "5" or null go through delivery_fee_with_price with the
      // shipping value and currency.
      if (BusinessShippingIsFree) {
        // read mboundView9.getResources().getString(R.string.free_delivery)
        BusinessShippingText = mboundView9.getResources().getString(R.string.free_delivery);
      }
      else {
        // read String.format(mboundView9.getResources().getString(R.string.delivery_fee_with_price), BusinessShipping, BusinessCurrency)
        BusinessShippingText = String.format(mboundView9.getResources().getString(R.string.delivery_fee_with_price), BusinessShipping, BusinessCurrency);
      }

      // Hands the header URL, null included, to the project's bannerImage adapter for the image
      // view.
      DataBinding.bannerImage(this.mboundView1, BusinessHeaderUrl);
      // Inverted test: this view is visible only while the business is not open.
      this.mboundView10.setVisibility(BusinessIsOpenViewGONEViewVISIBLE);
      // The bar always receives the rank, even when showRanking is false and the bar is GONE.
      RatingBarBindingAdapter.setRating(this.mboundView2, BusinessRank);
      this.mboundView2.setVisibility(BusinessShowRankingViewVISIBLEViewGONE);
      // mboundView3 gets no text here, only its visibility from isTawseel and its background from
      // the SYRIA block.
      this.mboundView3.setVisibility(BusinessIsTawseelViewVISIBLEViewGONE);
      // Shows the discount already run through discount_placeholder, not the raw formattedDiscount
      // value.
      TextViewBindingAdapter.setText(this.mboundView4, BusinessFormattedDiscount);
      this.mboundView4.setVisibility(BusinessIsDiscountOfferViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.mboundView6, BusinessPrimaryName);
      TextViewBindingAdapter.setText(this.mboundView7, BusinessSecondaryName);
      // BusinessMinimum was overwritten above with the minimum_order string filled from minimum
      // and currency.
      TextViewBindingAdapter.setText(this.mboundView8, BusinessMinimum);
      TextViewBindingAdapter.setText(this.mboundView9, BusinessShippingText);
      this.promo.setVisibility(BusinessIsPromoOfferViewVISIBLEViewGONE);
    }
    // Backgrounds are applied only on a full refresh, so a setBusiness call never swaps them.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView3, MelterelSYRIAmboundView3AndroidDrawableIcOfferBackgroundAccentSyriamboundView3AndroidDrawableIcOfferBackgroundAccent);
      ViewBindingAdapter.setBackground(this.mboundView4, MelterelSYRIAmboundView4AndroidDrawableIcOfferBackgroundAccentSyriamboundView4AndroidDrawableIcOfferBackgroundAccent);
      ViewBindingAdapter.setBackground(this.promo, MelterelSYRIApromoAndroidDrawableIcOfferBackgroundAccentSyriapromoAndroidDrawableIcOfferBackgroundAccent);
    }
  }
  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates item_business and returns this binding; attachToRoot decides
    // whether the card joins root.
    return DataBindingUtil.<ItemBusinessBinding>inflate(inflater, com.melterel.R.layout.item_business, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then validates the root tag through bind.
    return bind(inflater.inflate(R.layout.item_business, null, false), bindingComponent);
  }
  @NonNull
  public static ItemBusinessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemBusinessBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from item_business carries this tag; any other view throws and reports
    // the tag it had.
    if (!"layout/item_business_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemBusinessBinding(bindingComponent, view);
  }
}
