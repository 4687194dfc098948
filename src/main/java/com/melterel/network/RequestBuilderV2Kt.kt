@file:JvmName("RequestBuilderV2Kt")

package com.melterel.network

import androidx.lifecycle.Lifecycle

import com.afollestad.materialdialogs.MaterialDialog
import com.melterel.activities.base.BaseActivity

/**
 * The dialog is returned even when not shown. The INITIALIZED check passes for every state but
 * DESTROYED.
 */
fun MaterialDialog.safeShow(context: BaseActivity): MaterialDialog {
    return apply {
        if (!context.isFinishing && !context.isDestroyed) {
            if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED))
                show()
        }
    }
}

/**
 * Errors from dismiss are printed and swallowed.
 */
fun MaterialDialog.safeDismiss(context: BaseActivity) {
    if (!context.isFinishing && !context.isDestroyed) {
        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
            try {
                dismiss()
            }catch (e : Exception){
                e.printStackTrace()
            }
    }
}
