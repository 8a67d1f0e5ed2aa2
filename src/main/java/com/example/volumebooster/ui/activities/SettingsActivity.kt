/*
 * Runs the settings screen. It applies the saved theme background, loads the song-animation flag
 * from DataStore into a switch, and connects each row to navigation, sharing, feedback, rating or
 * the privacy policy. The language and theme screens start only from the completion lambda passed
 * to ApplovinAdsManager.showInterstitial. A native ad is requested only when remote config enables
 * it, the device is online and no purchase is recorded. The animation switch writes to DataStore
 * only for purchased users; other users are sent to PremiumActivity.
 */
package com.example.volumebooster.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.volumebooster.R
import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.databinding.ActivitySettingsBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.ContextUtils
import com.example.volumebooster.shared.utils.OnSingleClickListener
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity() {

    private val binding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater)
    }

    private val remoteViewModel by viewModel<RemoteViewModel>()
    private val mediaPlayerHolder by inject<MediaPlayerHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setThemes()
        // The flag is read inside a coroutine, so the switch shows its layout state until the read
        // returns. When nothing is stored, the read gives false.
        lifecycleScope.launch {
            val showAnimationPref = DataStorePreferenceHelper(this@SettingsActivity)
                .getPreference(
                    DataStorePreferenceConsts.SHOW_SONG_ANIMATION,
                    false
                )
            // If this assignment runs after the listener below is attached and changes the state,
            // that listener fires as it would for a user tap.
            binding.animationSwitch.isChecked = showAnimationPref
        }

        checkIfAdAllowed()
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.languages.setOnClickListener {
            // Navigation waits for the interstitial flow, because startActivity runs only inside
            // the lambda handed to showInterstitial.
            ApplovinAdsManager.showInterstitial(mediaPlayerHolder, this) {
                startActivity(Intent(this, LanguageActivity::class.java))
            }
        }
        binding.themes.setOnClickListener {
            ApplovinAdsManager.showInterstitial(mediaPlayerHolder, this) {
                startActivity(Intent(this, ThemesActivity::class.java))
            }
        }

        // Song animation is only available to premium users
        binding.animationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (LocalPreferences.getPrefsInstance().isPurchased) {
                // Both branches pass the switch's new state straight to DataStore, so for a
                // purchased user the stored flag follows every toggle.
                if (isChecked) {
                    saveAnimationPreference(true)
                } else {
                    saveAnimationPreference(false)
                }
            } else {
                // A user without a purchase cannot leave the switch on: it is set back to off
                // before the premium screen opens.
                binding.animationSwitch.isChecked = false
                startActivity(Intent(this, PremiumActivity::class.java))
            }
        }

        binding.share.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                shareApp()
            }
        })

        binding.feedback.setOnClickListener {
            feedback()
        }
        binding.rateUs.setOnClickListener {
            rateUs()
        }
        binding.privacyPolicy.setOnClickListener {
            val url = getString(R.string.privacy_policy_url)
            openPrivacyPolicy(url)
        }
        // The version in parentheses is a literal appended to the label, not a value read from the
        // package.
        binding.tvAppVersion.text = getString(R.string.app_version) + " (1.1.13)"
        // Before a language is chosen, the language the resources resolved to is shown: a device
        // language the app does not offer resolves to the default resources, the first entry.
        binding.tvSelectedLanguage.text = ContextUtils.getLocalesList(resources).let {
            it[LocalPreferences.getPrefsInstance().locale ?: resources.configuration.locales[0].language] ?: it.values.first()
        }
    }

    private fun saveAnimationPreference(showSongAnim: Boolean) {
        // Each call starts its own coroutine on lifecycleScope. A write still pending when the
        // activity is destroyed is cancelled with that scope.
        lifecycleScope.launch {
            val dataStore = DataStorePreferenceHelper(this@SettingsActivity)
            dataStore.putPreference(DataStorePreferenceConsts.SHOW_SONG_ANIMATION, showSongAnim)
        }
    }

    private fun feedback() {
        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.type = "text/email"
        mailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf<String?>(getString(R.string.email_subject))
        )
        mailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Feedback of" + getString(R.string.app_name)
        )
        mailIntent.putExtra(Intent.EXTRA_TEXT, "")

        // The chooser lists the apps that accept ACTION_SEND with the "text/email" type.
        startActivity(Intent.createChooser(mailIntent, "Send Feedback:"))
    }

    private fun rateUs() {
        // The market URI is tried first. If no app handles it, ActivityNotFoundException switches
        // to the web store page for the same package name. That second startActivity has no catch
        // of its own.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${this.packageName}")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")
                )
            )
        }
    }

    private fun shareApp() {
        // Any exception thrown while building or starting the share chooser is only printed, so
        // the tap does nothing visible.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val shareSub = getString(R.string.app_name)
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            val shareBody = """
                
Let me recommend you this application

https://play.google.com/store/apps/details?id=com.example.audioapp """.trimIndent()
            intent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(intent, "Choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openPrivacyPolicy(url: String) {
        // The privacy URL is given to any app that handles ACTION_VIEW for it, and nothing here
        // catches a failure to start one.
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        startActivity(intent)
    }

    private fun setThemes() {
        // The saved theme is matched against the theme string resources. For example, a value
        // equal to theme_green gives app_green_bg, while any other value, including null, keeps
        // the background from the layout.
        when (LocalPreferences.getPrefsInstance().theme) {
            getString(R.string.theme_black) -> {
                binding.parentLayout.setBackgroundResource(R.drawable.app_bg_black)
            }
            getString(R.string.theme_green) -> {
                binding.parentLayout.setBackgroundResource(R.drawable.app_green_bg)
            }
            else -> {

            }
        }
    }

    private fun checkIfAdAllowed() {
        // Any one of the three conditions is enough to skip the ad, so a purchase hides it even
        // when remote config enables it and the device is online.
        if (!remoteViewModel.getRemoteConfig(this).nativeSettings.isTrue ||
            !this.isInternetOn() || LocalPreferences.getPrefsInstance().isPurchased
        ) {
            return
        }
        showNative()
    }

    private fun showNative() {
        // Both containers are shown before the load starts, so the shimmer appears while the ad
        // loads. The trailing lambda hides the whole ad layout, shimmer included.
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerLarge.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this, binding.adLayout.shimmerContainerLarge,
            getString(R.string.native_settings),
            R.layout.native_large_max, binding.adLayout.nativeAdFrame
        ) {
            binding.adLayout.root.visibility = View.GONE
        }
    }
}
