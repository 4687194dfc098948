/*
 * Button that sets one of three background drawables from a styleable integer, using each
 * drawable's _syria variant when MelterelConfig.SYRIA is true, then centers its text and pads it
 * evenly. The attribute array is read and recycled before the layout settings are applied.
 */
package com.melterel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.melterel.R
import com.melterel.utilities.MelterelConfig
import kotlin.jvm.JvmOverloads

class MelterelButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // defStyleAttr is passed through so a theme attribute can supply the value, while the
        // default style resource of 0 adds no fallback style.
        val array = context.obtainStyledAttributes(attrs, R.styleable.MelterelButton, defStyleAttr, 0)
        try {
            // Index 0 is the first MelterelButton styleable attribute, and 1 is the default when
            // it is unset. Any value outside 1–3 keeps the background from the style.
            when (array.getInt(0, 1)) {
                1 -> setBackgroundResource(if (MelterelConfig.SYRIA) R.drawable.bg_button_accent_syria else R.drawable.bg_button_accent)
                2 -> setBackgroundResource(if (MelterelConfig.SYRIA) R.drawable.bg_button_accent_sharp_syria else R.drawable.bg_button_accent_sharp)
                3 -> setBackgroundResource(if (MelterelConfig.SYRIA) R.drawable.bg_button_accent_sharp_border_syria else R.drawable.bg_button_accent_sharp_border)
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws, so it must not
            // be read after this point.
            array.recycle()
        }

        gravity = Gravity.CENTER
        // TEXT_ALIGNMENT_GRAVITY lets the CENTER gravity above decide alignment instead of the
        // text direction.
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        setPadding(dp(8), dp(8), dp(8), dp(8))
    }
}
