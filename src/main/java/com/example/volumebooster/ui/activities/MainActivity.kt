/*
 * Runs the app's main screen: a side drawer, a bottom bar driving a NavHostFragment, and handling
 * of the hardware volume keys. onCreate calls setNavigation first, which assigns navController;
 * drawer clicks, back handling and navigateToFragment all read it later. It then wires the drawer
 * header entries and registers a settings observer, which onDestroy unregisters. Volume key
 * presses and system-settings changes both write the public adjustVolume LiveData. Bottom-bar
 * switches go through displayInterstitial, so every other real switch passes through an
 * interstitial first.
 */
package com.example.volumebooster.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.example.volumebooster.R
import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.databinding.ActivityMainBinding
import com.example.volumebooster.databinding.NavigationHeaderBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.Dialogs
import com.example.volumebooster.shared.utils.Gradients
import com.example.volumebooster.shared.utils.isOdd
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.receiver.VolumeContentObserver
import com.example.volumebooster.viewmodel.EqualizerViewModel
import com.example.volumebooster.viewmodel.VolumeBoosterViewModel

import kotlin.system.exitProcess

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseActivity() {
    /**
     * Counts bottom-bar switches to a different destination. Only displayInterstitial increments
     * it, and it is never reset, so the ad alternation carries over for the activity's whole life.
     */
    private var adCounter = 0

    /**
     * The first access inflates the layout and sets it as content view, so binding must not be
     * touched before onCreate.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main) }

    /**
     * Resolved from the Koin scope on first use; SYNCHRONIZED keeps a single instance even if
     * first use races across threads.
     */
    private val volumeBoosterViewModel: VolumeBoosterViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val mediaPlayerHolder: MediaPlayerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val equalizerViewModel: EqualizerViewModel by viewModel()

    private lateinit var navController: NavController
    /**
     * Set to true after volume up or any observed settings change, and to false after volume down,
     * so observers can react to both sources.
     */
    var adjustVolume = MutableLiveData<Boolean>()
    /**
     * The Handler on the main looper makes the observer callback run on the main thread, where
     * assigning LiveData.value is allowed.
     */
    private val volumeContentObserver by lazy {
        VolumeContentObserver(this, Handler(Looper.getMainLooper())) { adjustVolume.value = true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This must run before any listener below can fire, because they read the lateinit
        // navController.
        setNavigation()
        // A null tint list keeps the drawer icons in their own drawable colours.
        binding.navView.itemIconTintList = null

        // Black and green themes get a three-stop red, yellow and green gradient. Any other theme
        // value gets two white stops, which is plain white text.
        val boostGradientTextColor =
            when (LocalPreferences.getPrefsInstance().theme) {
                getString(R.string.theme_black), getString(R.string.theme_green) -> intArrayOf(
                    ContextCompat.getColor(this, R.color.red),
                    ContextCompat.getColor(this, R.color.yellow),
                    ContextCompat.getColor(this, R.color.green),
                )

                else -> intArrayOf(Color.WHITE, Color.WHITE)
            }

        Gradients.setGradientTextColor(boostGradientTextColor, binding.tvBooster)

        binding.apply {
            menuBtn.setOnClickListener {
                openDrawer()
            }

            ivPremium.setOnClickListener {
                startActivity(Intent(this@MainActivity, PremiumActivity::class.java))
            }
        }

        // The toggle has no toolbar attached, so the drawer is opened through menuBtn. The toggle
        // only receives drawer events as a listener.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawer,
            null,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )

        binding.drawer.addDrawerListener(toggle)

        // The drawer entries live in header view 0, not in menu items, so their clicks are bound
        // through the header binding.
        val navItemsBinding = NavigationHeaderBinding.bind(binding.navView.getHeaderView(0))

        navItemsBinding.apply {
            home.setOnClickListener {
                closeDrawer()
                // Skips navigating when already home, so home is not pushed on top of itself.
                if (navController.currentDestination?.id != R.id.homeFragment)
                    navController.navigate(R.id.homeFragment)
            }

            settings.setOnClickListener {
                closeDrawer()
                // SettingsActivity is started from the callback given to showInterstitial, not
                // directly, so the ad manager decides when it opens.
                ApplovinAdsManager.showInterstitial(mediaPlayerHolder, this@MainActivity) {
                    startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                }
            }

            premium.setOnClickListener {
                closeDrawer()
                startActivity(Intent(this@MainActivity, PremiumActivity::class.java))
            }

            share.setOnClickListener {
                closeDrawer()
                shareApp()
            }

            rateUs.setOnClickListener {
                closeDrawer()
                Dialogs.showRateUsDialog(this@MainActivity) {
                    this@MainActivity.rateUs()
                }
            }

            privacyPolicy.setOnClickListener {
                closeDrawer()
                val privacyPolicyUrl = getString(R.string.privacy_policy_url)
                openPrivacyPolicy(privacyPolicyUrl)
            }

            feedback.setOnClickListener {
                closeDrawer()
                this@MainActivity.feedback()
            }

            tvAppVersion.text = "1.1.13"

            // A purchase hides both premium entry points, the toolbar icon and the drawer entry.
            if (LocalPreferences.getPrefsInstance().isPurchased) {
                binding.ivPremium.visibility = View.GONE
                premium.visibility = View.GONE
            }

            Gradients.setGradientTextColor(boostGradientTextColor, tvBooster)
        }

        onBackPress()
        // With notifyForDescendants set to true, a change to any URI under the system settings
        // root reaches the observer. Each change sets adjustVolume to true.
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeContentObserver)
    }

    private fun feedback() {
        val subject = getString(R.string.app_name)
        val mailIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/email"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email_subject)))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback of$subject")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        startActivity(Intent.createChooser(mailIntent, "Send Feedback:"))
    }

    private fun openDrawer() {
        binding.drawer.openDrawer(GravityCompat.START)
    }

    private fun isDrawerOpen(): Boolean {
        return binding.drawer.isDrawerOpen(GravityCompat.START)
    }

    private fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    private fun setNavigation() {
        binding.bottomNavigationView.itemIconTintList = null
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)

        // Destinations not listed here leave the toolbar and bottom bar as they were.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.homeFragment, R.id.equalizerFragment, R.id.playlistFragment -> {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.bottomNavigationView.visibility = View.VISIBLE
                }

                R.id.playerFragment -> {
                    binding.bottomNavigationView.visibility = View.GONE
                    binding.toolbar.visibility = View.GONE
                }
            }
        }

        // Returning true for every item marks the tapped item as selected at once, even when
        // navigateToFragment skips navigation or defers it behind an ad.
        binding.bottomNavigationView.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.homeFragment -> navigateToFragment(R.id.homeFragment)
                R.id.playlistFragment -> navigateToFragment(R.id.playlistFragment)
                R.id.equalizerFragment -> navigateToFragment(R.id.equalizerFragment)
            }
            true
        }
    }

    private fun navigateToFragment(destinationFragmentId: Int) {
        // Tapping the current destination neither navigates nor increments adCounter, so
        // reselecting does not shift the ad alternation.
        val currentFragmentId = navController.currentDestination?.id
        if (currentFragmentId != destinationFragmentId) {
            displayInterstitial {
                navController.navigate(destinationFragmentId)
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the observer does not outlive the activity.
        contentResolver.unregisterContentObserver(volumeContentObserver)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes both volume keys, so the view model's adjustVolume call replaces
        // the platform's default volume handling. All other keys fall through to super.
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                volumeBoosterViewModel.adjustVolume(AudioManager.ADJUST_RAISE)
                adjustVolume.value = true
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                volumeBoosterViewModel.adjustVolume(AudioManager.ADJUST_LOWER)
                adjustVolume.value = false
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun onBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The branches are checked in order. Example: with the drawer closed and a
                    // stack of home, playlist, player, the first back pops to playlist. The second
                    // pops to home, keeping home because inclusive is false. The third shows the
                    // exit dialog.
                    when {
                        isDrawerOpen() -> {
                            closeDrawer()
                        }

                        navController.currentDestination?.id == R.id.playerFragment -> {
                            navController.popBackStack()
                        }

                        navController.currentDestination?.id != R.id.homeFragment -> {
                            navController.popBackStack(R.id.homeFragment, false)
                        }

                        else -> {
                            Dialogs.showExitDialog(this@MainActivity) {
                                finish()
                                // After finish, exitProcess ends the whole process once the exit
                                // dialog's callback runs.
                                exitProcess(0)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Tries the Play Store app's market URI first. If no activity handles it, the catch opens the
     * web store URL instead, and that second start has no catch of its own.
     */
    fun rateUs() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$packageName".toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("https://play.google.com/store/apps/details?id=$packageName").toUri()
                )
            )
        }
    }

    private fun shareApp() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // trimIndent drops the empty first line. The link uses the fixed package id in the
            // string, not packageName as rateUs does.
            var shareMessage = "\n                \n" +
                    "Let me recommend you this application\n" +
                    "\n"
            shareMessage =
                "${shareMessage}https://play.google.com/store/apps/details?id=com.example.sharedapp ".trimIndent()
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(intent, "Choose one"))
        } catch (e: Exception) {
            // Any failure to start the chooser is only printed, so the share tap does nothing
            // visible.
            e.printStackTrace()
        }
    }

    private fun openPrivacyPolicy(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        startActivity(intent)
    }

    // An interstitial is shown on every other call; otherwise the action runs directly.
    private fun displayInterstitial(onAction: () -> Unit) {
        // With adCounter starting at 0, the first switch makes it 1 and shows the ad. The second
        // makes it 2 and navigates directly. The third makes it 3 and shows the ad again.
        if ((++adCounter).isOdd()) {
            ApplovinAdsManager.showInterstitial(mediaPlayerHolder, this, onAction)
        } else {
            onAction()
        }
    }
}
