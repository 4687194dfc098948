/*
 * Turns a mostly horizontal drag on the view into a swipe-to-dismiss gesture, all handled inside
 * onTouch. On ACTION_DOWN it records the start point and, only when callbacks.canDismiss allows,
 * obtains a VelocityTracker. Every later event is ignored while the tracker is null. MOVE decides
 * once per gesture whether the gesture is a swipe, then drags and fades the view. UP or CANCEL
 * chooses between dismissing and springing back, then resets the state for the next gesture.
 */
package com.melterel.ui

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max

/**
 * Lets a view be dragged sideways: past half its width, or flung in the drag direction, it slides
 * out and fades, then callbacks.onDismiss runs; otherwise it springs back. Taps are not consumed,
 * so click listeners still work.
 */
class SwipeDismissTouchListener(
    private val view: View,
    private val token: Any,
    private val callbacks: DismissCallbacks
) : View.OnTouchListener {

    interface DismissCallbacks {
        fun canDismiss(token: Any): Boolean
        fun onDismiss(view: View, token: Any)
    }

    private val slop = ViewConfiguration.get(view.context).scaledTouchSlop
    /**
     * Sixteen times the platform's minimum fling speed in pixels per second, compared with the
     * velocity computed per 1000 ms on release.
     */
    private val minFlingVelocity = ViewConfiguration.get(view.context).scaledMinimumFlingVelocity * 16
    private val duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    private var tracker: VelocityTracker? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                if (callbacks.canDismiss(token)) tracker = VelocityTracker.obtain().apply { addMovement(event) }
            }
            MotionEvent.ACTION_MOVE -> {
                val tracker = tracker ?: return false
                tracker.addMovement(event)
                val deltaX = event.rawX - downX
                // A swipe starts once horizontal travel exceeds the touch slop and vertical travel
                // stays under half of it; for example, with slop 16 and deltaX 30, the vertical
                // travel must be under 15. It stays true until release, and the parent is asked
                // not to intercept, so an enclosing scroller cannot take over the gesture.
                if (!swiping && abs(deltaX) > slop && abs(event.rawY - downY) < abs(deltaX) / 2) {
                    swiping = true
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    // Cancels the press, so the swipe does not end in a click
                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    view.onTouchEvent(cancel)
                    cancel.recycle()
                }
                if (swiping) {
                    view.translationX = deltaX
                    // Alpha falls twice as fast as the drag moves: at width 400, deltaX 100 gives
                    // 0.5, and 200 or more gives 0 because of the max clamp.
                    view.alpha = max(0f, 1f - 2f * abs(deltaX) / view.width)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = tracker ?: return false
                tracker.addMovement(event)
                tracker.computeCurrentVelocity(1000)
                val deltaX = event.rawX - downX
                val velocityX = tracker.xVelocity
                // CANCEL never dismisses. An UP after a swipe dismisses when the drag passed half
                // the width, or when the horizontal speed beats both the threshold and the
                // vertical speed with the same sign as deltaX. The half-width check uses integer
                // division, so width 401 gives 200. Because of the sign check, a fling back toward
                // the start does not dismiss.
                val dismiss = event.actionMasked == MotionEvent.ACTION_UP && swiping &&
                        (abs(deltaX) > view.width / 2 ||
                                (abs(velocityX) > minFlingVelocity && abs(velocityX) > abs(tracker.yVelocity) && velocityX * deltaX > 0))
                if (dismiss) {
                    // Slides the view a full width off in the drag direction; onDismiss runs only
                    // after the animation ends.
                    view.animate().translationX(if (deltaX > 0) view.width.toFloat() else -view.width.toFloat())
                        .alpha(0f).setDuration(duration).withEndAction { callbacks.onDismiss(view, token) }
                } else if (swiping) {
                    view.animate().translationX(0f).alpha(1f).setDuration(duration)
                }
                // The tracker goes back to the pool and is set to null, so the next gesture needs
                // a new DOWN. The release is consumed only when a swipe happened.
                tracker.recycle()
                this.tracker = null
                val wasSwiping = swiping
                swiping = false
                return wasSwiping
            }
        }
        return false
    }
}
