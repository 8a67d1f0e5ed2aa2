// Stand-in for SafeDK's com.safedk.android.utils.Logger, which no registry serves here.
// It is a stand-in, not the library: it holds only the member the app calls, logging through
// android.util.Log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
