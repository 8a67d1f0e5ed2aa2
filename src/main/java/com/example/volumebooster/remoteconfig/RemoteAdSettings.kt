/*
 * Gson model for a JSON object of ad placement flags, where each key wraps a RemoteAdDetails.
 */
package com.example.volumebooster.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Every placement defaults to RemoteAdDetails(true), so a key missing from the JSON leaves that
 * placement on. A key present as an empty object, such as "app_open": {}, gets RemoteAdDetails'
 * own default and turns off. The fields are var, so they can be changed after parsing.
 */
data class RemoteAdSettings(
    @SerializedName("app_open") var appOpen: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_splash") var nativeSplash: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_home") var nativeHome: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_equalizer") var nativeEqualizer: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_playlist") var nativePlaylist: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_player") var nativePlayer: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_settings") var nativeSettings: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("native_themes") var nativeThemes: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("splash_interstitial") var splashInterstitial: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("admob_interstitial") var admobInterstitial: RemoteAdDetails = RemoteAdDetails(true),
    @SerializedName("applovin_interstitial") var applovinInterstitial: RemoteAdDetails = RemoteAdDetails(true),
)
