/*
 * Shows the launch screen, decides when the start button appears, records privacy consent and
 * sends the user on through a splash interstitial. onCreate starts billing, whose purchase and
 * restore callbacks can set the stored purchased flag. It then queues two delayed steps on the
 * handler: offline or purchased users get the start button after 2 s, and after 3 s the remote
 * config is fetched and observed. The observer loads ads only for online, non-purchased users, and
 * either the splash interstitial's load callback or the fallback branch reveals the button. A tap
 * needs the consent flag and then opens MainActivity or PermissionActivity, depending on whether
 * the permissions are granted.
 */
package com.example.volumebooster.ui.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.example.volumebooster.R
import com.example.volumebooster.ads.AdsManager
import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.ads.OpenApp
import com.example.volumebooster.app.AppClass
import com.example.volumebooster.billing.interfaces.BillingClientConnectionListener
import com.example.volumebooster.billing.interfaces.SubscriptionServiceListener
import com.example.volumebooster.billing.models.DataWrappers
import com.example.volumebooster.billing.service.BillingServiceConnector
import com.example.volumebooster.databinding.ActivitySplashBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.Gradients
import com.example.volumebooster.shared.utils.PermissionUtils
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.util.Log
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    /**
     * The lazy delegate inflates the layout and sets it as content on first access, which happens
     * at the setContentView call in onCreate.
     */
    private val binding: ActivitySplashBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_splash)
    }

    private val remoteViewModel: RemoteViewModel by viewModel()
    private val mediaPlayerHolder: MediaPlayerHolder by inject()

    /**
     * Starts false and is only set by the DataStore read or the checkbox, so a tap made before the
     * read finishes is rejected even for a user who accepted earlier.
     */
    private var isPrivacyAccepted = false

    /** Runs the delayed steps below; onDestroy drops those not yet run. */
    private val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initBilling()

        // Both ad branches in checkAdsFromFirebase need internet and no purchase, so for these
        // users this delayed step is what reveals the start button; the icon bias of 0.4 moves it
        // above the centre.
        if (!isInternetOn() || LocalPreferences.prefsInstance.isPurchased){
            val constraintLayoutParams = binding.appIcon.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.verticalBias = 0.4f
            binding.appIcon.layoutParams = constraintLayoutParams

            handler.postDelayed({
                binding.progressBar.visibility = View.INVISIBLE
                binding.tvStarted.visibility = View.VISIBLE
            },2000)
        }

        // Queued for every user; at 3000 ms it runs after the 2000 ms reveal above.
        handler.postDelayed({
            checkAdsFromFirebase()
        },3000)

        // Any theme other than black or green gets plain white text; those two get a red, yellow
        // and green gradient.
        val gradientColors = if (LocalPreferences.prefsInstance.theme != getString(R.string.theme_black) &&
            LocalPreferences.prefsInstance.theme != getString(R.string.theme_green)
        ) {
            intArrayOf(Color.WHITE, Color.WHITE)
        } else {
            intArrayOf(
                ContextCompat.getColor(this, R.color.red),
                ContextCompat.getColor(this, R.color.yellow),
                ContextCompat.getColor(this, R.color.green)
            )
        }
        Gradients.setGradientTextColor(gradientColors, binding.tvBooster)

        setCheckBoxColorOnCheckChanged(binding.checkBox)

        lifecycleScope.launch {
            // Falls back to false when nothing is stored, so on a first launch the checkbox stays
            // visible.
            isPrivacyAccepted = DataStorePreferenceHelper(this@SplashActivity).getPreference(DataStorePreferenceConsts.PRIVACY_ACCEPTED, false)
            if (isPrivacyAccepted){
                binding.checkBox.visibility = View.INVISIBLE
            }
        }

        // Unchecking clears only the in-memory flag; a stored true stays, so the checkbox is
        // hidden on the next launch.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isPrivacyAccepted = true
                lifecycleScope.launch {
                    DataStorePreferenceHelper(this@SplashActivity).putPreference(DataStorePreferenceConsts.PRIVACY_ACCEPTED, true)
                }
            } else {
                isPrivacyAccepted = false
            }
        }

        binding.tvStarted.setOnClickListener {
            if (!isPrivacyAccepted){
                Toast.makeText(this,getString(R.string.accept_terms_and_conditions),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Both branches show the same splash interstitial; only the screen opened after it
            // differs, and finish removes the splash from the back stack.
            if (PermissionUtils.hasPermissions(this, *PermissionUtils.allPermissions)) {
                AdsManager.showSplashInterstitial(this@SplashActivity, mediaPlayerHolder) {
                    launchActivity<MainActivity>()
                    finish()
                }
            } else {
                AdsManager.showSplashInterstitial(this@SplashActivity, mediaPlayerHolder) {
                    launchActivity<PermissionActivity>()
                    finish()
                }
            }

        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so neither delayed step touches views or
        // starts observing after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * reified keeps the type argument at the call site, so launchActivity<MainActivity>() builds
     * an Intent for MainActivity.
     */
    private inline fun <reified T> launchActivity() {
        startActivity(Intent(this@SplashActivity, T::class.java))
    }

    private fun setCheckBoxColorOnCheckChanged(checkBox: CheckBox) {
        // States are checked in order: an unchecked box maps to white and a checked box maps to
        // the yellow color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                Color.WHITE,
                ContextCompat.getColor(this, R.color.yellow)
            )
        )
        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList)
    }

    private fun checkAdsFromFirebase() {

        remoteViewModel.getRemoteConfigSplash(this@SplashActivity)
        // Every emission reruns all of the checks, and internet and purchase state are read at
        // that moment, so a purchase recorded before it arrives suppresses every ad.
        remoteViewModel.remoteConfig.observe(this@SplashActivity){
            if (it.appOpen.isTrue && isInternetOn() && !LocalPreferences.prefsInstance.isPurchased) {
                OpenApp(application as AppClass, mediaPlayerHolder)
            }
            if (it.admobInterstitial.isTrue && isInternetOn() && !LocalPreferences.prefsInstance.isPurchased) {
                AdsManager.loadInterstitial(this@SplashActivity)
            }
            if (it.applovinInterstitial.isTrue && isInternetOn() && !LocalPreferences.prefsInstance.isPurchased) {
                ApplovinAdsManager.loadInterstitialAd(this@SplashActivity)
            }
            if (it.splashInterstitial.isTrue && isInternetOn() && !LocalPreferences.prefsInstance.isPurchased) {
                // When online and not purchased, this callback reveals the start button.
                AdsManager.loadSplashInterstitial(this@SplashActivity) {
                    binding.progressBar.visibility = View.GONE
                    binding.tvStarted.visibility = View.VISIBLE
                }
            } else if (isInternetOn() && !LocalPreferences.prefsInstance.isPurchased) {
                // The flag is off, so no splash interstitial is tried and nothing else would
                // reveal it.
                binding.progressBar.visibility = View.GONE
                binding.tvStarted.visibility = View.VISIBLE
            }
            if (it.nativeSplash.isTrue && isInternetOn() && !LocalPreferences.prefsInstance.isPurchased) {
                showNative()
            }
        }

    }

    private fun showNative() {
        // The shimmer container is made visible before loading starts; the trailing callback hides
        // the whole ad area again.
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerSplash.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            this@SplashActivity,
            binding.adLayout.shimmerContainerSplash,
            getString(R.string.splash_native),
            R.layout.native_splash,
            binding.adLayout.nativeAdFrame
        ) {
            binding.adLayout.root.visibility = View.GONE
        }
    }

    private fun initBilling() {

        // Connects billing for one subscription id; the purchase and restore listeners below write
        // the persisted purchased flag that onCreate and checkAdsFromFirebase read.
        BillingServiceConnector(
            this@SplashActivity,
            subscriptionKeys = listOf("sku_removeads_morefeatures"),
            key = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
        ).apply {
            addBillingClientConnectionListener(object : BillingClientConnectionListener {
                override fun onConnected(status: Boolean, billingResponseCode: Int) {

                }
            })
            addSubscriptionListener(object : SubscriptionServiceListener {
                override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                    // Only this subscription id sets the flag; purchases with other ids leave it
                    // unchanged.
                    if (purchaseInfo.sku == "sku_removeads_morefeatures"){
                        LocalPreferences.prefsInstance.isPurchased = true
                    }
                }

                override fun onPriceUpdated(inAppKeyPrices: Map<String, DataWrappers.SkuDetails>) {

                }

                // A restored subscription sets the same flag as a new purchase, so a returning
                // subscriber also skips the ad loads once the flag is stored.
                override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                    if (purchaseInfo.sku == "sku_removeads_morefeatures"){
                        LocalPreferences.prefsInstance.isPurchased = true
                    }
                }

                // Only logs; the purchased flag is not cleared, so an earlier stored true is kept.
                override fun onEmptyPurchasedList() {
                    Log.e("TAG", "onEmptyPurchasedList: ")
                }
            })
        }

    }


}
