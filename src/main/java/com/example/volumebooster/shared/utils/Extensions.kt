/*
 * Holds small extension helpers: dp-to-pixel conversion, a connectivity check, pacing of
 * interstitial ads, theme attribute lookup and click debouncing. Ad pacing keeps one file-level
 * counter that every Activity shares, so calls from different screens count toward the same cycle.
 */
package com.example.volumebooster.shared.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.View

import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.mediaplayer.MediaPlayerHolder

/**
 * Uses the system display metrics, not a Context's, and returns a Float. For example, 16 at
 * density 2.0 gives 32f.
 */
fun Number.toPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
    Resources.getSystem().displayMetrics
)

fun Context.isInternetOn(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // For Android 10 (API 29) and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Returns true only when the active network has cellular, Wi-Fi or Ethernet transport. It
        // does not check whether the network actually reaches the internet.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        // For Android versions lower than 10
        @Suppress("deprecation")
        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network info as well as when it is not connected.
        return networkInfo?.isConnected == true
    }
}

private var adCounter = 0

fun Int.isOdd(): Boolean = this % 2 != 0
fun Int.isEven(): Boolean = this % 2 == 0
/**
 * Trace from 0: the first two calls raise the counter to 1 and then 2 and run onAdClosed at once.
 * The third call finds 2, passes onAdClosed to showInterstitial and resets to 0, so every third
 * call goes to showInterstitial.
 */
fun Activity.showAdAfter3Clicks(mediaPlayerHolder: MediaPlayerHolder,onAdClosed: () -> Unit) {
    if (adCounter == 2) {
       ApplovinAdsManager.showInterstitial(mediaPlayerHolder,this, onAdClosed)
        adCounter = 0
    }else{
        adCounter++
        onAdClosed()
    }

}
/**
 * Returns 0 for attr 0 without resolving it. The result is also 0 when the attribute resolves to a
 * plain value rather than to a resource.
 */
fun Activity.getResIdFromAttribute(attr:Int):Int{
    if (attr==0)
        return 0
    else{
        val typedValue= TypedValue()
        theme.resolveAttribute(attr,typedValue,true)
        return typedValue.resourceId
    }
}

fun View.onSingleClick(debounceTime: Long = 1200, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // The first click always passes, because lastClickTime starts at 0 and the clock
            // counts from boot.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // The timestamp is taken after action() returns, so a slow action pushes the debounce
            // window later.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
