package com.melterel.ui

import android.view.View
import com.melterel.utilities.Tools

// Converts dp to whole pixels for this view's display
fun View.dp(value: Int): Int = Tools.toDP(context, value.toFloat()).toInt()
