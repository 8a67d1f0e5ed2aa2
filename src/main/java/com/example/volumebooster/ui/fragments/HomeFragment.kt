/*
 * Runs the home screen of a volume booster. A seek bar and four presets (mute, normal, 75, 100)
 * set the device volume through the shared view model. A rotary knob and four boost presets set a
 * loudness gain that travels as an extra in every intent sent to MusicPlayerService. Playback
 * buttons send actions to that service, and a local broadcast receiver updates the play/pause
 * icon, song title, knob animations and visualizer when the service reports a change. Handlers
 * share the fields loudness, shouldShowDialog, isDialogShowing and seekBarTrackedTouched. onAttach
 * must store the MainActivity before onCreateView builds the binding and wires every listener.
 */
package com.example.volumebooster.ui.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.example.volumebooster.R
import com.example.volumebooster.ads.ApplovinNativeAdsManager
import com.example.volumebooster.databinding.FragmentHomeBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.Dialogs
import com.example.volumebooster.shared.utils.OnSingleClickListener
import com.example.volumebooster.shared.utils.PermissionUtils
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.shared.utils.getResIdFromAttribute
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.shared.utils.showAdAfter3Clicks
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.service.MusicPlayerService
import com.example.volumebooster.viewmodel.VolumeBoosterViewModel
import com.wayne.constraintradiogroup.ConstraintRadioGroup
import com.wayne.constraintradiogroup.OnCheckedChangeListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment() {
    /**
     * Activity-scoped through Koin's sharedViewModel, so currentVolume, maxVolume and knobProgress
     * outlive this fragment's view and are shared with other fragments of the same activity.
     */
    private val volumeBoosterViewModel: VolumeBoosterViewModel by sharedViewModel()
    private val mediaPlayerHolder: MediaPlayerHolder by inject()
    private val remoteViewModel: RemoteViewModel by viewModel()

    private lateinit var binding: FragmentHomeBinding
    private var boosterButtonsClicked = false
    /**
     * Gain attached to every service intent. It is 0 after a volume preset and knob state × 6.33
     * otherwise, for example state 4 gives 25.32.
     */
    private var loudness = 0f
    /**
     * Read from preferences in onStart, defaulting to false. It gates every playAnimation call on
     * the two knob animations.
     */
    private var shouldPlayAnimations = false
    /**
     * Loaded asynchronously with default true. Any accepted boost sets it to false, so later
     * boosts in this view apply without the warning.
     */
    private var shouldShowDialog = false
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so volume is written only
     * while the user drags.
     */
    private var seekBarTrackedTouched = false
    /**
     * Set when the warning dialog opens and reset in both of its callbacks. While it is true,
     * further boost presets do nothing.
     */
    private var isDialogShowing = false
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    lateinit var mContext: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity. The fragment relies on
        // MainActivity for adjustVolume and the ad helper.
        mContext = context as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated first because every helper called below reads binding.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home, container, false)
        // Requested on each view creation while not granted. requestPermissionLauncher handles a
        // denial.
        if (!PermissionUtils.hasPermissions(mContext, Manifest.permission.RECORD_AUDIO)) {
            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }

        // Binds loudness to the shared player's audio session id, which is the same session the
        // visualizer attaches to.
        volumeBoosterViewModel.initLoudness(mediaPlayerHolder.getPlayer().audioSessionId)
        checkIfAdAllowed()
        // Must run before selectButtonOnVolumeChanged, because the preset match compares against
        // seekBar.max.
        setSeekbarVolume()
        selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
        handleKnobVolume()
        checkForWarningDialog()
        handleAdClicksOnRadioButtons()

        // Each emission resyncs the bar and presets from the view model's currentVolume, not from
        // the emitted value. Setting progress here reports fromUser false, so it does not write
        // volume back.
        mContext.adjustVolume.observe(viewLifecycleOwner) {
            binding.seekBar.progress = volumeBoosterViewModel.currentVolume
            selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
        }

        //Register Broadcast Receiver
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        // Covers the five service broadcasts handled by mBroadcastReceiver. The registration is
        // undone in onDestroyView.
        val filter = IntentFilter()
        filter.addAction(ServiceConstants.ACTION_BROADCAST_NEXT)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_PREV)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_PLAY)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_PAUSE)
        filter.addAction(ServiceConstants.ACTION_BROADCAST_CLOSE)
        mLocalBroadcastManager!!.registerReceiver(mBroadcastReceiver, filter)

        handleClicks()
        // A songPosition of -1 means no song is selected. The check keeps musicList from being
        // indexed with -1.
        if (mediaPlayerHolder.songPosition != -1)
            binding.songName.text = mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName
        // Every checked change in the group goes through checkRadioButton, which applies the
        // preset's volume or boost.
        binding.radioGroup.setCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(group: ConstraintRadioGroup, checkedButton: CompoundButton) {
                checkRadioButton(checkedButton.id)
            }
        })
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the animation preference and the player state are re-read each
        // time the screen becomes visible.
        checkIfAnimationAllowed()
    }

    private fun checkIfAnimationAllowed() {
        // The preference read suspends, so the UI updates below happen only after it returns.
        lifecycleScope.launch {
            val helper = DataStorePreferenceHelper(mContext)
            shouldPlayAnimations = helper.getPreference(DataStorePreferenceConsts.SHOW_SONG_ANIMATION, false)
            if (mediaPlayerHolder.isMediaPlaying()) {
                // A volume of 0 counts as muted, so the animations stop even while music plays.
                if (volumeBoosterViewModel.currentVolume == 0) {
                    cancelAnimations()
                } else if (shouldPlayAnimations) {
                    binding.knobsLayout.animLeft.playAnimation()
                    binding.knobsLayout.animRight.playAnimation()
                } else cancelAnimations()
                initVisualizer()
                binding.playPause.setImageResource(R.drawable.pause)
                binding.songName.text = mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName
            } else {
                binding.playPause.setImageResource(R.drawable.play)
                cancelAnimations()
            }
        }
    }

    /**
     * Resetting progress to 0 after cancelling leaves both animations on their first frame.
     */
    private fun cancelAnimations() {
        binding.knobsLayout.animLeft.cancelAnimation()
        binding.knobsLayout.animRight.cancelAnimation()
        binding.knobsLayout.animLeft.progress = 0f
        binding.knobsLayout.animRight.progress = 0f
    }

    private fun checkForWarningDialog() {
        lifecycleScope.launch {
            val helper = DataStorePreferenceHelper(mContext)
            shouldShowDialog = helper.getPreference(DataStorePreferenceConsts.SHOW_WARNING_DIALOG, true)
        }
    }

    /**
     * Registered in a property initializer, which happens before the fragment is created, as
     * registerForActivityResult requires. On denial it shows the rationale alert when the system
     * asks for one, and otherwise the no-rationale alert.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), { isGranted: Boolean ->
            if (!isGranted) if (mContext.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) PermissionUtils.showRationalAlert(
                mContext,
                Manifest.permission.RECORD_AUDIO
            ) else PermissionUtils.showNoRationalAlert(
                mContext
            )
        })

    /**
     * All four controls fall back to the playlist screen when songPosition is -1.
     */
    private fun handleClicks() {
        binding.songCard.setOnClickListener {
            // Passes the selected song and its index to the player screen.
            if (mediaPlayerHolder.songPosition != -1) findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToPlayerFragment(
                    mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition],
                    mediaPlayerHolder.songPosition
                )
            )
            else findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPlaylistFragment())
        }

        binding.previous.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (mediaPlayerHolder.songPosition != -1) {
                    // The new position is stored when the service's broadcast arrives.
                    startService(ServiceConstants.PREV_ACTION)
                } else findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPlaylistFragment())
            }
        })

        binding.playPause.setOnClickListener {
            // Only the action is sent here. The icon changes when the service's PLAY or PAUSE
            // broadcast arrives.
            if (mediaPlayerHolder.songPosition != -1) startService(ServiceConstants.PLAY_PAUSE_ACTION)
            else findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPlaylistFragment())
        }

        binding.next.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (mediaPlayerHolder.songPosition != -1) {
                    startService(ServiceConstants.NEXT_ACTION)
                } else findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToPlaylistFragment())
            }
        })
    }

    /**
     * These click listeners run alongside the group's check listener. Each tap is passed to
     * showAdAfter3Clicks with an empty lambda, and the volume change itself comes from
     * checkRadioButton.
     */
    private fun handleAdClicksOnRadioButtons() {
        binding.radioMute.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radioNormal.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radio75.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radio100.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radio125.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radio150.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radio175.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
        binding.radioMax.setOnClickListener { mContext.showAdAfter3Clicks(mediaPlayerHolder) {} }
    }

    private fun handleKnobVolume() {
        // The presets are synced first, then loudness is derived, for example state 9 gives 9 ×
        // 6.33 = 56.97. The service gets INCREASE_LOUDNESS only if it is already running.
        // Otherwise the value is only stored in the view model and travels with the next intent.
        binding.knobsLayout.knob.setOnStateChanged { state: Int ->
            setRadioButtonsOnKnobChanged(state)
            volumeBoosterViewModel.initLoudness(mediaPlayerHolder.getPlayer().audioSessionId)
            loudness = state * 6.33f
            volumeBoosterViewModel.setKnobValue(state)
            if (ServiceConstants.isServiceRunning) {
                startService(ServiceConstants.INCREASE_LOUDNESS)
            }
        }

        // Restores the knob from knobProgress after the listener is attached.
        binding.knobsLayout.knob.setState(volumeBoosterViewModel.knobProgress, true)
    }

    private fun checkRadioButton(radioButtonId: Int) {
        // Volume presets reset loudness and the knob to 0 and move the bar to a fraction of max.
        // Boost presets move the bar to max and set the knob to 4, 9, 14 or 19, with loudness
        // equal to that state × 6.33.
        when (radioButtonId) {
            R.id.radio_mute -> {
                loudness = 0f
                boosterButtonsClicked = false
                binding.knobsLayout.knob.setState(0, true)
                volumeBoosterViewModel.setVolumeMute()
                changeSeekbarOnButtonClick(0)
            }
            R.id.radio_normal -> {
                loudness = 0f
                boosterButtonsClicked = false
                binding.knobsLayout.knob.setState(0, true)
                volumeBoosterViewModel.setVolumeNormal()
                // Integer math. With max 15 this gives 15 × 50 / 100 = 7, which equals the max / 2
                // that selectButtonOnVolumeChanged tests.
                changeSeekbarOnButtonClick((binding.seekBar.max * 50) / 100)
            }
            R.id.radio_100 -> {
                loudness = 0f
                boosterButtonsClicked = false
                binding.knobsLayout.knob.setState(0, true)
                volumeBoosterViewModel.setVolume100()
                changeSeekbarOnButtonClick(binding.seekBar.max)
            }
            R.id.radio_75 -> {
                loudness = 0f
                boosterButtonsClicked = false
                binding.knobsLayout.knob.setState(0, true)
                volumeBoosterViewModel.setVolume75()
                // With max 15 this gives 15 × 75 / 100 = 11, which matches the 75 test in
                // selectButtonOnVolumeChanged.
                changeSeekbarOnButtonClick((binding.seekBar.max * 75) / 100)
            }
            R.id.radio_125 -> {
                boosterButtonsClicked = true
                // The first lambda applies the boost after the user accepts, or at once when no
                // warning is due. The second one reselects the preset that matches the current
                // volume and unchecks this one.
                if (!isDialogShowing) {
                    Log.e("TAG", "checkRadioButton: ")
                    showWarningDialog({
                        isDialogShowing = false
                        shouldShowDialog = false
                        // 25.32 is 4 × 6.33, matching the knob state set below.
                        loudness = 25.32f
                        volumeBoosterViewModel.setVolume125()
                        changeSeekbarOnButtonClick(binding.seekBar.max)
                        binding.knobsLayout.knob.setState(4, true)

                    }, {
                        selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
                        binding.radio125.isChecked = false
                        isDialogShowing = false
                    })
                }
            }
            R.id.radio_150 -> {
                boosterButtonsClicked = true
                if (!isDialogShowing)
                    showWarningDialog({
                        isDialogShowing = false
                        shouldShowDialog = false
                        // 56.97 is 9 × 6.33, matching knob state 9.
                        loudness = 56.97f
                        volumeBoosterViewModel.setVolume150()
                        changeSeekbarOnButtonClick(binding.seekBar.max)
                        binding.knobsLayout.knob.setState(9, true)

                    }, {
                        selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
                        binding.radio150.isChecked = false
                        isDialogShowing = false
                    })
            }
            R.id.radio_175 -> {
                boosterButtonsClicked = true
                if (!isDialogShowing)
                    showWarningDialog({
                        isDialogShowing = false
                        shouldShowDialog = false
                        // This is the float result of 14 × 6.33, matching knob state 14.
                        loudness = 88.619995f
                        volumeBoosterViewModel.setVolume175()
                        changeSeekbarOnButtonClick(binding.seekBar.max)
                        binding.knobsLayout.knob.setState(14, true)

                    }, {
                        selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
                        binding.radio175.isChecked = false
                        isDialogShowing = false
                    })
            }
            R.id.radio_max -> {
                if (!isDialogShowing)
                    showWarningDialog({
                        isDialogShowing = false
                        shouldShowDialog = false
                        // 120.27 is 19 × 6.33, matching knob state 19.
                        loudness = 120.27f
                        volumeBoosterViewModel.setVolumeMax()
                        changeSeekbarOnButtonClick(binding.seekBar.max)
                        binding.knobsLayout.knob.setState(19, true)

                    }, {
                        selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
                        binding.radioMax.isChecked = false
                        isDialogShowing = false
                    })
            }
        }
    }

    private fun setRadioButtonsOnKnobChanged(position: Int) {
        // Only states 0, 4, 9, 14 and 19 change the group. Any other state leaves the current
        // check in place. State 0 re-derives the volume preset from currentVolume.
        when (position) {
            0 -> {
                selectButtonOnVolumeChanged(volumeBoosterViewModel.currentVolume)
            }
            4 -> {
                binding.radio125.isChecked = true
            }
            9 -> {
                binding.radio150.isChecked = true
            }
            14 -> {
                binding.radio175.isChecked = true
            }
            19 -> {
                binding.radioMax.isChecked = true
            }
        }
    }

    private fun changeSeekbarOnButtonClick(progress: Int) {
        // A programmatic change reports fromUser false, so the seek bar listener only updates the
        // animations.
        binding.seekBar.progress = progress
    }

    private fun setSeekbarVolume() {
        // The bar's max is the view model's maxVolume, so progress maps one to one onto volume
        // steps.
        binding.seekBar.max = volumeBoosterViewModel.maxVolume
        binding.seekBar.progress = volumeBoosterViewModel.currentVolume
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Both conditions are required, so preset clicks and adjustVolume updates never
                // call changeVolume.
                if (fromUser && seekBarTrackedTouched) {
                    volumeBoosterViewModel.changeVolume(progress)
                    selectButtonOnVolumeChanged(progress)
                }
                // Runs for every progress change, including programmatic ones, so presets also
                // start or stop the animations.
                if (mediaPlayerHolder.isMediaPlaying()) {
                    if (volumeBoosterViewModel.currentVolume == 0) {
                        cancelAnimations()
                    } else {
                        if (shouldPlayAnimations) {
                            binding.knobsLayout.animLeft.playAnimation()
                            binding.knobsLayout.animRight.playAnimation()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarTrackedTouched = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBarTrackedTouched = false
            }
        })
    }

    private fun selectButtonOnVolumeChanged(progress: Int) {
        // With max 15: 0 checks mute, 7 checks normal, 11 checks 75 and 15 checks 100. Any other
        // value, such as 9, clears every preset, including the boost presets.
        if (progress == 0) binding.radioMute.isChecked = true
        else if (progress == binding.seekBar.max / 2) binding.radioNormal.isChecked = true
        else if (progress == (binding.seekBar.max * 75) / 100) binding.radio75.isChecked = true
        else if (progress == binding.seekBar.max) binding.radio100.isChecked = true
        else clearAllChecks()
    }

    private fun clearAllChecks() {
        binding.radioMute.isChecked = false
        binding.radioNormal.isChecked = false
        binding.radio75.isChecked = false
        binding.radio100.isChecked = false
        binding.radio125.isChecked = false
        binding.radio150.isChecked = false
        binding.radio175.isChecked = false
        binding.radioMax.isChecked = false
    }

    private fun showWarningDialog(onPositiveAction: () -> Unit, onNegativeAction: () -> Unit) {
        // When no warning is due, the positive action runs at once and isDialogShowing is never
        // set.
        if (shouldShowDialog) {
            isDialogShowing = true
            Dialogs.showWarningDialog(mContext, onPositiveAction, onNegativeAction)
        } else onPositiveAction.invoke()
    }

    /**
     * Called from the NEXT and PREV broadcasts, after the service has moved songPosition.
     */
    private fun updateIconsAndText() {
        binding.playPause.setImageResource(R.drawable.pause)
        binding.songName.text = mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName
        saveSongPositionInPreference()
    }

    /**
     * Runs on the service's next and previous broadcasts, after the position has moved, so the
     * stored position names the playing song.
     */
    private fun saveSongPositionInPreference() {
        lifecycleScope.launch {
            val helper = DataStorePreferenceHelper(mContext)
            helper.putPreference(DataStorePreferenceConsts.SONG_POSITION, mediaPlayerHolder.songPosition)
        }
    }

    private fun startService(action: String) {
        // Every action carries the current loudness extra. API 26 and later start the service as a
        // foreground service.
        val serviceIntent = Intent(mContext, MusicPlayerService::class.java).setAction(action).putExtra(ServiceConstants.loudnessValue, loudness)
        if (Build.VERSION.SDK_INT >= 26)
            mContext.startForegroundService(serviceIntent)
        else mContext.startService(serviceIntent)
    }

    private var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                ServiceConstants.ACTION_BROADCAST_NEXT -> {
                    updateIconsAndText()
                    initVisualizer()
                }
                ServiceConstants.ACTION_BROADCAST_PREV -> {
                    updateIconsAndText()
                    initVisualizer()
                }
                ServiceConstants.ACTION_BROADCAST_PLAY -> {
                    // The timer is started here on play and cancelled on pause or close.
                    mediaPlayerHolder.startTimer()
                    binding.playPause.setImageResource(R.drawable.pause)
                    if (shouldPlayAnimations) {
                        binding.knobsLayout.animLeft.playAnimation()
                        binding.knobsLayout.animRight.playAnimation()
                    }
                    initVisualizer()
                }
                // Pause and close share this branch: the animations reset, the timer is cancelled
                // and the play icon is shown.
                ServiceConstants.ACTION_BROADCAST_PAUSE, ServiceConstants.ACTION_BROADCAST_CLOSE -> {
                    cancelAnimations()
                    mediaPlayerHolder.cancelTimer()
                    binding.playPause.setImageResource(R.drawable.play)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Removes the receiver registered in onCreateView, before super, so no broadcast reaches a
        // destroyed binding.
        mLocalBroadcastManager?.unregisterReceiver(mBroadcastReceiver)
        super.onDestroyView()
    }

    private fun initVisualizer() {
        // The colour comes from the theme attribute offset0 resolved against the activity.
        binding.knobsLayout.visualizer.setColor(ContextCompat.getColor(mContext, mContext.getResIdFromAttribute(R.attr.offset0)))
        // Any exception from attaching to the audio session is printed and ignored, so the screen
        // keeps working without the visualizer.
        try {
            binding.knobsLayout.visualizer.setPlayer(mediaPlayerHolder.getPlayer().audioSessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkIfAdAllowed() {
        val remoteConfig = remoteViewModel.getRemoteConfig(mContext)
        // The native ad needs all three conditions: the remote nativeHome flag, a network
        // connection and no purchase.
        if (remoteConfig.nativeHome.isTrue) {
            if (mContext.isInternetOn() && !LocalPreferences.getPrefsInstance().isPurchased) {
                showNative()
            }
        }
    }

    private fun showNative() {
        // The shimmer container is shown while the ad loads. The trailing lambda given to the
        // loader hides the whole ad layout.
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
        val adUnitID = mContext.getString(R.string.applovin_native)
        ApplovinNativeAdsManager.loadAndShowNativeAd(
            mContext,
            binding.adLayout.shimmerContainerSmall,
            adUnitID,
            R.layout.native_small_max,
            binding.adLayout.nativeAdFrame
        ) {
            binding.adLayout.root.visibility = View.GONE
        }
    }
}
