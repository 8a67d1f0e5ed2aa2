/*
 * Sets up process-wide services once, before any activity runs. It enables multidex, forces light
 * mode, starts Koin with the app modules, and initializes the Google Mobile Ads SDK and the
 * AppLovin SDK through the manager.
 */
package com.example.volumebooster.app

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import androidx.appcompat.app.AppCompatDelegate
import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.di.Modules
import com.google.android.gms.ads.MobileAds
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AppClass : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Running this in attachBaseContext loads the secondary dex files before any code in
        // onCreate needs them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/example/volumebooster/app/AppClass;->onCreate()V")
        // This hook is called before super.onCreate, keeping the given order.
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Koin is started before the ad SDKs, so dependencies defined in Modules are resolvable by
        // the time activities request them.
        startKoin {
            androidContext(this@AppClass)
            modules(Modules.appModules)
        }
        MobileAds.initialize(this)
        ApplovinAdsManager.initApplovinSdk(this)

    }


}
