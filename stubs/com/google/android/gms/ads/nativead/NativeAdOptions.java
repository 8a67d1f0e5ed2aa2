// Stand-in for Google Mobile Ads (AdMob), which no registry serves in a usable form here. It is a
// stand-in written from the app's calls, not the SDK: no ad ever loads, and every load reports
// "No fill" (code 3) asynchronously on the main looper, so the callers' no-ad paths run.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public Builder() {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
