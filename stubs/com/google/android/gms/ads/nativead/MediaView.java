// Stand-in for Google Mobile Ads (AdMob), which no registry serves in a usable form here. It is a
// stand-in written from the app's calls, not the SDK: no ad ever loads, and every load reports
// "No fill" (code 3) asynchronously on the main looper, so the callers' no-ad paths run.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** An empty frame: there is never media to show. */
public class MediaView extends FrameLayout {

    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
