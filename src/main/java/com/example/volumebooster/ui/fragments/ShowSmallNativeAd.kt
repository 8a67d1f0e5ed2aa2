/*
 * Shows the small native ad on the home screen. The shimmer placeholder is made visible first,
 * then NativeAdsManager is asked to load the ad into the native frame using the home ad id and the
 * small layout.
 */
package com.example.volumebooster.ui.fragments

import android.view.View

import com.example.volumebooster.R
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.databinding.FragmentHomeBinding

class ShowSmallNativeAd(private val binding: FragmentHomeBinding, private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
        // HideAdLayoutAction is passed as the nativeFailed callback; when it runs, it collapses
        // the whole ad layout.
        NativeAdsManager.loadAndShowNativeAd(
            context = fragment.mContext,
            shimmerLayout = binding.adLayout.shimmerContainerSmall,
            adId = fragment.mContext.getString(R.string.native_home),
            nativeLayout = R.layout.native_small,
            frameLayout = binding.adLayout.nativeAdFrame,
            nativeFailed = HideAdLayoutAction(binding)
        )
    }
}
