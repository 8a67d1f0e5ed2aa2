/*
 * Lists the device's songs once media permission is granted, and sends each tap through an
 * every-other-tap interstitial before navigating to the player screen. onCreateView inflates the
 * binding, may load a native ad, builds the adapter and registers a local broadcast receiver that
 * redraws the list on play, pause, next and close. It then either fetches songs or shows the
 * import prompt. Each list the shared SongsViewModel emits goes into both
 * MediaPlayerHolder.musicList and the adapter, so the player and the list work from the same
 * songs. onDestroyView unregisters the receiver that onCreateView registered.
 */
package com.example.volumebooster.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.volumebooster.R
import com.example.volumebooster.ads.ApplovinAdsManager
import com.example.volumebooster.ads.ApplovinNativeAdsManager
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.databinding.FragmentPlaylistBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.OnSingleClickListener
import com.example.volumebooster.shared.utils.PermissionUtils
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.shared.utils.isEven
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.adapters.SongsAdapter
import com.example.volumebooster.viewmodel.SongsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaylistFragment : Fragment() {

    /**
     * Set in onAttach by a hard cast, so hosting this fragment in any activity other than
     * MainActivity throws ClassCastException.
     */
    lateinit var mContext: MainActivity
    /**
     * Lives as long as the fragment instance, so the tap count carries across view recreation.
     */
    private var adCounter: Int = 0
    /**
     * Scoped to the activity, so other fragments such as the player see the same songs list.
     */
    private val songsViewModel: SongsViewModel by sharedViewModel()
    private val mediaPlayerHolder: MediaPlayerHolder by inject()
    private lateinit var binding: FragmentPlaylistBinding
    private lateinit var songsAdapter: SongsAdapter
    private val remoteViewModel by viewModel<RemoteViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as MainActivity
    }

    private var mLocalBroadcastManager: LocalBroadcastManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_playlist, container, false
        )

        // Must run after the binding is inflated, because showNative writes to binding.adLayout.
        checkIfAdAllowed()

        // Must run before the observer below, which calls the lateinit songsAdapter.
        initRecyclerView()

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        val filter = IntentFilter()
        filter.addAction(ServiceConstants.ACTION_BROADCAST_PLAY)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_PAUSE)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_NEXT)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_CLOSE)
        // Registered once per created view and balanced by the unregister in onDestroyView.
        mLocalBroadcastManager!!.registerReceiver(mBroadcastReceiver, filter)


        binding.importMusic.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                requestPermissionLauncher.launch(PermissionUtils.mediaPermission)
            }
        })

        // With permission already held, songs load at once; otherwise the import button starts the
        // permission request.
        if (PermissionUtils.hasPermissions(mContext, PermissionUtils.mediaPermission)) {
            songsViewModel.getSongs()
            binding.layoutImportMusic.visibility = View.GONE
            binding.rvPlayList.visibility = View.VISIBLE
        } else {
            binding.layoutImportMusic.visibility = View.VISIBLE
            binding.rvPlayList.visibility = View.GONE
        }

        // Each emission replaces the whole list in both the player holder and the adapter;
        // viewLifecycleOwner stops updates once the view is destroyed.
        songsViewModel.songsList.observe(viewLifecycleOwner) {
            mediaPlayerHolder.musicList = it
            songsAdapter.setDataInAdapter(it)
        }

        return binding.root
    }

    private fun initRecyclerView() {
        // The adapter starts empty and is filled by the observer; its click callback supplies the
        // position and the song item.
        songsAdapter =
            SongsAdapter(mContext, emptyList(), mediaPlayerHolder) { position, item ->
                showInterstitial {
                    val action = PlaylistFragmentDirections
                        .actionPlaylistFragmentToPlayerFragment(item, position)
                    findNavController().navigate(action)
                }
            }

        binding.rvPlayList.layoutManager = LinearLayoutManager(mContext)
        binding.rvPlayList.adapter = songsAdapter
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                binding.layoutImportMusic.visibility = View.GONE
                binding.rvPlayList.visibility = View.VISIBLE
                songsViewModel.getSongs()
            } else {
                // If the system says a rationale should be shown, the rationale alert is used;
                // otherwise the alert for the no-rationale case.
                if (mContext.shouldShowRequestPermissionRationale(PermissionUtils.mediaPermission)) {
                    PermissionUtils.showRationalAlert(mContext, PermissionUtils.mediaPermission)
                } else PermissionUtils.showNoRationalAlert(mContext)
            }
        }


    private var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == ServiceConstants.ACTION_BROADCAST_PAUSE || intent.action == ServiceConstants.ACTION_BROADCAST_PLAY || intent.action == ServiceConstants.ACTION_BROADCAST_NEXT || intent.action == ServiceConstants.ACTION_BROADCAST_CLOSE) {
                // Every row is rebound because the broadcast is not read for a row position.
                songsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        // Each onCreateView registers the receiver again, so each view's registration is undone.
        if (mLocalBroadcastManager != null) mLocalBroadcastManager!!.unregisterReceiver(
            mBroadcastReceiver
        )
        super.onDestroyView()
    }

    private fun checkIfAdAllowed() {
        val remoteConfig = remoteViewModel.getRemoteConfig(mContext)
        // An ad loads only when the remote flag is on, the device is online and the user has not
        // purchased.
        if (remoteConfig.nativePlaylist.isTrue) {
            if (mContext.isInternetOn()) {
                if (!LocalPreferences.getPrefsInstance().isPurchased) {
                    showNative()
                }
            }
        }
    }

    private fun showNative() {
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
        // The trailing lambda calls NativeAdsManager with a second ad unit and layout into the
        // same frame, and that call's own lambda hides the whole ad layout.
        ApplovinNativeAdsManager.loadAndShowNativeAd(
            mContext,
            binding.adLayout.shimmerContainerSmall,
            mContext.getString(R.string.applovin_native),
            R.layout.native_small_max,
            binding.adLayout.nativeAdFrame
        ) {
            binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
            NativeAdsManager.loadAndShowNativeAd(
                mContext,
                binding.adLayout.shimmerContainerSmall,
                mContext.getString(R.string.native_playlist),
                R.layout.native_small,
                binding.adLayout.nativeAdFrame
            ) {
                binding.adLayout.root.visibility = View.GONE
            }
        }
    }

    private fun showInterstitial(onAdClosed: () -> Unit) {
        // Pre-increment means the first tap makes adCounter 1, which is odd, so navigation runs
        // directly; the second tap makes it 2, which is even, so the interstitial shows and
        // navigation runs through onAdClosed.
        if ((++adCounter).isEven()) {
            ApplovinAdsManager.showInterstitial(
                mediaPlayerHolder,
                mContext, onAdClosed
            )
        } else onAdClosed.invoke()
    }

}
