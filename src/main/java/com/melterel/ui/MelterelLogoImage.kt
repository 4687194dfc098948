/*
 * Image view that sets its logo from the first MelterelLogoImage styleable integer: 1, also used
 * when unset, picks the full logo and 2 the _small one, with separate drawables when
 * MelterelConfig.SYRIA is true.
 */
package com.melterel.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.melterel.R
import com.melterel.utilities.MelterelConfig
import kotlin.jvm.JvmOverloads

class MelterelLogoImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MelterelLogoImage, defStyleAttr, 0)
        try {
            // Any other value keeps whatever image the layout already set.
            when (array.getInt(0, 1)) {
                1 -> setImageResource(if (MelterelConfig.SYRIA) R.drawable.logo_talabatak else R.drawable.logo_talabaty)
                2 -> setImageResource(if (MelterelConfig.SYRIA) R.drawable.logo_talabatak_small else R.drawable.logo_talabaty_small)
            }
        } finally {
            array.recycle()
        }

        setPadding(dp(8), dp(8), dp(8), dp(8))
    }
}
