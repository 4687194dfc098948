/*
 * Wraps a MaterialDialog around an inflated custom layout and configures it through chained
 * setters that each return the same instance. One constructor inflates the info layout with title,
 * content, list, input and two buttons, and each setter makes its own part visible. The other
 * constructor inflates a loading layout and accepts only loading == true. Button, list and
 * text-field handlers close the dialog, and show and dismiss first check the hosting activity's
 * lifecycle. Setters write straight into the shared view, so configure the dialog before calling
 * show.
 */
package com.melterel.utilities

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.adapters.ListsAdapter
import com.melterel.adapters.StyledListsAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.dialog_info.view.*

class MelterelDialog : LifecycleObserver {

    private val context: BaseActivity
    private val view: View
    private val dialog: MaterialDialog

    @SuppressLint("InflateParams")
    constructor(context: BaseActivity) {
        this.context = context
        // With a null root the layout's own root layout params are ignored, which is what the
        // InflateParams suppression covers.
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_info, null, false)
        this.dialog = MaterialDialog.Builder(context)
                .customView(view, true)
                .build()
        // Padding on the window's decor view is cleared so the custom layout reaches the window
        // edges.
        this.dialog.window?.decorView?.setPadding(0, 0, 0, 0)
    }

    @SuppressLint("InflateParams")
    constructor(context: BaseActivity, loading: Boolean?) {
        // Both null and false throw, so this constructor can only build the loading dialog.
        if (loading != true)
            throw IllegalArgumentException("Don't use the loading parameter if it's not a loading view!")
        this.context = context
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false)
        this.dialog = MaterialDialog.Builder(context)
                .customView(view, false)
                .build()
        // The window background is made transparent so only the loading layout itself is visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun setTitle(title: String): MelterelDialog {
        this.view.title.text = title
        this.view.title.visibility = View.VISIBLE
        return this
    }

    fun setTitle(@StringRes title: Int): MelterelDialog {
        this.view.title.setText(title)
        this.view.title.visibility = View.VISIBLE
        return this
    }

    fun setContent(content: String): MelterelDialog {
        this.view.content.text = content
        this.view.content.visibility = View.VISIBLE
        return this
    }

    fun setContent(@StringRes content: Int): MelterelDialog {
        this.view.content.setText(content)
        this.view.content.visibility = View.VISIBLE
        return this
    }

    fun cancelable(cancelable: Boolean): MelterelDialog {
        this.dialog.setCancelable(cancelable)
        return this
    }

    fun setPositiveButtonRes(
            text: Int,
            callback: View.OnClickListener? = null
    ): MelterelDialog {
        // Resolves the resource to a string and delegates, so both variants share one listener
        // setup.
        return setPositiveButton(context.getString(text), callback)
    }

    fun setPositiveButton(
            text: String? = null,
            callback: View.OnClickListener? = null
    ): MelterelDialog {
        this.view.positive.visibility = View.VISIBLE
        if (text != null)
            this.view.positive.text = text
        else
            this.view.positive.setText(R.string.ok)
        // The dialog closes before the optional callback receives the clicked button; with no
        // callback, a click only closes it.
        this.view.positive.setOnClickListener {
            this.dismiss()
            callback?.onClick(it)
        }
        return this
    }

    fun setList(
            @ArrayRes listId: Int,
            divider: Boolean? = null,
            callback: ((ListItem) -> Unit)?
    ): MelterelDialog {
        // Each array entry's position becomes its id, so ["A", "B"] yields items with ids "0" and
        // "1".
        return setList(
                context.resources.getStringArray(listId)
                        .mapIndexed { index, s ->
                            ListItem(id = index.toString(), title = s)
                        }, divider, callback)
    }

    fun setList(
            listItems: List<ListItem>,
            divider: Boolean? = null,
            callback: ((ListItem) -> Unit)?
    ): MelterelDialog {
        this.view.list.visibility = View.VISIBLE
        if (divider == true)
            this.view.list.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this.context)
                            .marginResId(R.dimen.divider_margins).build()
            )
        this.view.list.layoutManager = LinearLayoutManager(this.context)
        this.view.list.setHasFixedSize(true)
        // The adapter gets a mutable copy of the list; selecting an item closes the dialog and
        // forwards it only when it is non-null.
        this.view.list.adapter = ListsAdapter(listItems.toMutableList()) {
            this.dialog.dismiss()
            if (it != null) callback?.invoke(it)
        }
        return this
    }

    fun setStyledList(
            listItems: List<ListItemStyled>,
            divider: Boolean? = null,
            callback: ((ListItemStyled) -> Unit)?
    ): MelterelDialog {
        this.view.list.visibility = View.VISIBLE
        if (divider == true)
            this.view.list.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this.context)
                            .marginResId(R.dimen.divider_margins).build()
            )
        this.view.list.layoutManager = LinearLayoutManager(this.context)
        this.view.list.setHasFixedSize(true)
        // Same selection handling as setList, but the styled adapter receives the caller's list
        // directly.
        this.view.list.adapter = StyledListsAdapter(listItems) {
            this.dialog.dismiss()
            if (it != null) callback?.invoke(it)
        }
        return this
    }

    fun setTextField(
            @StringRes hint: Int? = null,
            prefill: String? = null,
            required: Boolean = false,
            inputType: Int? = null,
            callback: (String) -> Unit
    ): MelterelDialog {
        this.view.input.visibility = View.VISIBLE
        if (hint != null)
            this.view.input.setHint(hint)
        if (prefill != null)
            this.view.input.setText(prefill)
        if (inputType != null)
            this.view.input.inputType = inputType
        // The validation runs inside the positive button's listener, so a later setPositiveButton
        // call replaces it. This listener dismisses only once the entry passes.
        this.setPositiveButtonRes(R.string.ok).view.positive.setOnClickListener {
            val input = this.view.input
            // Whitespace-only text counts as blank: with required true, "  " shows the error and
            // leaves the dialog open; with required false, the callback receives "  ".
            if (input.text.isBlank() && required) {
                input.error = context.getString(R.string.field_required)
            } else {
                callback.invoke(input.text.toString())
                this.dismiss()
            }
        }
        return this
    }

    fun setNegativeButtonRes(
            text: Int,
            callback: View.OnClickListener? = null
    ): MelterelDialog {
        return this.setNegativeButton(context.getString(text), callback)
    }

    fun setNegativeButton(
            text: String? = null,
            callback: View.OnClickListener? = null
    ): MelterelDialog {
        this.view.negative.visibility = View.VISIBLE
        if (text != null)
            this.view.negative.text = text
        else
            this.view.negative.setText(R.string.cancel)
        // Every path closes the dialog on click, and the callback, when given, runs after that.
        if (callback != null)
            this.view.negative.setOnClickListener {
                this.dismiss()
                callback.onClick(it)
            }
        else
            this.view.negative.setOnClickListener { this.dismiss() }
        return this
    }

    fun show(): MelterelDialog {
        // isAtLeast(INITIALIZED) is false only in the DESTROYED state, so the dialog is not shown
        // for a destroyed activity.
        if (this.context.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
            this.dialog.show()
        return this
    }

    fun dismiss() {
        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
            // The isShowing check skips the dismiss call when the dialog is not currently
            // displayed.
            if (this.dialog.isShowing)
                this.dialog.dismiss()
    }

}
