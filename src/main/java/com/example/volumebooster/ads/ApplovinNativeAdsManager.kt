/*
 * Loads one AppLovin MAX native ad into a caller's FrameLayout while a shimmer placeholder
 * animates. loadAndShowNativeAd starts the shimmer and hands off to loadMaxNativeAd, which
 * attaches a listener to a MaxNativeAdLoader and requests the ad into a template view from
 * createNativeAdView. The listener then either replaces the shimmer with the rendered ad or hides
 * both views and reports failure.
 */
package com.example.volumebooster.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.example.volumebooster.R
import com.facebook.shimmer.ShimmerFrameLayout

object ApplovinNativeAdsManager {
    fun loadAndShowNativeAd(
        context: Activity,
        shimmerLayout: ShimmerFrameLayout,
        adId: String,
        nativeLayout: Int,
        frameLayout: FrameLayout,
        adLoadCallback: ((MaxAd) -> Unit)? = null,
        nativeFailed: (() -> Unit)? = null,
    ) {
        // The shimmer runs until the listener in loadMaxNativeAd stops it, on load or on failure.
        // The optional callbacks are wrapped so loadMaxNativeAd can call them without null checks.
        shimmerLayout.startShimmer()
        loadMaxNativeAd(context, shimmerLayout, adId, frameLayout, nativeLayout, { nativeAd ->
            adLoadCallback?.invoke(nativeAd)
        }, {
            nativeFailed?.invoke()
        })

    }

    private fun loadMaxNativeAd(
        mContext: Context,
        shimmerLayout: ShimmerFrameLayout,
        adId: String,
        frameLayout: FrameLayout,
        nativeLayout: Int,
        nativeLoaded: (MaxAd) -> Unit,
        nativeFailed: () -> Unit
    ) {
        val nativeAdLoader = MaxNativeAdLoader(adId, mContext)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
                super.onNativeAdLoaded(nativeAdView, nativeAd)
                shimmerLayout.stopShimmer()
                shimmerLayout.visibility = View.GONE
                // The caller's callback runs before the ad view is placed in frameLayout, so at
                // that moment the container still holds whatever it showed before.
                nativeLoaded(nativeAd)
                frameLayout.apply {
                    visibility = View.VISIBLE
                    // Clearing the frame first leaves a single ad view in it when the same frame
                    // is reused for a later load.
                    removeAllViews()
                    addView(nativeAdView)
                }
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("TAG", "Applovin onNativeAdLoadFailed: $error")
                shimmerLayout.stopShimmer()
                shimmerLayout.visibility = View.GONE
                // On failure both the placeholder and the ad slot are hidden, so the screen shows
                // neither of them.
                frameLayout.visibility = View.GONE
                nativeFailed()
            }

            override fun onNativeAdClicked(nativeAd: MaxAd) {

            }

            override fun onNativeAdExpired(nativeAd: MaxAd?) {
                super.onNativeAdExpired(nativeAd)
            }
        })

        // The ad is rendered into a fresh template built from nativeLayout, which the SDK fills
        // and passes back to onNativeAdLoaded as nativeAdView.
        nativeAdLoader.loadAd(createNativeAdView(mContext, nativeLayout))
    }

    private fun createNativeAdView(mContext: Context, nativeLayout: Int): MaxNativeAdView {
        // Each ad asset is mapped to a view id, so nativeLayout must contain these ids for the
        // matching assets to be shown.
        val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(nativeLayout)
            .setTitleTextViewId(R.id.ad_headline)
            .setBodyTextViewId(R.id.ad_body)
            .setAdvertiserTextViewId(R.id.ad_attribution)
            .setIconImageViewId(R.id.ad_app_icon)
            .setMediaContentViewGroupId(R.id.ad_media)
            .setOptionsContentViewGroupId(R.id.applovin_native_options_view)
            .setCallToActionButtonId(R.id.ad_call_to_action)
            .build()

        return MaxNativeAdView(binder, mContext)
    }

}
