/*
 * True only while the activity is resumed and neither finishing nor destroyed.
 */
package com.melterel.exts

import androidx.lifecycle.Lifecycle
import com.melterel.activities.base.BaseActivity

fun BaseActivity.isSafe(): Boolean {
    return this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && !this.isFinishing && !this.isDestroyed
}
