/*
 * Turns a view's touch stream into left and right swipe callbacks. onTouch feeds each event to a
 * GestureDetector, whose inner listener judges each fling and calls the open onSwipeLeft or
 * onSwipeRight that subclasses override. onTouch returns the detector's result.
 */
package com.example.volumebooster.shared.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reports horizontal flings on the view it is set on: onSwipeLeft / onSwipeRight.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Consuming the down event is what lets the detector see the fling that follows.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // e1 can be null when the detector has no down event for this fling; no distance can
            // be measured then.
            if (e1 == null) return false
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // The move must be mostly horizontal, longer than 100 px and faster than 100 px/s. For
            // example, dx = -150 and dy = 40 at 300 px/s calls onSwipeLeft.
            if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_DISTANCE && abs(velocityX) > SWIPE_VELOCITY) {
                if (diffX > 0) onSwipeRight() else onSwipeLeft()
                return true
            }
            return false
        }
    }

    private companion object {
        /**
         * Raw pixel values, not scaled by screen density.
         */
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
