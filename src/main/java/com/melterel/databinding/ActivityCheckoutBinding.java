/*
 * Connects the checkout screen's views to five bound values and to seven nested receipt and
 * toolbar bindings. The five values are business, customer name, customer phone, nearest point and
 * the wallet flag. Each setter stores its value, sets one bit in a shared dirty-flag mask and
 * requests a rebind. executeBindings later takes and clears that mask and updates only the views
 * whose bits are set, then runs the nested bindings. Edits in the three customer EditTexts flow
 * back through inverse listeners into the same setters, so the fields and the text stay in step.
 * Instances come from the static inflate and bind factories, which require the root view to carry
 * this layout's tag.
 */
package com.melterel.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.melterel.Networking.Models.Business;
import com.melterel.R;
import com.melterel.ui.MelterelButton;
import com.melterel.utilities.DataBinding;
import com.melterel.utilities.Prefs;

public class ActivityCheckoutBinding extends ViewDataBinding {
    /**
     * Lists which binding slots are filled by included layouts. The static block fills it: the
     * toolbar goes into slot 10 under the container, and six receipt rows go into slots 11–16
     * under the form layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 17–20 for views found by ID rather than by binding tag. These are the
     * only looked-up views whose tags the constructor leaves untouched.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MelterelButton confirm;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EditText coupon;
    @NonNull
    public final EditText customerNameEt;
    @NonNull
    public final EditText customerPhoneEt;
    /**
     * Each receipt row is driven by its own nested binding. This class only toggles the root
     * visibility of the tax and wallet rows. For all rows it forwards invalidation, lifecycle and
     * rebind calls.
     */
    @Nullable
    public final ItemReceiptCustomBinding deliveryFee;
    @Nullable
    public final ItemReceiptCustomBinding discount;
    @Nullable
    public final ToolbarTransparentBinding included;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final EditText nearestPointEt;
    @Nullable
    public final ItemReceiptCustomBinding orderPrice;
    @NonNull
    public final MelterelButton schedule;
    @Nullable
    public final ItemReceiptCustomBinding tax;
    @Nullable
    public final ItemReceiptCustomBinding totalPrice;
    @NonNull
    public final Switch useWalletSwitch;
    @Nullable
    public final ItemReceiptCustomBinding wallet;
    @NonNull
    public final LinearLayout walletLayout;
    @NonNull
    public final TextView walletText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView bannerImage;
    @NonNull
    private final LinearLayout formLayout;
    /**
     * Setters write these fields outside the lock; only the dirty-flag update is synchronized.
     * executeBindings reads them after it has taken its snapshot of the flags.
     */
    @Nullable
    private Business mBusiness;
    @Nullable
    private String mCustomerName;
    @Nullable
    private String mCustomerPhone;
    @Nullable
    private String mNearestPoint;
    @Nullable
    private Boolean mUseWallet;
    /**
     * Runs when the user edits the name field. It reads the current text and passes it to
     * setCustomerName, which marks bit 2048 and schedules a rebind. That rebind writes the value
     * back into the same field.
     */
    private InverseBindingListener customerNameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(customerNameEt);
            String oldValue = mCustomerName;
            ActivityCheckoutBinding.this.setCustomerName(callbackArg0);
        }
    };
    /**
     * Same round trip for the phone field, marking bit 1024.
     */
    private InverseBindingListener customerPhoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(customerPhoneEt);
            String oldValue = mCustomerPhone;
            ActivityCheckoutBinding.this.setCustomerPhone(callbackArg0);
        }
    };
    /**
     * Same round trip for the nearest-point field, marking bit 128.
     */
    private InverseBindingListener nearestPointEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(nearestPointEt);
            String oldValue = mNearestPoint;
            ActivityCheckoutBinding.this.setNearestPoint(callbackArg0);
        }
    };
    /**
     * Bit layout: 1 to 64 belong to the nested bindings in localFieldId order 0–6 (totalPrice,
     * included, tax, deliveryFee, discount, wallet, orderPrice). 128 is nearestPoint, 256
     * useWallet, 512 business, 1024 customerPhone, 2048 customerName, and 4096 means a full
     * refresh.
     */
    private long mDirtyFlags;

    public ActivityCheckoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of locally observed fields, matching cases 0–6 in onFieldChange.
        super(bindingComponent, root, 7);
        // -1 sets every bit; invalidateAll at the end of the constructor replaces this with 4096.
        this.mDirtyFlags = -1L;
        // 21 slots, indices 0–20. Each cast below must match the slot numbers in the static
        // include and ID tables.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.confirm = (MelterelButton) bindings[8];
        // Views found through their binding tags have the tag cleared after lookup. The ID-mapped
        // views in slots 17–20 keep theirs.
        this.confirm.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.coupon = (EditText) bindings[7];
        this.coupon.setTag(null);
        this.customerNameEt = (EditText) bindings[4];
        this.customerNameEt.setTag(null);
        this.customerPhoneEt = (EditText) bindings[5];
        this.customerPhoneEt.setTag(null);
        this.deliveryFee = (ItemReceiptCustomBinding) bindings[13];
        // Registers this object as the nested binding's container.
        setContainedBinding(this.deliveryFee);
        this.discount = (ItemReceiptCustomBinding) bindings[12];
        setContainedBinding(this.discount);
        this.included = (ToolbarTransparentBinding) bindings[10];
        setContainedBinding(this.included);
        this.infoCard = (CardView) bindings[17];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerImage = (ImageView) bindings[2];
        this.bannerImage.setTag(null);
        this.formLayout = (LinearLayout) bindings[3];
        this.formLayout.setTag(null);
        this.nearestPointEt = (EditText) bindings[6];
        this.nearestPointEt.setTag(null);
        this.orderPrice = (ItemReceiptCustomBinding) bindings[11];
        setContainedBinding(this.orderPrice);
        this.schedule = (MelterelButton) bindings[9];
        this.schedule.setTag(null);
        this.tax = (ItemReceiptCustomBinding) bindings[14];
        setContainedBinding(this.tax);
        this.totalPrice = (ItemReceiptCustomBinding) bindings[16];
        setContainedBinding(this.totalPrice);
        this.useWalletSwitch = (Switch) bindings[19];
        this.wallet = (ItemReceiptCustomBinding) bindings[15];
        setContainedBinding(this.wallet);
        this.walletLayout = (LinearLayout) bindings[18];
        this.walletText = (TextView) bindings[20];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial state and text watchers.
        invalidateAll();
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding and may attach the view to
        // the given parent.
        return DataBindingUtil.<ActivityCheckoutBinding>inflate(inflater, R.layout.activity_checkout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and no attachment, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.activity_checkout, null, false), component);
    }

    @NonNull
    public static ActivityCheckoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCheckoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws.
        if ("layout/activity_checkout_0".equals(view.getTag())) {
            return new ActivityCheckoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits. This loses nothing, because
            // every check in executeBindings includes 4096, so a full refresh rebinds everything
            // anyway.
            this.mDirtyFlags = 4096;
        }
        // Nested bindings are invalidated too, so their own views also refresh on the next pass.
        this.included.invalidateAll();
        this.orderPrice.invalidateAll();
        this.discount.invalidateAll();
        this.deliveryFee.invalidateAll();
        this.tax.invalidateAll();
        this.wallet.invalidateAll();
        this.totalPrice.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own mask is non-zero or any of the seven nested
     * bindings has work. The checks stop at the first true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.included.hasPendingBindings()) {
            return true;
        }
        if (this.orderPrice.hasPendingBindings()) {
            return true;
        }
        if (this.discount.hasPendingBindings()) {
            return true;
        }
        if (this.deliveryFee.hasPendingBindings()) {
            return true;
        }
        if (this.tax.hasPendingBindings()) {
            return true;
        }
        if (this.wallet.hasPendingBindings()) {
            return true;
        }
        if (this.totalPrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These IDs are the same ones each setter passes to notifyPropertyChanged. An unknown ID
        // returns false, so the caller can tell the variable doesn't belong to this layout. A
        // value of the wrong type throws ClassCastException from the cast.
        if (34 == variableId) {
            setNearestPoint((String) variable);
            return true;
        } else if (18 == variableId) {
            setUseWallet((Boolean) variable);
            return true;
        } else if (21 == variableId) {
            setBusiness((Business) variable);
            return true;
        } else if (6 == variableId) {
            setCustomerPhone((String) variable);
            return true;
        } else if (25 != variableId) {
            return false;
        } else {
            setCustomerName((String) variable);
            return true;
        }
    }

    /**
     * All five setters follow one pattern: store the value, OR in its bit, notify by ID, then
     * request a rebind. For example, setNearestPoint("x") sets bit 128. On the next pass 128 &
     * 4224 is non-zero, so nearestPointEt receives "x".
     */
    public void setNearestPoint(@Nullable String NearestPoint) {
        this.mNearestPoint = NearestPoint;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Nullable
    public String getNearestPoint() {
        return this.mNearestPoint;
    }

    /**
     * Null is accepted. executeBindings unboxes null as false, which hides the wallet row.
     */
    public void setUseWallet(@Nullable Boolean UseWallet) {
        this.mUseWallet = UseWallet;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public Boolean getUseWallet() {
        return this.mUseWallet;
    }

    /**
     * Bit 512 drives the banner image, the coupon field and the tax row together.
     */
    public void setBusiness(@Nullable Business Business) {
        this.mBusiness = Business;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public Business getBusiness() {
        return this.mBusiness;
    }

    public void setCustomerPhone(@Nullable String CustomerPhone) {
        this.mCustomerPhone = CustomerPhone;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getCustomerPhone() {
        return this.mCustomerPhone;
    }

    public void setCustomerName(@Nullable String CustomerName) {
        this.mCustomerName = CustomerName;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public String getCustomerName() {
        return this.mCustomerName;
    }

    /**
     * Passes the same lifecycle owner to all seven nested bindings, so they observe under the same
     * lifecycle as this one.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
        this.orderPrice.setLifecycleOwner(lifecycleOwner);
        this.discount.setLifecycleOwner(lifecycleOwner);
        this.deliveryFee.setLifecycleOwner(lifecycleOwner);
        this.tax.setLifecycleOwner(lifecycleOwner);
        this.wallet.setLifecycleOwner(lifecycleOwner);
        this.totalPrice.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId selects which nested binding changed. Returning true tells the base class to
     * schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTotalPrice((ItemReceiptCustomBinding) object, fieldId);
            case 1:
                return onChangeIncluded((ToolbarTransparentBinding) object, fieldId);
            case 2:
                return onChangeTax((ItemReceiptCustomBinding) object, fieldId);
            case 3:
                return onChangeDeliveryFee((ItemReceiptCustomBinding) object, fieldId);
            case 4:
                return onChangeDiscount((ItemReceiptCustomBinding) object, fieldId);
            case 5:
                return onChangeWallet((ItemReceiptCustomBinding) object, fieldId);
            case 6:
                return onChangeOrderPrice((ItemReceiptCustomBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the whole nested object, marks a bit here; other IDs return
     * false. The same pattern repeats below for bits 2 to 64, whose order is listed at the mask
     * field.
     */
    private boolean onChangeTotalPrice(ItemReceiptCustomBinding TotalPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncluded(ToolbarTransparentBinding Included, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTax(ItemReceiptCustomBinding Tax, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDeliveryFee(ItemReceiptCustomBinding DeliveryFee, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeDiscount(ItemReceiptCustomBinding Discount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeWallet(ItemReceiptCustomBinding Wallet, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeOrderPrice(ItemReceiptCustomBinding OrderPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String nearestPoint = this.mNearestPoint;
        Boolean useWallet = this.mUseWallet;
        Business business = this.mBusiness;
        String customerPhone = this.mCustomerPhone;
        String customerName = this.mCustomerName;
        int couponVisibility = 0;
        int customerFieldsVisibility = 0;
        int walletVisibility = 0;
        int taxVisibility = 0;
        boolean hasTax = false;
        boolean promoOffer = false;
        String headerUrl = null;
        // Prefs.isRest is consulted only on a full refresh. A later change to that preference
        // shows up only after invalidateAll.
        if ((dirtyFlags & 4096) != 0) {
            boolean rest = Prefs.isRest();
            if ((dirtyFlags & 4096) != 0) {
                if (rest) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            // Customer name and phone fields are only shown in rest mode
            customerFieldsVisibility = rest ? View.VISIBLE : View.GONE;
        }
        // 4352 = 4096 | 256, so wallet visibility is recomputed on a full refresh or after
        // setUseWallet.
        if ((dirtyFlags & 4352) != 0) {
            // safeUnbox turns null into false. Example: setUseWallet(null) gives GONE for the
            // wallet row.
            boolean showWallet = ViewDataBinding.safeUnbox(useWallet);
            if ((dirtyFlags & 4352) != 0) {
                if (showWallet) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            walletVisibility = showWallet ? View.VISIBLE : View.GONE;
        }
        // 4608 = 4096 | 512. If business is null, headerUrl stays null and hasTax and promoOffer
        // stay false. The coupon field and tax row then become GONE, and the banner call receives
        // a null URL.
        if ((dirtyFlags & 4608) != 0) {
            if (business != null) {
                headerUrl = business.getHeaderUrl();
                hasTax = business.hasTax();
                promoOffer = business.isPromoOffer();
            }
            if ((dirtyFlags & 4608) != 0) {
                if (hasTax) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if ((dirtyFlags & 4608) != 0) {
                if (promoOffer) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            taxVisibility = hasTax ? View.VISIBLE : View.GONE;
            couponVisibility = promoOffer ? View.VISIBLE : View.GONE;
        }
        // Button labels and the three text watchers are set only on a full refresh, not on each
        // keystroke-driven rebind.
        if ((4096 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.confirm, this.confirm.getResources().getString(R.string.send_order));
            this.customerNameEt.setVisibility(customerFieldsVisibility);
            TextViewBindingAdapter.setTextWatcher(this.customerNameEt, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.customerNameEtandroidTextAttrChanged);
            this.customerPhoneEt.setVisibility(customerFieldsVisibility);
            TextViewBindingAdapter.setTextWatcher(this.customerPhoneEt, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.customerPhoneEtandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nearestPointEt, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nearestPointEtandroidTextAttrChanged);
            TextViewBindingAdapter.setText(this.schedule, this.schedule.getResources().getString(R.string.send_order_later));
        }
        // These views depend only on business, so a name or wallet change skips them.
        if ((4608 & dirtyFlags) != 0) {
            this.coupon.setVisibility(couponVisibility);
            DataBinding.bannerImage(this.bannerImage, headerUrl);
            this.tax.getRoot().setVisibility(taxVisibility);
        }
        // 6144 = 4096 | 2048. Example: typing "ab" makes the listener call setCustomerName("ab"),
        // and this line then writes "ab" back into the same field.
        if ((6144 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.customerNameEt, customerName);
        }
        // 5120 = 4096 | 1024: runs on a full refresh or a phone change.
        if ((5120 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.customerPhoneEt, customerPhone);
        }
        // 4224 = 4096 | 128: runs on a full refresh or a nearest-point change.
        if ((dirtyFlags & 4224) != 0) {
            TextViewBindingAdapter.setText(this.nearestPointEt, nearestPoint);
        }
        // 4352 covers a full refresh or a useWallet change; the value comes from walletVisibility
        // above.
        if ((dirtyFlags & 4352) != 0) {
            this.wallet.getRoot().setVisibility(walletVisibility);
        }
        // Nested bindings run after this binding's own views on every pass, in a fixed order.
        executeBindingsOn(this.included);
        executeBindingsOn(this.orderPrice);
        executeBindingsOn(this.discount);
        executeBindingsOn(this.deliveryFee);
        executeBindingsOn(this.tax);
        executeBindingsOn(this.wallet);
        executeBindingsOn(this.totalPrice);
    }

    static {
        // 21 matches the slot count passed to mapBindings in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(21);
        sIncludes = includedLayouts;
        // The six receipt rows sit under slot 3. Slots 11–16 match the constructor's casts:
        // orderPrice, discount, deliveryFee, tax, wallet, then totalPrice.
        includedLayouts.setIncludes(3, new String[]{"item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom", "item_receipt_custom"}, new int[]{11, 12, 13, 14, 15, 16}, new int[]{R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom, R.layout.item_receipt_custom});
        // The toolbar sits under slot 1 at index 10.
        sIncludes.setIncludes(1, new String[]{"toolbar_transparent"}, new int[]{10}, new int[]{R.layout.toolbar_transparent});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 17–20 are found by view ID; the constructor casts them without clearing tags.
        sparseIntArray.put(R.id.info_card, 17);
        sViewsWithIds.put(R.id.walletLayout, 18);
        sViewsWithIds.put(R.id.useWalletSwitch, 19);
        sViewsWithIds.put(R.id.walletText, 20);
    }
}
