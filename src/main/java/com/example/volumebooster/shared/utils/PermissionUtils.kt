/*
 * Checks and requests runtime permissions and shows prompts for them. The media permission depends
 * on the SDK level. Requests are made only when a permission is missing. The rationale prompts
 * pass Dialogs.showPermissionAlert a callback that either asks again or opens this app's settings
 * page, plus a callback that does nothing.
 */
package com.example.volumebooster.shared.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.app.ActivityCompat

object PermissionUtils {

    const val notificationPermission = Manifest.permission.POST_NOTIFICATIONS
    const val recordAudioPermission = Manifest.permission.RECORD_AUDIO
    /**
     * READ_MEDIA_AUDIO on API 33 (Tiramisu) and up, READ_EXTERNAL_STORAGE below that.
     */
    val mediaPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_AUDIO
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    /**
     * POST_NOTIFICATIONS is listed only on API 33 and up.
     */
    val allPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            mediaPermission,
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            mediaPermission
        )
    }

    private const val PERMISSION_REQ_CODE = 100

    /**
     * Every given permission must be granted. With no arguments, all() returns true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    internal fun requestPermissions(activity: Activity, permission: String) {
        if (!hasPermissions(activity, permission)) {
            // Request code 100 is the value a result handler must match. If the permission is
            // already granted, no request and no result callback happen.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), PERMISSION_REQ_CODE)
        }
    }

    fun showRationalAlert(
        activity: Activity,
        permission: String
    ) {
        Dialogs.showPermissionAlert(
            activity,
            { requestPermissions(activity, permission) },
            {}
        )
    }

    fun showNoRationalAlert(
        activity: Activity
    ) {
        Dialogs.showPermissionAlert(
            activity,
            { openSettings(activity) },
            {}
        )
    }

    internal fun openSettings(activity: Activity) {
        Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The "package" URI points the details screen at this app.
            data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(this)
        }
    }

}
