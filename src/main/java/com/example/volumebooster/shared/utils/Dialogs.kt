/*
 * Builds the app's modal dialogs. Each function inflates a data-binding layout into a new Dialog,
 * fixes its width, wires the buttons to the caller's callbacks and then shows it. Nothing is kept
 * between calls, so calling a function twice shows two separate dialogs. showWarningDialog and
 * showApplyingThemeDialog delay show() by 100 ms on the main looper, while the others show at
 * once. Every button that takes a callback dismisses its dialog first, so callbacks run on the
 * main thread with the dialog already closing.
 */
package com.example.volumebooster.shared.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.example.volumebooster.R
import com.example.volumebooster.databinding.DialogApplyingLanguageBinding
import com.example.volumebooster.databinding.DialogApplyingThemeBinding
import com.example.volumebooster.databinding.DialogExitBinding
import com.example.volumebooster.databinding.DialogHighVolumeAlertBinding
import com.example.volumebooster.databinding.DialogPermissionBinding
import com.example.volumebooster.databinding.DialogRateUsBinding
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each builder creates a fresh Dialog and sizes its window to 95% of the screen width with
 * wrap-content height. Each dialog's click handlers dismiss that dialog.
 */
object Dialogs {
    fun showWarningDialog(
        context: Context, onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit
    ) {
        val dialog = Dialog(context)
        val mLayoutInflater = LayoutInflater.from(context)
        val binding: DialogHighVolumeAlertBinding =
            DataBindingUtil.inflate(
                mLayoutInflater, R.layout.dialog_high_volume_alert, null, false
            )
        dialog.setContentView(binding.root)
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // For example, widthPixels 1080 gives 1026 px, and toInt drops any fraction.
        val width = (displayMetrics.widthPixels * 0.95).toInt()

        // The safe call skips sizing when there is no window, and the dialog then keeps its
        // default width.
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The font tags give the two phrases different colours once setTextInTextView parses them.
        val txt = "<font color=#FFFFFF>Playing at high volume may </font> <font color=#FFE11E>damage your\nhearing or device</font>"
        setTextInTextView(binding.tvAlert, txt)
        // Dispatchers.Main dispatches the coroutine instead of running it inline. So the dialog is
        // dismissed and onPositiveButtonClick runs before the SHOW_WARNING_DIALOG write starts,
        // and nothing waits for the write to finish.
        binding.tvOk.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                DataStorePreferenceHelper(context).putPreference(
                    DataStorePreferenceConsts.SHOW_WARNING_DIALOG,false)

            }

            dialog.dismiss()
            onPositiveButtonClick()
        }
        // Cancel writes no preference and only calls the negative callback.
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            onNegativeButtonClick()
        }

        // show() runs from a message posted 100 ms later, so this function returns before the
        // dialog is visible.
        if (!dialog.isShowing) {
            Handler(Looper.getMainLooper()).postDelayed({
                dialog.show()
            }, 100)

        }


    }

    fun showPermissionAlert(
        context: Context, onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit
    ) {
        val dialog = Dialog(context)
        val mLayoutInflater = LayoutInflater.from(context)
        val binding: DialogPermissionBinding =
            DataBindingUtil.inflate(
                mLayoutInflater, R.layout.dialog_permission, null, false
            )
        dialog.setContentView(binding.root)
        // This dialog is shown before it is sized, and setLayout then resizes the window that is
        // already showing.
        dialog.show()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()

        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.tvOk.setOnClickListener {
            dialog.dismiss()
            onPositiveButtonClick()
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            onNegativeButtonClick()
        }

    }

    fun showExitDialog(context: Context, onPositiveButtonClick: () -> Unit) {
        val dialog = Dialog(context)
        val mLayoutInflater = LayoutInflater.from(context)
        val binding: DialogExitBinding =
            DataBindingUtil.inflate(
                mLayoutInflater, R.layout.dialog_exit, null, false
            )
        dialog.setContentView(binding.root)
        dialog.show()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the default window background leaves only the inflated layout's own drawing
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Bottom gravity anchors the window to the lower edge of the screen instead of centring
        // it.
        dialog.window?.setGravity(Gravity.BOTTOM)
        binding.tvExit.setOnClickListener {
            dialog.dismiss()
            onPositiveButtonClick()
        }
        // Cancel has no callback here, so the caller learns nothing when the user backs out.
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()

        }
    }

    fun showRateUsDialog(context: Context, onPositiveButtonClick: () -> Unit) {
        val dialog = Dialog(context)
        val mLayoutInflater = LayoutInflater.from(context)
        val binding: DialogRateUsBinding =
            DataBindingUtil.inflate(
                mLayoutInflater, R.layout.dialog_rate_us, null, false
            )
        dialog.setContentView(binding.root)
        dialog.show()
        // With cancel disabled, the back key and outside taps do nothing, so only the two buttons
        // can close the dialog.
        dialog.setCancelable(false)
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.tvRate.setOnClickListener {
            dialog.dismiss()
            onPositiveButtonClick()
        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()

        }

    }

    fun showApplyingThemeDialog(
        context: Context, onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit
    ) {

        val dialog = Dialog(context)
        val mLayoutInflater = LayoutInflater.from(context)
        val binding: DialogApplyingThemeBinding =
            DataBindingUtil.inflate(
                mLayoutInflater, R.layout.dialog_applying_theme, null, false
            )
        dialog.setContentView(binding.root)
        // Non-cancelable, so the user cannot leave during the 2-second applying phase that follows
        // the first tap.
        dialog.setCancelable(false)
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()

        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextInTextView(
            binding.tvApplyTheme,
            "<font color=#FFFFFF>By tapping on </font> <font color=#FFE11E>Apply</font><font color=#FFE11E> button theme will be applied!</font>"
        )
        // OK works in two stages. The first tap starts the applying sequence, and a second tap on
        // the relabelled button finishes it.
        binding.tvOk.setOnClickListener {


            binding.tvOk.visibility = View.GONE
            // Cancel is hidden here and never shown again, so onNegativeButtonClick cannot run
            // once OK has been tapped.
            binding.tvCancel.visibility = View.GONE
            binding.animation.playAnimation()
            setTextInTextView(
                binding.tvApplyTheme,
                "<font color=#FFE11E>Please wait!</font><font color=#FFE11E>  we are applying your theme!</font>"
            )
            // After 2000 ms the animation stops and the success text appears. Only OK comes back,
            // relabelled with R.string.okay.
            Handler(Looper.getMainLooper()).postDelayed({

                binding.animation.cancelAnimation()
                setTextInTextView(
                    binding.tvApplyTheme,
                    "<font color=#FFE11E>Congratulations! </font><font color=#FFE11E> your theme is applied successfully!</font>"
                )


                binding.tvOk.visibility = View.VISIBLE

                binding.tvOk.text = context.getString(R.string.okay)
                // This replaces the first-stage listener, so the next tap dismisses the dialog and
                // reports success instead of restarting the sequence.
                binding.tvOk.setOnClickListener {
                    dialog.dismiss()
                    onPositiveButtonClick()

                }


            }, 2000)


        }
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
            onNegativeButtonClick()
        }

        if (!dialog.isShowing) {
            Handler(Looper.getMainLooper()).postDelayed({
                dialog.show()
            }, 100)

        }

    }

    /**
     * Shows a non-cancelable dialog with no listeners and returns no reference, so this function
     * gives no way to close it.
     */
    fun showApplyingLanguageDialog(context: Context) {

        val dialog = Dialog(context)
        val mLayoutInflater = LayoutInflater.from(context)
        val binding: DialogApplyingLanguageBinding =
            DataBindingUtil.inflate(
                mLayoutInflater, R.layout.dialog_applying_language, null, false
            )
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }

    /**
     * API 24 and above takes the flags overload with legacy mode, and older versions fall back to
     * the deprecated single-argument call. Both parse the font-colour tags into styled text.
     */
    private fun setTextInTextView(textView: TextView, text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            textView.text = Html.fromHtml(text)
        }
    }


}
