/*
 * Floating white message that shakes when attached, then slides right while fading and removes
 * itself from its parent. That exit starts 5 seconds plus one second per index after attachment.
 * The text view is built in a property initializer before init adds it and wires it through the
 * swipeToDismiss extension.
 */
package com.melterel.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.melterel.R
import com.melterel.exts.removeFromParent
import com.melterel.exts.swipeToDismiss
import com.melterel.utilities.MelterelConfig

class TMessageView constructor(context: Context, private val messageText: String, private val index: Int, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val messageTextView: TextView = TextView(context).apply {
        val lp = TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dp extension below can be used here because the FrameLayout constructor has already
        // provided context and display metrics.
        lp.setMargins(16.dp, 0.dp, 16.dp, 16.dp)
        layoutParams = lp
        text = messageText
        typeface = ResourcesCompat.getFont(context, R.font.the_sans_arabic)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        setPadding(8.dp, 8.dp, 8.dp, 8.dp)
        setBackgroundResource(if (MelterelConfig.SYRIA) R.drawable.bg_floating_popup_syria else R.drawable.bg_floating_popup)
    }

    init {
        addView(messageTextView)
        // An empty listener makes the text clickable, so taps stop at it instead of reaching views
        // beneath.
        messageTextView.setOnClickListener {}
        messageTextView.swipeToDismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Short shake animation when the message appears
        messageTextView.animate().translationXBy(100f).setDuration(200L).withEndAction {
            messageTextView.animate().translationXBy(-200f).setDuration(200L).withEndAction {
                messageTextView.animate().translationXBy(100f).setDuration(200L).start()
            }.start()
        }.start()
        // Slide out and remove after a delay that grows with the message index
        Handler().postDelayed({
            messageTextView.animate().translationXBy(1000f).alpha(0f).setDuration(500L).withEndAction {
                removeFromParent()
            }.start()
        }, (index * 1000 + 5000).toLong())
    }

    private val Int.dp: Int
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

    private val Int.sp: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), context.resources.displayMetrics)
}
