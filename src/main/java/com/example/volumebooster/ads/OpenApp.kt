/*
 * Shows an app-open full-screen ad whenever the whole process comes to the foreground. The
 * constructor registers the instance both as activity lifecycle callbacks, which track the latest
 * activity in currentActivity, and as a process lifecycle observer. About a second after each
 * process start it loads an ad if none is cached, or otherwise shows the cached ad over
 * currentActivity behind a loading dialog. The companion flags canShowAd, isInterstitialShown and
 * isSplashActivity are shared state that can suppress showing. Playback is stopped while the ad is
 * on screen and restarted once it closes.
 */
package com.example.volumebooster.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.volumebooster.R
import com.example.volumebooster.app.AppClass
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.activities.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

class OpenApp(globalClass: AppClass, private val mediaPlayerHolder: MediaPlayerHolder) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Loading dialog created just before each show; the load callbacks and the ad callbacks
     * dismiss whichever instance is current.
     */
    private var appOpenLoading: AppOpenLoading? = null
    /**
     * Cached ad; null means none is available, and it is cleared after a dismissal or a failed
     * show, so each loaded ad is shown at most once.
     */
    private var appOpenAd: AppOpenAd? = null
    private lateinit var loadCallback: AppOpenAdLoadCallback
    private var currentActivity: Activity? = null
    private var myApplication: AppClass = globalClass
    /**
     * Set only when the ad's appearance stopped playback, so playback is restarted only in that
     * case.
     */
    private var wasMediaPlaying = false
    companion object {
        private const val LOG_TAG = "AppOpenManager"
        /**
         * Assigned outside this class; while true, onStart schedules nothing.
         */
        var isSplashActivity:Boolean = false
        /**
         * Acts as a permit: true means an ad may be shown. It is cleared just before and while
         * showing, and set back to true when an ad is dismissed or fails to show.
         */
        var canShowAd: Boolean = true
        private lateinit var AD_UNIT_ID: String
        /**
         * While true, a cached ad is kept but not shown.
         */
        private var isInterstitialShown = false
        fun setInterstitialShown(shown: Boolean) {
            isInterstitialShown = shown
        }
    }
    init {
        // The unit id comes from a string resource and is written on each construction; loading
        // before any instance exists would hit the uninitialized lateinit.
        AD_UNIT_ID = globalClass.getString(R.string.app_open)
        this.myApplication.registerActivityLifecycleCallbacks(this)
        // Process ON_START fires when the app as a whole enters the foreground, not on every
        // activity switch.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    // Shows the app-open ad when the app comes to the foreground, except over the splash screen
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.e("TAG", "onStart: OnLifecycleEvent" )
        if (currentActivity !is SplashActivity && !isSplashActivity){
            // The one-second delay on the main looper lets the activity callbacks update
            // currentActivity before the show decision.
            Handler(Looper.getMainLooper()).postDelayed({
                showAdIfAvailable()
            }, 1000)
        }
    }
    private fun showAdIfAvailable() {
        Log.e("TAG", "showAdIfAvailable:Sh $canShowAd" )
        // With nothing cached this call only starts a load, so the first foreground loads and a
        // later one shows.
        if (!isAdAvailable()) {
            fetchAd()
            return
        }else{
            // The preferences instance is force-unwrapped, so a null instance throws here;
            // purchased users never see the ad.
            if (!canShowAd || isInterstitialShown || LocalPreferences.getPrefsInstance()!!.isPurchased){
                appOpenLoading?.dismiss()
            }else{
                Log.d("TAG", "Will show ad.")
                val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.e("TAG", "onAdDismissedFullScreenContent: $appOpenLoading" )
                        appOpenAd = null
                        canShowAd = true
                        fetchAd()
                        appOpenLoading?.dismiss()
                        if (wasMediaPlaying) {
                            wasMediaPlaying = false
                            mediaPlayerHolder.getMediaDuration()
                            mediaPlayerHolder.startMediaPlayer()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // As after a dismissal: the permit comes back and the next start fetches
                        // a new ad in place of the one that failed.
                        appOpenAd = null
                        canShowAd = true
                        appOpenLoading?.dismiss()
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("TAG", "onAdFailedToShowFullScreenContent OPEN: " + adError.message)
                        if (wasMediaPlaying) {
                            wasMediaPlaying = false
                            mediaPlayerHolder.getMediaDuration()
                            mediaPlayerHolder.startMediaPlayer()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        canShowAd = false
                        if (mediaPlayerHolder.isMediaPlaying()) {
                            wasMediaPlaying = true
                            mediaPlayerHolder.stopMediaPlayer()
                        }
                    }
                }
                // The callback is attached before show so every outcome reaches it.
                appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
                val activity: Activity? = currentActivity
                if (activity != null){
                    showLoading()
                    // Clearing the permit before show makes any overlapping call take the
                    // non-showing branch.
                    if (canShowAd) {
                        canShowAd = false
                        appOpenAd?.show(activity)
                    }
                }
            }
        }
    }
    private fun showLoading(){
        // A dialog needs a live activity, so for a finishing one appOpenLoading keeps its previous
        // value.
        if (currentActivity != null && !currentActivity!!.isFinishing){
            appOpenLoading =AppOpenLoading(currentActivity!!)
            appOpenLoading?.show()
        }
    }
    fun fetchAd() {
        // Returns at once when an ad is already cached.
        if (isAdAvailable()) {
            return
        }
        loadCallback = object : AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // The ad is only cached here; it is shown on a later start.
                appOpenAd = ad
                appOpenLoading?.dismiss()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load leaves appOpenAd null, so the next start tries again.
                appOpenLoading?.dismiss()
                super.onAdFailedToLoad(loadAdError)
                Log.e("TAG", "onAdFailedToLoad OPEN: " + loadAdError.message)
            }
        }
        AppOpenAd.load(
            myApplication, AD_UNIT_ID, getAdRequest(),
            loadCallback
        )
    }
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }
    private fun isAdAvailable(): Boolean = appOpenAd != null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }


    /**
     * Any activity's destruction clears the reference, so until another activity starts or
     * resumes, showAdIfAvailable shows nothing.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
    }
}
