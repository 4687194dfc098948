/*
 * View helpers to detach a view from its parent and to dismiss a view by swiping. A swiped view is
 * removed unless the caller's lambda takes over.
 */
package com.melterel.exts

import android.view.View
import android.view.ViewGroup
import com.melterel.ui.SwipeDismissTouchListener

fun View.removeFromParent(invalidate: Boolean = true): Boolean {
    parent?.run {
        when (this) {
            is ViewGroup -> {

                // removeView also requests layout and invalidation; removeViewInLayout skips both,
                // for use during a layout pass.
                if (invalidate)
                    this.removeView(this@removeFromParent)
                else
                    this.removeViewInLayout(this@removeFromParent)

                return true
            }
            else -> return false
        }
    }
    return false
}

fun View.swipeToDismiss(onDismiss: (() -> Boolean)? = null) {
    this.setOnTouchListener(SwipeDismissTouchListener(this, "",
        object : SwipeDismissTouchListener.DismissCallbacks {
            override fun canDismiss(token: Any): Boolean = true

            override fun onDismiss(view: View, token: Any) {
                if (onDismiss != null) {
                    // The lambda returns true to keep the view attached; returning false, or
                    // passing no lambda, removes the view.
                    if (!onDismiss())
                        removeFromParent()
                } else
                    removeFromParent()
            }
        }))
}
