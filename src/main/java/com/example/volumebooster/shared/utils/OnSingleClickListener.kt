/*
 * Drops repeated taps: each click stores its uptime and reaches onSingleClick only if more than
 * 500 ms passed since the previous click, whether or not that click was passed on.
 */
package com.example.volumebooster.shared.utils

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    private var mLastClickTime: Long = 0

    override fun onClick(view: View?) {
        val currentClickTime: Long = SystemClock.uptimeMillis()
        val elapsedTime: Long = currentClickTime - mLastClickTime
        // The time is stored before the check, so taps 400 ms apart after the first are all
        // dropped.
        mLastClickTime = currentClickTime
        if (elapsedTime <= MIN_CLICK_INTERVAL) return
        onSingleClick(view)
    }

    abstract fun onSingleClick(v: View?)

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 500
    }
}
