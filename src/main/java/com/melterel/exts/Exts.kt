/*
 * Kotlin extensions around Android and UI-library calls: a text-change lambda for EditText,
 * state-checked show and dismiss for MaterialDialog and LovelyCustomDialog, and a helper that adds
 * a non-selectable, optionally badged item to a MaterialDrawer. Each show and dismiss pair shares
 * the same finishing and destroyed checks. Within a pair they differ only in the lowest lifecycle
 * state they accept.
 */
package com.melterel.exts

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import com.afollestad.materialdialogs.MaterialDialog
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.utilities.MelterelConfig
import com.yarolegovich.lovelydialog.LovelyCustomDialog

fun EditText.setOnTextChangedListener(textChangedListener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Runs once per edit and passes the full text after the change.
            textChangedListener(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}

fun MaterialDialog.safeShow(context: BaseActivity): MaterialDialog {
    // INITIALIZED is the lowest state above DESTROYED, so this check rests mostly on isFinishing
    // and isDestroyed.
    if (!context.isFinishing && !context.isDestroyed && context.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
        this.show()

    // Returns the dialog whether or not it was shown, so calls can be chained.
    return this
}

fun MaterialDialog.safeDismiss(context: BaseActivity) {
    // Needs at least CREATED; any exception from dismiss is printed and swallowed.
    if (!context.isFinishing && !context.isDestroyed && context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        try {
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


fun LovelyCustomDialog.safeShow(context: BaseActivity): LovelyCustomDialog {
    if (!context.isFinishing && !context.isDestroyed && context.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
        this.show()

    return this
}

fun LovelyCustomDialog.safeDismiss(context: BaseActivity) {
    if (!context.isFinishing && !context.isDestroyed && context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        try {
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}


fun Drawer.addMenuItem(title: Int,
                       icon: Int,
                       position: Int? = null,
                       badge: String? = null,
                       callback: (() -> Unit)? = null) {
    // The title resource id is also stored as the item's tag, and the font is loaded through the
    // drawer layout's context.
    val item = PrimaryDrawerItem().withName(title).withIcon(icon).withTag(title).withSelectable(false).withSetSelected(false).withTypeface(
        ResourcesCompat.getFont(drawerLayout.context, R.font.the_sans_arabic_bold))
    item.withOnDrawerItemClickListener { _, _, _ ->
        callback?.invoke()
        // Returning false reports the click as not consumed, so the drawer's own click handling
        // continues.
        false
    }
    if (badge != null) {
        item.withBadge(badge)
        item.withBadgeStyle(BadgeStyle().withCornersDp(16).withPaddingLeftRightDp(8).run {
            // The badge background depends on the SYRIA config flag, and the badge text is always
            // white.
            if (MelterelConfig.SYRIA)
                withColorRes(R.color.colorAccentSyria)
            else
                withColorRes(R.color.colorAccent)
        }.withTextColorRes(R.color.md_white_1000))
    }

    // A null position appends the item at the end; otherwise it is inserted at that index.
    if (position == null)
        addItem(item)
    else
        addItemAtPosition(item, position)
}
