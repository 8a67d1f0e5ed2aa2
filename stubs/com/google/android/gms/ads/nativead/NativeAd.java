// Stand-in for Google Mobile Ads (AdMob), which no registry serves in a usable form here. It is a
// stand-in written from the app's calls, not the SDK: no ad ever loads, and every load reports
// "No fill" (code 3) asynchronously on the main looper, so the callers' no-ad paths run.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** Never instantiated here: no native ad is ever delivered. */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
