/*
 * Translates between layout resource ids, root-view tag strings and binding classes, and between
 * numeric property ids and property names. getDataBinder takes a layout id and an inflated root
 * view, checks that the view's tag is the string expected for that layout, and constructs the
 * matching binding over the view. getLayoutId works in the opposite direction, turning such a tag
 * string back into its layout id. convertBrIdToString reads a static table in a nested holder
 * class, which Java fills once, the first time that table is touched. The methods keep no per-call
 * state, so they can be called in any order and any number of times.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.melterel.R;
import com.melterel.databinding.ActivityAboutBinding;
import com.melterel.databinding.ActivityAddToCartBinding;
import com.melterel.databinding.ActivityAdsBinding;
import com.melterel.databinding.ActivityBusinessBinding;
import com.melterel.databinding.ActivityBusinessCategoriesBinding;
import com.melterel.databinding.ActivityBusinessDishBinding;
import com.melterel.databinding.ActivityBusinessListBinding;
import com.melterel.databinding.ActivityBusinessMenuBinding;
import com.melterel.databinding.ActivityCallDriverBinding;
import com.melterel.databinding.ActivityCheckoutBinding;
import com.melterel.databinding.ActivityChooseLocationBinding;
import com.melterel.databinding.ActivityCodeBinding;
import com.melterel.databinding.ActivityComplaintBinding;
import com.melterel.databinding.ActivityConfirmOrderBinding;
import com.melterel.databinding.ActivityHowToOrderBinding;
import com.melterel.databinding.ActivityListSearchBinding;
import com.melterel.databinding.ActivityLoginBinding;
import com.melterel.databinding.ActivityOrderDetailsBinding;
import com.melterel.databinding.ActivityOrderHistoryBinding;
import com.melterel.databinding.ActivityOrderPlacedBinding;
import com.melterel.databinding.ActivityOrderTrackingBinding;
import com.melterel.databinding.ActivityPhotoViewBinding;
import com.melterel.databinding.ActivitySplashScreenBinding;
import com.melterel.databinding.ActivityTrackOrderMapGmsBinding;
import com.melterel.databinding.ActivityTrackOrderMapHmsBinding;
import com.melterel.databinding.DialogCountryBinding;
import com.melterel.databinding.FragmentBusinessListBinding;
import com.melterel.databinding.FragmentBusinessMenuBinding;
import com.melterel.databinding.FragmentDishListBinding;
import com.melterel.databinding.FragmentInstructionBinding;
import com.melterel.databinding.ItemActiveOrderBinding;
import com.melterel.databinding.ItemActiveOrderDishBinding;
import com.melterel.databinding.ItemBusinessBinding;
import com.melterel.databinding.ItemCategoryBinding;
import com.melterel.databinding.ItemCountryBinding;
import com.melterel.databinding.ItemDishBinding;
import com.melterel.databinding.ItemMenuBinding;
import com.melterel.databinding.ItemMenuSettingCategoryBinding;
import com.melterel.databinding.ItemMenuSettingItemBinding;
import com.melterel.databinding.ItemOrderBinding;
import com.melterel.databinding.ItemReceiptBinding;
import com.melterel.databinding.ItemReceiptCustomBinding;
import com.melterel.databinding.ItemSearchResultBinding;
import com.melterel.databinding.ItemTextBinding;
import com.melterel.databinding.ToolbarBinding;
import com.melterel.databinding.ToolbarBusinessBinding;
import com.melterel.databinding.ToolbarNoShadowBinding;
import com.melterel.databinding.ToolbarTransparentBinding;

/**
 * Mapper for the layouts of this module. Each layout here has one tag of the form "layout/<layout
 * name>_0", and the same string must appear both in getDataBinder's case for that layout and in
 * getLayoutId's case, or the two lookups disagree.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constructor sets nothing because every method works only from its arguments and from
   * static tables, so one instance can serve all callers.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single root view. The layout id selects the case, and the view's tag
   * decides whether that case may construct its binding or must throw. For example, layoutId
   * R.layout.item_dish with tag "layout/item_dish_0" returns a new ItemDishBinding, and with tag
   * "layout/item_menu_0" it throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once before the switch, so every case tests the same value; a view whose tag
    // changes during the call cannot affect the result.
    final Object tag = view.getTag();
    // Cases are matched by exact layout id. A layout id with no case skips all tag checks and
    // reaches the null return at the end.
    switch(layoutId) {
      case  R.layout.activity_add_to_cart:
        // A missing tag raises a plain RuntimeException, while a present but wrong tag raises
        // IllegalArgumentException, so a caller can tell the two failures apart by exception type.
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // equals is called on the string literal rather than on the tag. A tag of any type can
        // therefore be compared without a cast, and anything that is not exactly this String falls
        // through to the throw below.
        if ("layout/activity_add_to_cart_0".equals(tag)) {
          return new ActivityAddToCartBinding(component, view);
        }
        // String concatenation puts the tag's toString() into the message, which shows what the
        // view actually carried when the layout id and tag disagree.
        throw new IllegalArgumentException("The tag for activity_add_to_cart is invalid. Received: " + tag);
      case  R.layout.activity_ads:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_ads_0".equals(tag)) {
          return new ActivityAdsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
      case  R.layout.activity_business:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_business_0".equals(tag)) {
          return new ActivityBusinessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business is invalid. Received: " + tag);
      case  R.layout.activity_business_categories:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_business_categories_0".equals(tag)) {
          return new ActivityBusinessCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_categories is invalid. Received: " + tag);
      case  R.layout.activity_business_dish:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_business_dish_0".equals(tag)) {
          return new ActivityBusinessDishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_dish is invalid. Received: " + tag);
      case  R.layout.activity_business_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_business_list_0".equals(tag)) {
          return new ActivityBusinessListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_list is invalid. Received: " + tag);
      case  R.layout.activity_business_menu:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_business_menu_0".equals(tag)) {
          return new ActivityBusinessMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_menu is invalid. Received: " + tag);
      case  R.layout.activity_call_driver:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_call_driver_0".equals(tag)) {
          return new ActivityCallDriverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_driver is invalid. Received: " + tag);
      case  R.layout.activity_checkout:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_checkout_0".equals(tag)) {
          return new ActivityCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
      case  R.layout.activity_choose_location:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_choose_location_0".equals(tag)) {
          return new ActivityChooseLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
      case  R.layout.activity_code:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_code_0".equals(tag)) {
          return new ActivityCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
      case  R.layout.activity_complaint:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_complaint_0".equals(tag)) {
          return new ActivityComplaintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
      case  R.layout.activity_confirm_order:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      case  R.layout.activity_how_to_order:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_how_to_order_0".equals(tag)) {
          return new ActivityHowToOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_how_to_order is invalid. Received: " + tag);
      case  R.layout.activity_list_search:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_list_search_0".equals(tag)) {
          return new ActivityListSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_search is invalid. Received: " + tag);
      case  R.layout.activity_login:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case  R.layout.activity_order_details:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_details_0".equals(tag)) {
          return new ActivityOrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      case  R.layout.activity_order_history:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_history_0".equals(tag)) {
          return new ActivityOrderHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_history is invalid. Received: " + tag);
      case  R.layout.activity_order_placed:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_placed_0".equals(tag)) {
          return new ActivityOrderPlacedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_placed is invalid. Received: " + tag);
      case  R.layout.activity_order_tracking:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_tracking_0".equals(tag)) {
          return new ActivityOrderTrackingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_tracking is invalid. Received: " + tag);
      case  R.layout.activity_photo_view:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_photo_view_0".equals(tag)) {
          return new ActivityPhotoViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
      case  R.layout.activity_splash_screen:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      // The gms and hms map layouts have separate cases, each with its own tag, so a view inflated
      // from one cannot be bound through the other's layout id.
      case  R.layout.activity_track_order_map_gms:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_track_order_map_gms_0".equals(tag)) {
          return new ActivityTrackOrderMapGmsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_track_order_map_gms is invalid. Received: " + tag);
      case  R.layout.activity_track_order_map_hms:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_track_order_map_hms_0".equals(tag)) {
          return new ActivityTrackOrderMapHmsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_track_order_map_hms is invalid. Received: " + tag);
      case  R.layout.fragment_business_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_business_list_0".equals(tag)) {
          return new FragmentBusinessListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_list is invalid. Received: " + tag);
      case  R.layout.fragment_business_menu:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_business_menu_0".equals(tag)) {
          return new FragmentBusinessMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_menu is invalid. Received: " + tag);
      case  R.layout.fragment_dish_list:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_dish_list_0".equals(tag)) {
          return new FragmentDishListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dish_list is invalid. Received: " + tag);
      case  R.layout.fragment_instruction:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_instruction_0".equals(tag)) {
          return new FragmentInstructionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instruction is invalid. Received: " + tag);
      // The comparison is exact, so "layout/item_active_order_dish_0" does not satisfy this case
      // even though it starts with the same words; it is accepted only under
      // R.layout.item_active_order_dish.
      case  R.layout.item_active_order:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_active_order_0".equals(tag)) {
          return new ItemActiveOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_order is invalid. Received: " + tag);
      case  R.layout.item_active_order_dish:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_active_order_dish_0".equals(tag)) {
          return new ItemActiveOrderDishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_order_dish is invalid. Received: " + tag);
      case  R.layout.item_business:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_business_0".equals(tag)) {
          return new ItemBusinessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_business is invalid. Received: " + tag);
      case  R.layout.item_category:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_category_0".equals(tag)) {
          return new ItemCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      case  R.layout.item_country:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_country_0".equals(tag)) {
          return new ItemCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
      case  R.layout.item_dish:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_dish_0".equals(tag)) {
          return new ItemDishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dish is invalid. Received: " + tag);
      case  R.layout.item_menu:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_menu_0".equals(tag)) {
          return new ItemMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
      case  R.layout.item_menu_setting_category:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_menu_setting_category_0".equals(tag)) {
          return new ItemMenuSettingCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_setting_category is invalid. Received: " + tag);
      case  R.layout.item_menu_setting_item:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_menu_setting_item_0".equals(tag)) {
          return new ItemMenuSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_setting_item is invalid. Received: " + tag);
      case  R.layout.item_order:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_order_0".equals(tag)) {
          return new ItemOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      case  R.layout.item_receipt:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_receipt_0".equals(tag)) {
          return new ItemReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipt is invalid. Received: " + tag);
      case  R.layout.item_receipt_custom:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_receipt_custom_0".equals(tag)) {
          return new ItemReceiptCustomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receipt_custom is invalid. Received: " + tag);
      case  R.layout.item_search_result:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_search_result_0".equals(tag)) {
          return new ItemSearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
      // The toolbar layouts share a name prefix but each accepts only its own full tag, so
      // "layout/toolbar_business_0" passed with R.layout.toolbar is rejected here.
      case  R.layout.toolbar:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      case  R.layout.toolbar_business:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/toolbar_business_0".equals(tag)) {
          return new ToolbarBusinessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_business is invalid. Received: " + tag);
      case  R.layout.toolbar_no_shadow:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/toolbar_no_shadow_0".equals(tag)) {
          return new ToolbarNoShadowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_no_shadow is invalid. Received: " + tag);
      case  R.layout.toolbar_transparent:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/toolbar_transparent_0".equals(tag)) {
          return new ToolbarTransparentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_transparent is invalid. Received: " + tag);
      // Case order has no effect on which branch runs. These three layouts sit after the toolbar
      // cases rather than in alphabetical order, so search the whole switch when adding or
      // removing a layout.
      case  R.layout.activity_about:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      case  R.layout.dialog_country:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_country_0".equals(tag)) {
          return new DialogCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_country is invalid. Received: " + tag);
      case  R.layout.item_text:
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_text_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
    }
    // Reached only when layoutId matches no case. Callers get null rather than an exception and
    // must treat null as "no binding known for this layout".
    return null;
  }

  /**
   * The overload for several root views returns null for every layout id and every array, so this
   * mapper never produces a binding spanning multiple root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder, mapping a tag string to its layout id and returning
   * 0 for anything unknown. For example, "layout/item_text_0" gives R.layout.item_text, while
   * "layout/item_text_1" or "item_text" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is turned into the
    // not-found value 0 before the switch is reached.
    if (tag == null) {
      return 0;
    }
    // A String switch compares the whole string, so case order here is unrelated to the order in
    // getDataBinder. Each tag should appear only once, since Java rejects duplicate case labels.
    switch(tag) {
      case "layout/activity_business_dish_0":
        return R.layout.activity_business_dish;
      case "layout/activity_order_placed_0":
        return R.layout.activity_order_placed;
      case "layout/activity_business_list_0":
        return R.layout.activity_business_list;
      case "layout/activity_business_menu_0":
        return R.layout.activity_business_menu;
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/item_dish_0":
        return R.layout.item_dish;
      case "layout/activity_ads_0":
        return R.layout.activity_ads;
      case "layout/fragment_dish_list_0":
        return R.layout.fragment_dish_list;
      case "layout/activity_choose_location_0":
        return R.layout.activity_choose_location;
      case "layout/item_search_result_0":
        return R.layout.item_search_result;
      case "layout/item_menu_0":
        return R.layout.item_menu;
      case "layout/activity_how_to_order_0":
        return R.layout.activity_how_to_order;
      case "layout/item_text_0":
        return R.layout.item_text;
      case "layout/activity_list_search_0":
        return R.layout.activity_list_search;
      case "layout/activity_order_history_0":
        return R.layout.activity_order_history;
      case "layout/item_order_0":
        return R.layout.item_order;
      case "layout/activity_checkout_0":
        return R.layout.activity_checkout;
      case "layout/toolbar_business_0":
        return R.layout.toolbar_business;
      case "layout/activity_track_order_map_gms_0":
        return R.layout.activity_track_order_map_gms;
      case "layout/activity_track_order_map_hms_0":
        return R.layout.activity_track_order_map_hms;
      case "layout/activity_add_to_cart_0":
        return R.layout.activity_add_to_cart;
      case "layout/item_active_order_dish_0":
        return R.layout.item_active_order_dish;
      case "layout/item_menu_setting_category_0":
        return R.layout.item_menu_setting_category;
      case "layout/activity_order_details_0":
        return R.layout.activity_order_details;
      case "layout/dialog_country_0":
        return R.layout.dialog_country;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/fragment_instruction_0":
        return R.layout.fragment_instruction;
      case "layout/activity_code_0":
        return R.layout.activity_code;
      case "layout/activity_call_driver_0":
        return R.layout.activity_call_driver;
      case "layout/item_receipt_0":
        return R.layout.item_receipt;
      case "layout/activity_complaint_0":
        return R.layout.activity_complaint;
      case "layout/item_category_0":
        return R.layout.item_category;
      case "layout/toolbar_0":
        return R.layout.toolbar;
      case "layout/activity_confirm_order_0":
        return R.layout.activity_confirm_order;
      case "layout/toolbar_transparent_0":
        return R.layout.toolbar_transparent;
      case "layout/item_business_0":
        return R.layout.item_business;
      case "layout/item_country_0":
        return R.layout.item_country;
      case "layout/toolbar_no_shadow_0":
        return R.layout.toolbar_no_shadow;
      case "layout/fragment_business_list_0":
        return R.layout.fragment_business_list;
      case "layout/fragment_business_menu_0":
        return R.layout.fragment_business_menu;
      case "layout/item_active_order_0":
        return R.layout.item_active_order;
      case "layout/activity_order_tracking_0":
        return R.layout.activity_order_tracking;
      case "layout/activity_photo_view_0":
        return R.layout.activity_photo_view;
      case "layout/activity_business_0":
        return R.layout.activity_business;
      case "layout/item_receipt_custom_0":
        return R.layout.item_receipt_custom;
      case "layout/activity_business_categories_0":
        return R.layout.activity_business_categories;
      case "layout/activity_splash_screen_0":
        return R.layout.activity_splash_screen;
      case "layout/item_menu_setting_item_0":
        return R.layout.item_menu_setting_item;
      // Unmatched tags break out of the switch instead of returning, so every not-found path, null
      // or unknown, ends at the single return of 0 below.
      default:
        break;
    }
    return 0;
  }

  /**
   * Looks up a property name by numeric id in the holder's table. SparseArray.get returns null
   * when no entry exists, so an id outside the keys filled below, such as 35 or -1, yields null
   * rather than an exception; id 3 yields "data".
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Holder whose only job is to own the id-to-name table. Java runs its static initializer once,
   * when sKeys is first read, and finishes it before any thread can see the table, so the first
   * convertBrIdToString call pays the cost of filling it.
   */
  private static class InnerBrLookup {
    /**
     * The constructor argument only sizes the initial storage. SparseArray.put enlarges it as
     * needed, so the 35 distinct keys from 0 to 34 all fit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 names "_all", the entry used to refer to every property at once rather than one named
      // property.
      sKeys.put(0, "_all");
      sKeys.put(0, "_all");
      // Keys from here on rise by one with each put, so the table ends up holding one name for
      // each id from 0 to 34 with no gaps. SparseArray keeps its keys sorted, and adding them in
      // ascending order appends each entry at the end.
      sKeys.put(1, "country");
      sKeys.put(2, "code");
      sKeys.put(3, "data");
      sKeys.put(4, "totalPrice");
      sKeys.put(5, "city");
      sKeys.put(6, "customerPhone");
      sKeys.put(7, "total");
      sKeys.put(8, "eligible");
      sKeys.put(9, "imageURL");
      sKeys.put(10, "activeOrder");
      sKeys.put(11, "id");
      sKeys.put(12, "text");
      sKeys.put(13, "track");
      sKeys.put(14, "selected");
      sKeys.put(15, "order");
      sKeys.put(16, "orderLater");
      sKeys.put(17, "area");
      sKeys.put(18, "useWallet");
      sKeys.put(19, "item");
      sKeys.put(20, "quantity");
      sKeys.put(21, "business");
      // "_quantity" and "quantity" are separate keys with their own ids, 22 and 20. Lookups are by
      // id and return exactly the string stored, so the two names never merge.
      sKeys.put(22, "_quantity");
      sKeys.put(23, "trackingOrder");
      sKeys.put(24, "menu");
      sKeys.put(25, "customerName");
      sKeys.put(26, "allPages");
      sKeys.put(27, "referral");
      sKeys.put(28, "dish");
      sKeys.put(29, "phone");
      sKeys.put(30, "complaint");
      sKeys.put(31, "name");
      sKeys.put(32, "page");
      sKeys.put(33, "category");
      // 34 is the highest id stored, so any larger id passed to convertBrIdToString returns null.
      // A new property name needs its own put here with an id not already used.
      sKeys.put(34, "nearestPoint");
    }
  }
}
