/*
 * Loads and shows AdMob interstitials for a general slot and a splash slot, pausing a
 * MediaPlayerHolder while an ad covers the screen and restarting it afterwards. loadInterstitial
 * fills mInterstitial; when a load fails it retries and also asks ApplovinAdsManager to load its
 * own ad. showInterstitialWithLoading puts up a loading dialog, shows the ad after a delay and
 * reloads once the ad is dismissed. loadSplashInterstitial has to run before
 * showSplashInterstitial, which otherwise just calls its callback. Both show paths share the
 * wasMediaPlaying flag and report ad visibility through OpenApp.setInterstitialShown.
 */
package com.example.volumebooster.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.volumebooster.R
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdsManager {

    /**
     * Filled only by loadSplashInterstitial and read by showSplashInterstitial; nothing in this
     * object clears or reloads it.
     */
    private var mSplashInterstitial: InterstitialAd? = null
    /**
     * Filled by loadInterstitial and still set after a show; only a later successful load replaces
     * it.
     */
    private var mInterstitial: InterstitialAd? = null
    /**
     * Counts failures across every loadInterstitial call and is only ever incremented, so once the
     * fourth failure happens no further automatic retries are scheduled.
     */
    private var adLoadFailedCounter = 0

    /**
     * Requests the main interstitial unit asynchronously; the outcome arrives only through the
     * callback below.
     */
    fun loadInterstitial(context: Context) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            context.getString(R.string.main_interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    adLoadFailedCounter += 1
                    // Failures 1, 2 and 3 each schedule a retry 2 s later on the main thread;
                    // failure 4 and later schedule none.
                    if (adLoadFailedCounter <= 3) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            loadInterstitial(context)
                        }, 2000L)
                    }
                    Log.e("TAG", "Interstitial onAdFailedToLoad: ${adError.message}")
                    // Every failure, whether it is retried or not, also starts an AppLovin load as
                    // a second source; because of this cast, context must be an Activity.
                    ApplovinAdsManager.loadInterstitialAd(context as Activity)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    mInterstitial = interstitialAd
                }
            }
        )
    }


    /**
     * Set when an ad covers playing media, so the dismiss or failure callback knows to restart it;
     * shared by the regular and splash show methods.
     */
    private var wasMediaPlaying = false
    /**
     * Shows the main interstitial only if the user has not purchased, is online and an ad is
     * loaded; in every other case onAdClosed runs at once.
     */
    fun showInterstitialWithLoading(mediaPlayerHolder : MediaPlayerHolder,activity: Activity, onAdClosed: () -> Unit) {

        if (!LocalPreferences.getPrefsInstance().isPurchased && activity.isInternetOn() && mInterstitial != null) {

            val loading = AppOpenLoading(activity)
            loading.show()

            val handler = Handler(Looper.getMainLooper())
            // The loading dialog stays on screen for 1.5 s before the ad is shown.
            handler.postDelayed({

                mInterstitial?.show(activity)

                mInterstitial?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // Reloads so that mInterstitial holds a fresh ad for the next call; the
                        // media is restarted only if onAdShowedFullScreenContent stopped it.
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            onAdClosed()
                            loadInterstitial(activity)
                            OpenApp.setInterstitialShown(false)
                            if (wasMediaPlaying) {
                                wasMediaPlaying = false
                                mediaPlayerHolder.getMediaDuration()
                                mediaPlayerHolder.startMediaPlayer()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            // The dialog has to be closed here because
                            // onAdShowedFullScreenContent, which normally closes it, never runs on
                            // this path; no reload is started.
                            loading.dismiss()
                            Log.e("TAG", "onAdFailedToShowFullScreenContent: ${adError.message}")
                            onAdClosed()
                            OpenApp.setInterstitialShown(false)

                            if (wasMediaPlaying) {
                                wasMediaPlaying = false
                                mediaPlayerHolder.getMediaDuration()
                                mediaPlayerHolder.startMediaPlayer()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            OpenApp.setInterstitialShown(true)
                            val handler = Handler(Looper.getMainLooper())
                            // The dialog is removed 200 ms after the ad appears, while the ad
                            // already covers the screen.
                            handler.postDelayed({
                                loading.dismiss()
                            }, 200)

                            // Only media that was actually playing is stopped and flagged for a
                            // restart.
                            if (mediaPlayerHolder.isMediaPlaying()) {
                                wasMediaPlaying = true
                                mediaPlayerHolder.stopMediaPlayer()
                            }
                        }
                    }


            }, 1500L)
        } else {
            onAdClosed()
        }
    }


    /**
     * Loads the splash interstitial and calls onAdLoadedOrFailed once, whichever way the load
     * ends, so the caller can go on in both cases.
     */
    fun loadSplashInterstitial(context: Context, onAdLoadedOrFailed: () -> Unit) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            context.getString(R.string.splash_interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("TAG", "onAdFailedToLoad: ${adError.message}")
                    // Call callback on failure
                    onAdLoadedOrFailed()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    super.onAdLoaded(interstitialAd)
                    mSplashInterstitial = interstitialAd
                    // Call callback on load
                    onAdLoadedOrFailed()
                }
            }
        )
    }

    /**
     * Unlike showInterstitialWithLoading, this shows the ad straight away, with no loading dialog,
     * no purchase or connectivity check and no reload after dismissal.
     */
    fun showSplashInterstitial(activity: Activity,mediaPlayerHolder : MediaPlayerHolder, onAdClosed: () -> Unit) {


        if (mSplashInterstitial != null
        ) {
            mSplashInterstitial?.show(activity)
            mSplashInterstitial?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onAdClosed()
                        OpenApp.setInterstitialShown(false)

                        if (wasMediaPlaying) {
                            wasMediaPlaying = false
                            mediaPlayerHolder.getMediaDuration()
                            mediaPlayerHolder.startMediaPlayer()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onAdClosed()
                        OpenApp.setInterstitialShown(false)

                        if (wasMediaPlaying) {
                            wasMediaPlaying = false
                            mediaPlayerHolder.getMediaDuration()
                            mediaPlayerHolder.startMediaPlayer()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        OpenApp.setInterstitialShown(true)

                        if (mediaPlayerHolder.isMediaPlaying()) {
                            wasMediaPlaying = true
                            mediaPlayerHolder.stopMediaPlayer()
                        }
                    }
                }
        } else {
            // Ad is not ready
            onAdClosed()
        }
    }
}
