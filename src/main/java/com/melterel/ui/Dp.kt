package com.melterel.ui

import android.util.TypedValue
import android.view.View

// Converts dp to whole pixels for this view's display
fun View.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
