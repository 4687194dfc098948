/*
 * A chained builder that forwards each call to one MelterelDialog made for the activity and
 * returns itself, so calls can chain up to show. The positive button's text and its listener are
 * remembered separately, since either may be set first, and each of those setters applies both to
 * the dialog again. The companion builds a transparent loading dialog from a layout and shows a
 * popup for the first ad of a category.
 */
package com.melterel.utilities

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.melterel.Networking.Models.BusinessCategory
import com.melterel.R
import com.melterel.activities.base.BaseActivity

/**
 * Chained dialog on MelterelDialog. The positive button closes the dialog, then runs the listener.
 */
class CustomDialog(private val context: BaseActivity) {

    private val dialog = MelterelDialog(context)
    private var positiveText: String? = null
    private var listener: View.OnClickListener? = null

    fun title(title: String): CustomDialog = apply { dialog.setTitle(title) }

    fun title(@StringRes title: Int): CustomDialog = apply { dialog.setTitle(title) }

    fun message(message: String): CustomDialog = apply { dialog.setContent(message) }

    fun message(@StringRes message: Int): CustomDialog = apply { dialog.setContent(message) }

    /**
     * Until listener is called, the button is set here with a null listener; a later listener call
     * sets the button again with this text.
     */
    fun positiveButton(text: String): CustomDialog = apply {
        positiveText = text
        dialog.setPositiveButton(text, listener)
    }

    fun positiveButton(@StringRes text: Int): CustomDialog = positiveButton(context.getString(text))

    fun negativeButton(@StringRes text: Int): CustomDialog = apply { dialog.setNegativeButtonRes(text) }

    fun cancelable(cancelable: Boolean): CustomDialog = apply { dialog.cancelable(cancelable) }

    /**
     * If positiveButton has not been called yet, positiveText is null here and is passed on as
     * null; a later positiveButton call attaches this listener again.
     */
    fun listener(listener: View.OnClickListener): CustomDialog = apply {
        this.listener = listener
        dialog.setPositiveButton(positiveText, listener)
    }

    fun show(): CustomDialog = apply { dialog.show() }

    fun dismiss() = dialog.dismiss()

    companion object {
        /**
         * The progress dialog the request builders show and dismiss.
         */
        @JvmOverloads
        fun createLoadingDialog(context: Context, cancelable: Boolean = false): MaterialDialog {
            val dialog = MaterialDialog.Builder(context)
                .customView(R.layout.dialog_loading, false)
                .cancelable(cancelable)
                .build()
            // Clears the window background, so only the custom layout draws anything; the safe
            // call skips this when there is no window.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            return dialog
        }

        /**
         * Shows the first ad of the category; its button opens the advertised business, which must
         * be among the businesses BusinessesUtils holds.
         */
        fun showAdsPopup(context: BaseActivity, popups: ArrayList<BusinessCategory.Popup>, callback: AdOpenedListener) {
            // An empty list shows nothing, and popups after the first are ignored.
            val popup = popups.firstOrNull() ?: return
            MelterelDialog(context)
                .setTitle(popup.name ?: "")
                .setContent(popup.description ?: "")
                .setPositiveButtonRes(R.string.ok) {
                    // businessId is turned into a string to compare with Business.id; when no
                    // saved business matches, the callback is not called.
                    BusinessesUtils.getBusiness(popup.businessId.toString())?.let { callback.adOpened(it) }
                }
                .setNegativeButtonRes(R.string.cancel)
                .show()
        }
    }
}
