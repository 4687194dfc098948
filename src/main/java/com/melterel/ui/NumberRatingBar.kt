/*
 * Shows a horizontal row of five numbered images that acts as a tap-to-rate picker from 1 to 5.
 * The constructor builds the five ImageViews and hands them to createNumber, which styles each
 * one, adds it to this layout and gives it a click handler. A tap swaps images up to and including
 * the tapped one to their filled drawables, resets the rest to plain ones, stores the 1-based
 * value in rating and then notifies the listener if one is set.
 */
package com.melterel.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import com.melterel.R

class NumberRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until a number is tapped; assigning it directly does not change any image or call
     * the listener.
     */
    var rating = 0f
    /**
     * May stay null, in which case taps still update rating.
     */
    private var ratingListener: ((Float) -> Unit)?=null

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        createNumber(
            ImageView(context),
            ImageView(context),
            ImageView(context),
            ImageView(context),
            ImageView(context)
        )
    }

    /**
     * Replaces any earlier listener, so only the most recently set one is called.
     */
    fun setRatingChangedListener(listener: (Float) -> Unit) {
        ratingListener = listener
    }

    /**
     * The when blocks only map indices 0 to 4, so any view past the fifth would get no image.
     */
    private fun createNumber(vararg numbers: ImageView) {
        for (index in numbers.indices) {
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.setMargins(2.dp(), 2.dp(), 2.dp(), 2.dp())
            numbers[index].setPadding(4.dp(), 4.dp(), 4.dp(), 4.dp())
            numbers[index].layoutParams = lp
            when (index) {
                0 -> numbers[index].setImageResource(R.drawable.ic_rating_1)
                1 -> numbers[index].setImageResource(R.drawable.ic_rating_2)
                2 -> numbers[index].setImageResource(R.drawable.ic_rating_3)
                3 -> numbers[index].setImageResource(R.drawable.ic_rating_4)
                4 -> numbers[index].setImageResource(R.drawable.ic_rating_5)
            }
            numbers[index].setOnClickListener {
                // Example: tapping the third image (index 2) fills indices 0, 1 and 2, and the
                // next loop resets 3 and 4.
                for (i in 0..(index)) {
                    when (i) {
                        0 -> numbers[i].setImageResource(R.drawable.ic_rating_1_filled)
                        1 -> numbers[i].setImageResource(R.drawable.ic_rating_2_filled)
                        2 -> numbers[i].setImageResource(R.drawable.ic_rating_3_filled)
                        3 -> numbers[i].setImageResource(R.drawable.ic_rating_4_filled)
                        4 -> numbers[i].setImageResource(R.drawable.ic_rating_5_filled)
                    }
                }
                // For the last image (index 4) this range is 5..4, which is empty, so nothing is
                // reset.
                for (i in (index + 1)..numbers.lastIndex) {
                    when (i) {
                        0 -> numbers[i].setImageResource(R.drawable.ic_rating_1)
                        1 -> numbers[i].setImageResource(R.drawable.ic_rating_2)
                        2 -> numbers[i].setImageResource(R.drawable.ic_rating_3)
                        3 -> numbers[i].setImageResource(R.drawable.ic_rating_4)
                        4 -> numbers[i].setImageResource(R.drawable.ic_rating_5)
                    }
                }
                // Index is zero-based, so adding 1 gives ratings 1 to 5.
                rating = (index+1).toFloat()
                ratingListener?.invoke(rating)
            }
            addView(numbers[index])
        }
    }

    /**
     * Converts dp to pixels and truncates toward zero; for example, 2 at a density of 1.5 gives 3
     * pixels.
     */
    private fun Int.dp(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    private fun Int.sp(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, toFloat(), context.resources.displayMetrics
        )
    }
}
