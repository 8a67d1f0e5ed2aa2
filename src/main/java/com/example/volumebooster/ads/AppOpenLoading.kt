/*
 * Full-screen dialog filled with the theme's black color and centred, shown over an activity in
 * the moment before an interstitial appears.
 */
package com.example.volumebooster.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.volumebooster.R

class AppOpenLoading(
    private val activity: Activity
) : Dialog(activity){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_app_open_loading)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    activity,
                    R.color.black_theme_color
                )
            )
        )
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }
    /**
     * Closes only while the dialog is showing and the activity is not finishing, and swallows any
     * exception, so the ad callbacks can call it late or more than once without crashing.
     */
    override fun dismiss() {
        try {
            if (isShowing && !activity.isFinishing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
