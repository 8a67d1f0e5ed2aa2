/*
 * Shows premium and free themes in a two-column grid under two tabs and saves the one the user
 * confirms to LocalPreferences. onCreate builds the tabs, loads the premium list into the adapter,
 * and swaps the adapter's list whenever the tab changes. A tap goes to setSelectedTheme, which
 * reads the currently selected tab: premium taps need a purchase, or PremiumActivity opens
 * instead. A confirmed pick stores a theme string and calls applyTheme, which redraws the grid and
 * shows an interstitial before returning to MainActivity. A small native ad is loaded once at
 * start when remote config, connectivity and purchase state all allow it.
 */
package com.example.volumebooster.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.example.volumebooster.R
import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.data.models.ThemesModel
import com.example.volumebooster.databinding.ActivityThemesBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.Dialogs
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.adapters.ThemesAdapter
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThemesActivity : BaseActivity() {
    private val binding: ActivityThemesBinding by lazy {
        ActivityThemesBinding.inflate(layoutInflater)
    }
    private val remoteViewModel:RemoteViewModel by viewModel()
    private val mediaPlayerHolder: MediaPlayerHolder by inject()
    private lateinit var themesAdapter: ThemesAdapter
    /**
     * Reassigned on every tab change; the adapter sees a new list only through updateThemes.
     */
    private var themesList = arrayListOf<ThemesModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The ad check runs only here, once per creation of the activity.
        checkIfAdAllowed()
        // Tab order sets the positions read by the tab listener and by setSelectedTheme: 0 is
        // premium and 1 is free.
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setIcon(R.drawable.premium)
                .setText(getString(R.string.premium))
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(getString(R.string.free_themes))
        )

        // Matches tab 0, which TabLayout selects when the first tab is added; the tab listener is
        // attached later, so it does not run for that initial selection.
        themesList = getPremiumThemes()

        // The adapter reports the tapped position, and setSelectedTheme reads it against whichever
        // tab is selected at click time.
        themesAdapter = ThemesAdapter(themesList) { position ->
            setSelectedTheme(themesAdapter, position)
        }

        binding.apply {
            backBtn.setOnClickListener { finish() }

            // Two columns per row, so the six premium themes fill three rows.
            rvThemes.layoutManager = GridLayoutManager(this@ThemesActivity,2)
            rvThemes.adapter = themesAdapter

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    Log.e("TAG", "onTabSelected: ${tab.position}")
                    when (tab.position) {
                        0 -> {
                            // The old list is emptied and replaced, and later tap positions index
                            // into the new list, for example position 1 means universe on tab 0
                            // but green on tab 1.
                            themesList.clear()
                            themesList = getPremiumThemes()
                            themesAdapter.updateThemes(themesList)
                        }

                        1 -> {
                            themesList.clear()
                            themesList = getFreeThemes()
                            themesAdapter.updateThemes(themesList)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * The positions follow list order. 0 to 5 match getPremiumThemes and 0 to 1 match
     * getFreeThemes, so reordering a list means reordering these branches too. An unmatched
     * position saves no theme, but applyTheme still runs.
     */
    private fun setSelectedTheme(adapter: ThemesAdapter, position: Int) {
        when (binding.tabLayout.selectedTabPosition) {
            // Without a purchase no dialog appears; the tap only opens PremiumActivity.
            0 -> if (LocalPreferences.prefsInstance.isPurchased) {
                Dialogs.showApplyingThemeDialog(this, onPositiveButtonClick = {
                    when (position) {
                        0 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_neon))
                        1 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_universe))
                        2 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_captain_america))
                        3 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_digital_world))
                        4 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_digital))
                        5 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_colorful))
                    }
                    applyTheme(adapter)
                }, onNegativeButtonClick = {})
            } else {
                startActivity(Intent(this, PremiumActivity::class.java))
            }

            // Free themes skip the purchase check and go straight to the confirmation dialog.
            1 -> {
                Dialogs.showApplyingThemeDialog(this, onPositiveButtonClick = {
                    when (position) {
                        0 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_black))
                        1 -> LocalPreferences.prefsInstance.setTheme(getString(R.string.theme_green))
                    }
                    applyTheme(adapter)
                }, onNegativeButtonClick = {})
            }
        }
    }

    private fun applyTheme(adapter: ThemesAdapter) {
        // Rebinds every visible cell after the preference may have changed, before leaving the
        // screen.
        adapter.notifyDataSetChanged()
        // MainActivity starts only from this completion callback, after the interstitial step;
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity in the task.
        ApplovinAdsManager.showInterstitial(mediaPlayerHolder, this) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    /**
     * Entry order must stay in step with the tab 1 branch of setSelectedTheme: black is 0 and
     * green is 1.
     */
    private fun getFreeThemes(): ArrayList<ThemesModel> {
        return arrayListOf(
            ThemesModel(
                themeImage = R.drawable.theme_black,
                themeName = getString(R.string.theme_black)
            ),
            ThemesModel(
                themeImage = R.drawable.theme_green,
                themeName = getString(R.string.theme_green)
            )
        )
    }

    /**
     * Six entries whose order must stay in step with the tab 0 branch of setSelectedTheme, neon at
     * 0 through colorful at 5.
     */
    private fun getPremiumThemes(): ArrayList<ThemesModel> {
        return arrayListOf(
            ThemesModel(
                themeImage = R.drawable.theme_neon,
                themeName = getString(R.string.theme_neon)
            ),
            ThemesModel(
                themeImage = R.drawable.theme_universe,
                themeName = getString(R.string.theme_universe)
            ),
            ThemesModel(
                themeImage = R.drawable.theme_captain_america,
                themeName = getString(R.string.theme_captain_america)
            ),
            ThemesModel(
                themeImage = R.drawable.theme_digital_world,
                themeName = getString(R.string.theme_digital_world)
            ),
            ThemesModel(
                themeImage = R.drawable.theme_digital,
                themeName = getString(R.string.theme_digital)
            ),
            ThemesModel(
                themeImage = R.drawable.theme_colorful,
                themeName = getString(R.string.theme_colorful)
            )
        )
    }
    private fun checkIfAdAllowed() {
        // All three must hold: the remote flag set, a connection present, and no purchase; if any
        // fails, the ad layout keeps its layout-defined visibility.
        if (remoteViewModel.getRemoteConfig(this).nativeThemes.isTrue && this.isInternetOn() && !LocalPreferences.prefsInstance.isPurchased){
            showNative()
        }
    }
    private fun showNative() {
        binding.apply {
            // The ad container and its shimmer are made visible before loading starts; the
            // trailing callback hides the whole ad layout again.
            adLayout.root.visibility = View.VISIBLE
            adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(this@ThemesActivity,adLayout.shimmerContainerSmall ,getString(R.string.native_themes), R.layout.native_small, adLayout.nativeAdFrame){
                adLayout.root.visibility = View.GONE
            }
        }
    }
}
