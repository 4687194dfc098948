/*
 * Frame layout that lets the user drag its first child leftward only and calls a swipe listener
 * once the child has slid fully off to the left. Touch events feed a ViewDragHelper whose callback
 * records drag progress in fields. onTouchEvent reads those fields to decide whether the parent
 * may intercept. A fast fling or a release past half the width animates the child to -width
 * through computeScroll. The listener is posted when the helper next goes idle.
 */
package com.melterel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.jvm.JvmOverloads

class SwipeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * True while the child is more than half the width off to the left; read on release to choose
     * between sliding away and snapping back.
     */
    private var draggedThreshold: Boolean = false
    /**
     * True once the child is past a twentieth of the width and not moving right; it stops the
     * parent from intercepting during moves.
     */
    private var draggingLeft: Boolean = false
    private var previousState: Int = 0
    /**
     * Set when a release commits the child to -width, and checked when the drag state reaches
     * idle.
     */
    private var swipeComplete: Boolean = false
    private var swipeCallback: (() -> Unit)? = null
    /**
     * Created lazily on first use; sensitivity 1.0 leaves touch slop unscaled.
     */
    private val dragHelper: ViewDragHelper by lazy { ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {

        override fun tryCaptureView(view: View, pointerId: Int): Boolean {
            return view === slidingView
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return width
        }

        // Only allow dragging towards the left
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Example: a proposed left of 30 becomes 0, and -120 stays -120.
            return Math.min(left, 0)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int,
                                           dx: Int, dy: Int) {
            // With width 1000, left -60 and dx -5 set draggingLeft because 60 > 50, but
            // draggedThreshold needs left below -500.
            draggingLeft = Math.abs(left) > width / 20 && dx <= 0
            draggedThreshold = Math.abs(left) > width / 2
        }

        override fun onViewReleased(releasedChild: View, xVel: Float, yVel: Float) {
            val finalLeft: Int
            // A fling faster than 800 px/s in either direction, including rightward, still ends
            // off-screen to the left.
            if (Math.abs(xVel) > AUTO_SWIPE_VELOCITY) {
                finalLeft = -width
                swipeComplete = true
                // Equal min and max bounds make the fling land exactly at -width.
                dragHelper.flingCapturedView(finalLeft, 0, finalLeft, 0)
                ViewCompat.postInvalidateOnAnimation(this@SwipeFrameLayout)
            } else {
                finalLeft = if (draggedThreshold) {
                    swipeComplete = true
                    -width
                } else 0
                // A false result means the child is already at its target, so no frame needs
                // scheduling.
                if (dragHelper.settleCapturedViewAt(finalLeft, 0)) {
                    ViewCompat.postInvalidateOnAnimation(this@SwipeFrameLayout)
                }
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state != previousState) {
                // Only the move to idle after a committed swipe fires the listener, posted so that
                // it runs after the current helper callback returns.
                if (state == ViewDragHelper.STATE_IDLE && swipeComplete) {
                    slidingView?.let { view ->
                        swipeCallback?.let { callback ->
                            view.post {
                                callback.invoke()
                            }
                        }
                    }
                }
            }
            previousState = state
        }
    }) }

    private val slidingView: View?
        get() = if (childCount > 0) getChildAt(0) else null

    fun setOnSwipeListener(listener: () -> Unit) {
        swipeCallback = listener
    }

    fun destroy() {
        dragHelper.abort()
        swipeCallback = null
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            dragHelper.processTouchEvent(event)
            parent?.let { p ->
                when(event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_MOVE -> {
                        // While draggingLeft holds, an enclosing scroller cannot take over the
                        // gesture.
                        p.requestDisallowInterceptTouchEvent(draggingLeft)
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        draggingLeft = false
                        p.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Claiming every event keeps the move and up events flowing to the helper after
            // ACTION_DOWN.
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            dragHelper.shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event)
        } ?: super.onInterceptTouchEvent(event)
    }

    override fun computeScroll() {
        // Each frame advances the settle animation until it ends, which moves the helper to idle
        // and can trigger the listener.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    companion object {
        private const val AUTO_SWIPE_VELOCITY = 800.0
    }
}
