/*
 * Explains the app's permissions, ticks a checkbox for each one already granted, and leads on to
 * MainActivity. Tapping allow requests every permission in PermissionUtils.allPermissions through
 * an Activity Result launcher, or goes straight on if all are already held. Tapping not now goes
 * on without asking. The launcher callback re-reads grant state and continues only when every
 * requested permission was granted.
 */
package com.example.volumebooster.ui.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.example.volumebooster.databinding.ActivityPermissionBinding
import com.example.volumebooster.shared.utils.PermissionUtils

class PermissionActivity : BaseActivity() {


    private val binding by lazy {
        ActivityPermissionBinding.inflate(layoutInflater)
    }


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            Log.e("TAG", "Result : ${result.values}, \n ${result.keys}")


            setCheckBoxIfPermissionAllowed()

            // Keys are permission names and values are grant flags; for example
            // {RECORD_AUDIO=true, POST_NOTIFICATIONS=false} fails here, and the user stays on this
            // screen.
            val isAllGranted = result.values.all {it}

            if (isAllGranted) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                setCheckBoxIfPermissionAllowed()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCheckBoxIfPermissionAllowed()
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so the
        // notification card is hidden on earlier versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            binding.notificationCard.visibility = View.GONE
        }
        binding.allowPermission.setOnClickListener {
            if (!PermissionUtils.hasPermissions(
                    context = this,
                    *PermissionUtils.allPermissions
                )
            ) {
                permissionLauncher.launch(PermissionUtils.allPermissions)
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

        binding.notNow.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Each box is only ever set to checked, never cleared, so a box for a permission not yet held
     * keeps whatever state the layout gave it.
     */
    private fun setCheckBoxIfPermissionAllowed() {
        //AUDIO RECORD
        if (PermissionUtils.hasPermissions(
                this,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            binding.checkBoxAudio.isChecked = true
        }

        //MEDIA
        if (PermissionUtils.hasPermissions(
                this,
                PermissionUtils.mediaPermission
            )
        ) {
            binding.checkBoxMedia.isChecked = true
        }
        // NOTIFICATION
        if (PermissionUtils.hasPermissions(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            binding.checkBoxNotification.isChecked = true
        }
    }
}
