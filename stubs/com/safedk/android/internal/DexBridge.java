// Stand-in for SafeDK's com.safedk.android.internal.DexBridge, which no registry serves here.
// It is a stand-in, not the library: it holds only the member the app calls, and that does nothing.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
