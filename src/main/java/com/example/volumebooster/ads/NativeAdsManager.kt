/*
 * Loads an AdMob native ad and renders it into a caller's FrameLayout, with a shimmer placeholder
 * shown while the request runs. loadAndShowNativeAd starts the shimmer and calls loadNative. Its
 * AdLoader delivers the ad through forNativeAd and reports load state through an AdListener. On
 * success the ad goes first to the caller's callback and then to showNativeAd, which inflates
 * nativeLayout, lets populateNativeAd bind the ad's assets to its views, and swaps the result into
 * the frame. On failure the shimmer and the frame are hidden and the failure callback runs.
 */
package com.example.volumebooster.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.example.volumebooster.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

object NativeAdsManager {

    fun loadAndShowNativeAd(
        context: Activity,
        shimmerLayout: ShimmerFrameLayout,
        adId: String,
        nativeLayout: Int,
        frameLayout: FrameLayout,
        adLoadCallback: ((NativeAd) -> Unit)? = null,
        nativeFailed: (() -> Unit)? = null,
    ) {
        shimmerLayout.startShimmer()
        loadNative(context, shimmerLayout, adId, frameLayout, { nativeAd ->
            adLoadCallback?.invoke(nativeAd)
            // The caller sees the ad before it is inflated and shown, so anything the callback
            // puts in the frame is cleared and replaced right after.
            showNativeAd(context, nativeAd, nativeLayout, frameLayout)
        }, {
            nativeFailed?.invoke()
        })
    }

    private fun loadNative(
        context: Activity,
        shimmerLayout: ShimmerFrameLayout,
        adId: String,
        frameLayout: FrameLayout,
        nativeLoaded: (NativeAd) -> Unit,
        nativeFailed: () -> Unit
    ) {
        val adLoader = AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd ->
                if (context.isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                nativeLoaded(nativeAd)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("TAG", "Native Ad: onAdFailedToLoad: ${adError.message}")
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = View.GONE
                    frameLayout.visibility = View.GONE
                    nativeFailed()
                }

                // The shimmer is stopped here, while revealing the frame is left to showNativeAd.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = View.GONE
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    internal fun showNativeAd(
        activity: Activity,
        nativeAd: NativeAd,
        nativeLayout: Int,
        frameLayout: FrameLayout
    ) {
        // The layout is inflated without a parent and then cast, so the root element of
        // nativeLayout must be a NativeAdView or the cast throws.
        val adView = activity.layoutInflater.inflate(
            nativeLayout,
            null
        ) as NativeAdView
        populateNativeAd(nativeAd, adView)
        frameLayout.apply {
            visibility = View.VISIBLE
            removeAllViews()
            addView(adView)
        }
    }

    private fun populateNativeAd(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        // Set up the Ad Media and Action Button views
        adView.mediaView = adView.findViewById(R.id.ad_media)
        // Each asset view must exist in the layout with the expected class. The casts below throw
        // if a view is missing or is of another class.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        // Set the media content.
        adView.mediaView?.mediaContent = nativeAd.mediaContent
        val mediaContent = adView.mediaView?.mediaContent

        // Update scale types of MediaView based on whether it has video content.
        if (adView.mediaView != null && mediaContent != null) {
            // Image-only media is stretched with FIT_XY to fill the MediaView. Video content keeps
            // whatever scale type the view already had.
            if (!mediaContent.hasVideoContent()) {
                adView.mediaView?.setImageScaleType(ImageView.ScaleType.FIT_XY)
            }
        }

        // Populate text ad elements.
        if (nativeAd.body == null) {
            // A missing body is hidden with INVISIBLE, so its space stays reserved. A missing
            // headline or icon below uses GONE instead and collapses its space.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).apply {
                // A TextView has to be selected before it can marquee-scroll, which it does only
                // if the layout sets ellipsize to marquee.
                isSelected = true
                text = nativeAd.body
            }
        }

        if (nativeAd.headline == null) {
            adView.headlineView?.visibility = View.GONE
        } else {
            adView.headlineView?.visibility = View.VISIBLE
            (adView.headlineView as TextView).apply {
                isSelected = true
                text = nativeAd.headline
            }
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        // Taps on the media are forwarded to the call-to-action button, so they take the same
        // click path as the button.
        adView.mediaView?.setOnClickListener { adView.callToActionView?.performClick() }

        // Set the NativeAd object on the view, now that all of the assets have been populated.
        adView.setNativeAd(nativeAd)
    }
}
