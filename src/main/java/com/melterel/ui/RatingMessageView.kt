/*
 * Shows a card that asks the user for a star rating and, for low scores, a written reason. The
 * constructor inflates view_rating into the view itself and wires the rating bar, reason field and
 * buttons. A rating of 2 or less reveals the reason field, and Send then requires non-blank text;
 * higher ratings are sent straight away. Send and close report back through the two callbacks,
 * passing this view so the caller decides what happens next, while Later removes the view itself.
 * Attaching the view plays a short horizontal shake.
 */
package com.melterel.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melterel.R
import com.melterel.activities.base.BaseActivity
import com.melterel.exts.isSafe
import com.melterel.exts.removeFromParent
import com.melterel.exts.swipeToDismiss
import com.melterel.network.response.HomeAdsResponse
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class RatingMessageView @JvmOverloads constructor(
    context: Context,
    message: HomeAdsResponse.Message? = null,
    feedbackCallback: (RatingMessageView,rating:Float, feedback: String) -> Unit,
    closeCallback: (RatingMessageView) -> Unit,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot true, inflate returns the root, which is this view, so animations on
     * layout move the whole card.
     */
    val layout: View =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_rating, this, true
        )

    init {
        val messageView = layout.findViewById<TextView>(R.id.message)
        val rating = layout.findViewById<MaterialRatingBar>(R.id.rating)
        val laterButton = layout.findViewById<TextView>(R.id.laterButton)
        val closeButton = layout.findViewById<ImageView>(R.id.closeButton)
        val additionalDataLayout = layout.findViewById<LinearLayout>(R.id.additional_data)
        val ratingReasonEditText = layout.findViewById<EditText>(R.id.ratingReasonEditText)
        val sendButton = layout.findViewById<TextView>(R.id.sendButton)
        // Without a message, a default prompt is shown and the Later button is hidden.
        if (message == null) {
            messageView.text = context.getString(R.string.rate)
            laterButton.visibility = View.GONE
        } else
            messageView.text = message.message


        // The first change shows the extra section and hides Later for good; the reason field is
        // shown for ratings up to 2 and is never hidden again, and higher ratings only clear its
        // error.
        rating.setOnRatingChangeListener { ratingBar: MaterialRatingBar, rating: Float ->
            additionalDataLayout.visibility = View.VISIBLE
            laterButton.visibility = View.GONE
            if (rating <= 2) {
                ratingReasonEditText.visibility = View.VISIBLE
            } else
                ratingReasonEditText.error = null
        }
        ratingReasonEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clears the required-field error as soon as the text changes.
            override fun afterTextChanged(s: Editable?) {
                ratingReasonEditText.error = null
            }

        })

        // A reason is required only for low ratings
        sendButton.setOnClickListener {
            val ratingReason = ratingReasonEditText.text.toString()
            // Example: a rating of 3 sends even a blank reason, while a rating of 2 with a blank
            // reason only sets the error and skips the callback.
            if (rating.rating > 2)
                feedbackCallback(this,rating.rating, ratingReason)
            else {
                if (ratingReason.isNullOrBlank()) {
                    ratingReasonEditText.error = context.getString(R.string.field_required)
                } else
                    feedbackCallback(this, rating.rating, ratingReason)
            }
        }
        // Later does not call closeCallback; the view removes itself.
        laterButton.setOnClickListener {
            removeWithAnimation()
        }
        // Closing leaves removal to the caller.
        closeButton.setOnClickListener {
            closeCallback(this)
        }
        // Intercept clicks on the layout
        layout.setOnClickListener {

        }
        layout.swipeToDismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves right by 100, left by 200, then right by 100, so the net shift is zero over 600
        // ms.
        layout.animate().translationXBy(100f).setDuration(200).withEndAction {
            layout.animate().translationXBy(-200f).setDuration(200).withEndAction {
                layout.animate().translationXBy(100f).setDuration(200).start()
            }.start()
        }.start()
    }


    fun removeWithAnimation() {
        val activity = (context as? BaseActivity)
        // Does nothing unless the context is a BaseActivity whose isSafe returns true, so
        // otherwise the view stays in place.
        if (activity != null && activity.isSafe()) {
            // Slides 1000 pixels right while fading out over 500 ms, then detaches the view from
            // its parent.
            layout.animate().translationXBy(1000f).alpha(0f).setDuration(500).withEndAction {
                this.removeFromParent()
            }.start()
        }
    }
}
