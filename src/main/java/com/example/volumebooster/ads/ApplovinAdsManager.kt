/*
 * Wraps one AppLovin MAX interstitial as a second ad source next to AdsManager. initApplovinSdk
 * configures the SDK; loadInterstitialAd creates a fresh ad and starts loading it, and AdsManager
 * calls it after an AdMob load failure. showInterstitial shows the MAX ad behind a loading dialog
 * when it is ready, and otherwise hands the whole request to
 * AdsManager.showInterstitialWithLoading, which repeats the purchase and connectivity checks. The
 * listener set at show time replaces the logging one from the load and drives media pausing,
 * reloads and OpenApp.setInterstitialShown.
 */
package com.example.volumebooster.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.example.volumebooster.R
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.LocalPreferences

object ApplovinAdsManager {

    /**
     * Null until the first loadInterstitialAd call; each later call replaces it.
     */
    private var interstitialAd: MaxInterstitialAd? = null

    fun initApplovinSdk(context: Context){
        // Selects MAX mediation before initializeSdk runs; the init callback only logs the
        // configuration.
        AppLovinSdk.getInstance(context).mediationProvider = "max"
        AppLovinSdk.getInstance(context).initializeSdk {
            Log.e("TAG", "initApplovin: $it")
        }
        // Registers the listed advertising IDs as test devices, which are served test ads.
        AppLovinSdk.getInstance(context).settings.testDeviceAdvertisingIds = arrayListOf("TEST_DEVICE_ADVERTISING_ID_1", "TEST_DEVICE_ADVERTISING_ID_2")
    }

    fun loadInterstitialAd(context: Activity){
        // A new instance is built on every call, so any ad from an earlier call is dropped; the
        // listener attached here only logs.
        interstitialAd = MaxInterstitialAd(context.getString(R.string.applovin_interstitial), context)
        interstitialAd?.loadAd()
        interstitialAd?.setListener(object : MaxAdListener{
            override fun onAdLoaded(ad: MaxAd) {
                Log.e("TAG", "Applovin onAdLoaded: ")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                Log.e("TAG", "Applovin onAdLoadFailed: ${error?.message}")
            }

            override fun onAdDisplayed(ad: MaxAd) {

            }

            override fun onAdClicked(ad: MaxAd) {

            }

            override fun onAdHidden(ad: MaxAd) {

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {

            }
        })
    }


   /**
    * Separate from AdsManager's flag of the same name; set in onAdDisplayed and cleared when the
    * ad is hidden or fails to display.
    */
   private var wasMediaPlaying = false
    fun showInterstitial(mediaPlayerHolder : MediaPlayerHolder,activity: Activity, onAdClosed: () -> Unit){
        // Purchased or offline users still go through AdsManager, whose own checks then call
        // onAdClosed immediately.
        if (!LocalPreferences.getPrefsInstance().isPurchased && activity.isInternetOn()) {

            // When MAX has no ready ad, the AdMob interstitial is tried instead.
            if (interstitialAd != null && interstitialAd!!.isReady) {

                val loading = AppOpenLoading(activity)
                loading.show()

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({

                    interstitialAd?.showAd()
                    // Replaces the logging listener from loadInterstitialAd; it stays attached
                    // after the ad is hidden, so it also receives the result of the reload started
                    // in onAdHidden.
                    interstitialAd?.setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd) {
                            Log.e("TAG", "Applovin onAdLoaded: ")
                        }

                        // If that reload fails, a new instance is built 1 s later through
                        // loadInterstitialAd, and that instance gets only the logging listener.
                        override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                            Log.e("TAG", "Applovin onAdLoadFailed: ${error?.message}")
                            loading.dismiss()
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                loadInterstitialAd(activity)
                            }, 1000)
                        }

                        override fun onAdDisplayed(ad: MaxAd) {
                            OpenApp.setInterstitialShown(true)
                            if (mediaPlayerHolder.isMediaPlaying()) {
                                wasMediaPlaying = true
                                mediaPlayerHolder.stopMediaPlayer()
                            }
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                loading.dismiss()
                            }, 200)


                        }

                        override fun onAdClicked(ad: MaxAd) {

                        }

                        override fun onAdHidden(ad: MaxAd) {
                            OpenApp.setInterstitialShown(false)
                            if (wasMediaPlaying) {
                                wasMediaPlaying = false
                                mediaPlayerHolder.getMediaDuration()
                                mediaPlayerHolder.startMediaPlayer()
                            }
                            // Reloads the same instance for the next show; the result comes back
                            // through this listener.
                            interstitialAd?.loadAd()

                            onAdClosed()

                        }

                        // Unlike onAdHidden, this path starts no reload.
                        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                            OpenApp.setInterstitialShown(false)
                            onAdClosed()
                            loading.dismiss()
                            if (wasMediaPlaying) {
                                wasMediaPlaying = false
                                mediaPlayerHolder.getMediaDuration()
                                mediaPlayerHolder.startMediaPlayer()
                            }
                        }
                    })

                }, 1500L)
            } else {
                AdsManager.showInterstitialWithLoading(mediaPlayerHolder=mediaPlayerHolder, activity = activity, onAdClosed = onAdClosed)
            }
        } else {

            AdsManager.showInterstitialWithLoading(mediaPlayerHolder=mediaPlayerHolder, activity = activity, onAdClosed = onAdClosed)
        }
    }
}
