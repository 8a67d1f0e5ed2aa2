/*
 * Shows the player screen for one song and drives playback through a MediaPlayerHolder and
 * MusicPlayerService. onCreateView takes the song and its list position from the navigation
 * arguments. It compares that position with the one saved last time to decide whether to keep,
 * restart or start the player. It then starts the service, restores the shuffle, repeat and speed
 * settings, and wires the controls. Play, pause, next and previous are sent to the service as
 * intents. The service's local broadcasts come back through mBroadcastReceiver, which updates the
 * icons, the text and the seekbar timer. Seeking, the skip buttons, speed, shuffle and repeat act
 * on the holder directly, and their modes are saved to DataStore.
 */
package com.example.volumebooster.ui.fragments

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
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.example.volumebooster.R
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.databinding.FragmentPlayerBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.OnSingleClickListener
import com.example.volumebooster.shared.utils.OnSwipeTouchListener
import com.example.volumebooster.shared.utils.ServiceConstants
import com.example.volumebooster.shared.utils.Utils
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts.REPEAT_SINGLE_OR_MULTIPLE
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts.SHUFFLE_OR_NOT
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts.SONG_POSITION
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.service.MusicPlayerService
import com.example.volumebooster.viewmodel.SongsViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerFragment : Fragment() {
    lateinit var binding: FragmentPlayerBinding
    /**
     * Set by the cast in onAttach, so this fragment only works inside MainActivity; any other host
     * throws ClassCastException there.
     */
    lateinit var mContext: MainActivity
    private var mLocalBroadcastManager: LocalBroadcastManager? = null
    /**
     * Song position saved in DataStore from the previous visit; it is read once in onCreateView to
     * tell whether the requested song is already loaded.
     */
    private var oldSongPosition = 0
    private val mediaPlayerHolder: MediaPlayerHolder by inject()
    /**
     * Activity-scoped through Koin, so songsList is the same LiveData other fragments of
     * MainActivity see.
     */
    private val songsViewModel: SongsViewModel by sharedViewModel()
    private val remoteViewModel: RemoteViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_player, container, false)
        val music = PlayerFragmentArgs.fromBundle(requireArguments()).music
        // Set before the coroutine below runs, so the comparison with oldSongPosition uses the
        // song just chosen.
        mediaPlayerHolder.songPosition = PlayerFragmentArgs.fromBundle(requireArguments()).songPosition

        // Must come after binding is assigned, because showNative writes to binding.adLayout.
        checkIfAdAllowed()

        // These six actions are the ones onReceive handles; an action added there also has to be
        // added to this filter.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ServiceConstants.ACTION_BROADCAST_NEXT)
        intentFilter.addAction(ServiceConstants.ACTION_BROADCAST_PREV)
        intentFilter.addAction(ServiceConstants.ACTION_BROADCAST_PLAY)
        intentFilter.addAction(ServiceConstants.ACTION_BROADCAST_PAUSE)
        intentFilter.addAction(ServiceConstants.ACTION_BROADCAST_REPEAT_CURRENT)
        intentFilter.addAction(ServiceConstants.ACTION_BROADCAST_CLOSE)
        mLocalBroadcastManager!!.registerReceiver(mBroadcastReceiver, intentFilter)

        // launch returns at once, so binding.root can be returned while this block still waits on
        // DataStore reads; the controls get their listeners only once those reads complete.
        lifecycleScope.launch {
            // The default is the new position, so on first use old and new are equal and a playing
            // player is left alone.
            oldSongPosition = DataStorePreferenceHelper(mContext).getPreference(SONG_POSITION, mediaPlayerHolder.songPosition)
            // If playing, the same position keeps playing and a different one restarts with the
            // new path: saved 3, opened 5 restarts, opened 3 continues. If nothing is playing, the
            // player is initialised with this song.
            if (mediaPlayerHolder.isMediaPlaying()) {
                if (oldSongPosition != mediaPlayerHolder.songPosition) {
                    mediaPlayerHolder.stopAndReInitPlayer(music.songPath)
                }
            } else {
                mediaPlayerHolder.initMediaPlayer(music.songPath)
            }
            // Stores the new position so the next visit compares against this song.
            saveSongPositionInPreference()
            // Bound to the view lifecycle; every list emission replaces the holder's list and
            // refreshes the seekbar and name, which index musicList by songPosition.
            songsViewModel.songsList.observe(viewLifecycleOwner) {
                mediaPlayerHolder.musicList = it
                updateSeekbarAndText(mediaPlayerHolder.songPosition)
            }

            // Starts the service with no action; from Android O it is started as a foreground
            // service.
            val intent = Intent(mContext, MusicPlayerService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(intent)
            } else {
                mContext.startService(intent)
            }

            mediaPlayerHolder.shuffleSongs =
                DataStorePreferenceHelper(mContext).getPreference(SHUFFLE_OR_NOT, false)

            mediaPlayerHolder.repeatCurrentSong =
                DataStorePreferenceHelper(mContext).getPreference(REPEAT_SINGLE_OR_MULTIPLE, false)

            if (mediaPlayerHolder.shuffleSongs) {
                binding.shuffle.setImageResource(R.drawable.shuffle_on)
            } else {
                binding.shuffle.setImageResource(R.drawable.shuffle)
            }
            if (mediaPlayerHolder.repeatCurrentSong) {
                binding.repeat.setImageResource(R.drawable.repeat_one)
            } else {
                binding.repeat.setImageResource(R.drawable.repeat)
            }
            if (mediaPlayerHolder.isMediaPlaying()) {
                binding.playPause.setImageResource(R.drawable.pause)
            } else {
                binding.playPause.setImageResource(R.drawable.play)
            }


            // speedIndex lives in the holder, so the chosen speed is reapplied whenever the view
            // is created again: -1 means 2x, 0 means 1x and 1 means 1.25x.
            when (mediaPlayerHolder.speedIndex) {
                -1 -> {
                    mediaPlayerHolder.setMediaPlayerSpeed(2.0f)
                    binding.speedMotion.setImageResource(R.drawable._2x)
                }
                0 -> {
                    mediaPlayerHolder.setMediaPlayerSpeed(1.0f)
                    binding.speedMotion.setImageResource(R.drawable._1x)
                }
                1 -> {
                    mediaPlayerHolder.setMediaPlayerSpeed(1.25f)
                    binding.speedMotion.setImageResource(R.drawable._1_5x)
                }
            }

            // Starts the holder's timer that moves songSeekBar once a second.
            mediaPlayerHolder.startTimer()
            mediaPlayerHolder.updateSeekbarEverySecond(binding.songSeekBar)

            // The icon is not changed here; it follows the play or pause broadcast the service sends
            // back.
            binding.playPause.setOnClickListener {
                startService(ServiceConstants.PLAY_PAUSE_ACTION)
            }

            // Each press moves 9000 ms forward, clamped to the duration.
            binding.next10.setOnClickListener {
                forward10Secs()
            }

            binding.previous10.setOnClickListener {
                backward10Secs()
            }

            binding.previous.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    playPreviousSong()
                }
            })

            binding.next.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    playNextSong()
                }
            })

            // Leaving does not stop playback; onDestroyView only unregisters the receiver.
            binding.ivBack.setOnClickListener {
                findNavController().popBackStack()
            }

            binding.equalizer.setOnClickListener {
                findNavController().navigate(PlayerFragmentDirections.actionPlayerFragmentToEqualizerFragment())

            }

            // Cycles the speed index 0 -> 1 -> 2 (stored as -1)
            binding.speedMotion.setOnClickListener {
                // Keeping -1 for 2x makes the next tap add 1 to reach 0 and 1x. Example: -1 → 0
                // (1x) → 1 (1.25x) → 2, stored as -1 (2x).
                mediaPlayerHolder.speedIndex += 1
                when (mediaPlayerHolder.speedIndex) {
                    0 -> {
                        mediaPlayerHolder.setMediaPlayerSpeed(1.0f)
                        binding.speedMotion.setImageResource(R.drawable._1x)
                    }
                    1 -> {
                        mediaPlayerHolder.setMediaPlayerSpeed(1.25f)
                        binding.speedMotion.setImageResource(R.drawable._1_5x)
                    }
                    2 -> {
                        mediaPlayerHolder.speedIndex = -1
                        mediaPlayerHolder.setMediaPlayerSpeed(2.0f)
                        binding.speedMotion.setImageResource(R.drawable._2x)
                    }
                }
            }


            // Turning repeat-one on also turns shuffle off and saves both, so the two modes are
            // never on together from these buttons; turning repeat off leaves shuffle as it is.
            binding.repeat.setOnClickListener {
                if (mediaPlayerHolder.repeatCurrentSong) {
                    binding.repeat.setImageResource(R.drawable.repeat)
                    mediaPlayerHolder.repeatCurrentSong = false
                    setRepeatModeInPreference(false)
                } else {
                    binding.repeat.setImageResource(R.drawable.repeat_one)
                    mediaPlayerHolder.repeatCurrentSong = true
                    setRepeatModeInPreference(true)

                    mediaPlayerHolder.shuffleSongs = false
                    binding.shuffle.setImageResource(R.drawable.shuffle)
                    setShuffleModeInPreference(false)

                }
            }

            // The mirror of the repeat button: turning shuffle on clears repeat-one in the holder,
            // the icon and the preference.
            binding.shuffle.setOnClickListener {
                if (mediaPlayerHolder.shuffleSongs) {
                    binding.shuffle.setImageResource(R.drawable.shuffle)
                    mediaPlayerHolder.shuffleSongs = false
                    setShuffleModeInPreference(false)


                } else {
                    binding.shuffle.setImageResource(R.drawable.shuffle_on)
                    mediaPlayerHolder.shuffleSongs = true
                    setShuffleModeInPreference(true)

                    // The list keeps its order so songPosition names the playing song; the holder
                    // picks the next and previous songs at random while shuffle is on.


                    binding.repeat.setImageResource(R.drawable.repeat)
                    setRepeatModeInPreference(false)

                    mediaPlayerHolder.repeatCurrentSong = false

                }
            }


            // A right swipe plays the previous song and a left swipe the next. Each animates the
            // cover, then sends the same service intent as the buttons.
            binding.playerImage.setOnTouchListener(object : OnSwipeTouchListener(mContext) {
                override fun onSwipeRight() {
                    super.onSwipeRight()
                    binding.playerImage.startAnimation(
                        AnimationUtils.loadAnimation(
                            mContext,
                            R.anim.song_anim_right_to_left
                        )
                    )
                    playPreviousSong()
                }

                override fun onSwipeLeft() {
                    super.onSwipeLeft()
                    binding.playerImage.startAnimation(
                        AnimationUtils.loadAnimation(
                            mContext,
                            R.anim.song_anim_left_to_right
                        )
                    )
                    playNextSong()
                }
            })

            binding.songSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // This also fires when the holder's timer sets the progress. Only user drags seek,
                // so timer updates never seek the player again, while the time label follows both.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        mediaPlayerHolder.getPlayer().seekTo(progress)
                    }
                    binding.currentProgress.text = Utils.songDurationFromMillisToString(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}

            })

        }

        return binding.root
    }


    /**
     * Clamps at zero: at 5000 ms, 5000 - 9000 < 0 seeks to 0; at 20000 ms it seeks to 11000.
     */
    private fun backward10Secs() {
        if (mediaPlayerHolder.getCurrentPosition() - 9000 >= 0) {
            mediaPlayerHolder.getPlayer().seekTo(mediaPlayerHolder.getCurrentPosition() - 9000)
        } else {
            mediaPlayerHolder.getPlayer().seekTo(0)
        }
    }

    /**
     * Clamps at the end: with a duration of 180000 and position 175000, 184000 exceeds the
     * duration, so it seeks to 180000.
     */
    private fun forward10Secs() {
        if (mediaPlayerHolder.getCurrentPosition() + 9000 <= mediaPlayerHolder.getMediaDuration()) {
            mediaPlayerHolder.getPlayer().seekTo(mediaPlayerHolder.getCurrentPosition() + 9000)
        } else {
            mediaPlayerHolder.getPlayer().seekTo(mediaPlayerHolder.getMediaDuration())
        }
    }

    /**
     * Only sends the intent; the screen changes when the service broadcasts PREV, which calls
     * updateIconsAndText.
     */
    fun playPreviousSong() {
        startService(ServiceConstants.PREV_ACTION)
    }

    fun playNextSong() {
        startService(ServiceConstants.NEXT_ACTION)

    }

    /**
     * Handles the song-change broadcasts. It assumes the new song is playing, so it shows the
     * pause icon. It reads the holder's songPosition at that moment and saves it, so the next
     * visit compares against the song now loaded.
     */
    private fun updateIconsAndText() {
        binding.playPause.setImageResource(R.drawable.pause)
        binding.tvName.text = mediaPlayerHolder.musicList[mediaPlayerHolder.songPosition].songName
        updateSeekbarAndText(mediaPlayerHolder.songPosition)
        saveSongPositionInPreference()
    }

    /**
     * The seekbar max is the duration in milliseconds, so progress values are milliseconds too,
     * matching seekTo and the time labels. position only picks the name shown; the times come from
     * the player.
     */
    fun updateSeekbarAndText(position: Int) {
        binding.songSeekBar.max = mediaPlayerHolder.getMediaDuration()
        binding.totalDuration.text = Utils.songDurationFromMillisToString(mediaPlayerHolder.getMediaDuration())
        binding.currentProgress.text = Utils.songDurationFromMillisToString(mediaPlayerHolder.getCurrentPosition())
        binding.tvName.text = mediaPlayerHolder.musicList[position].songName
        // startTimer cancels the running timer, so only one drives the seekbar after a song change.
        mediaPlayerHolder.startTimer()
        mediaPlayerHolder.updateSeekbarEverySecond(binding.songSeekBar)
    }


    private fun setRepeatModeInPreference(isSingle: Boolean) {
        // Runs on lifecycleScope, so a write still pending when the fragment is destroyed is
        // cancelled with it.
        lifecycleScope.launch {
            DataStorePreferenceHelper(mContext).putPreference(REPEAT_SINGLE_OR_MULTIPLE, isSingle)
        }
    }

    private fun setShuffleModeInPreference(shouldShuffle: Boolean) {
        lifecycleScope.launch {
            DataStorePreferenceHelper(mContext).putPreference(SHUFFLE_OR_NOT, shouldShuffle)
        }
    }

    private fun saveSongPositionInPreference() {
        lifecycleScope.launch {
            // Saves whatever songPosition the holder has when the write runs.
            DataStorePreferenceHelper(mContext).putPreference(SONG_POSITION, mediaPlayerHolder.songPosition)
        }
    }


    /**
     * Registered in onCreateView and unregistered in onDestroyView; it updates binding and the
     * holder's timer.
     */
    private var mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.e("TAG", "onReceive: ${intent.action}")
            when (intent.action) {
                ServiceConstants.ACTION_BROADCAST_PLAY -> {
                    updateSeekbarAndText(mediaPlayerHolder.songPosition)
                    binding.playPause.setImageResource(R.drawable.pause)
                }
                // Repeating the current song is treated like a song change, so the name, duration
                // and saved position are refreshed.
                ServiceConstants.ACTION_BROADCAST_PREV, ServiceConstants.ACTION_BROADCAST_NEXT, ServiceConstants.ACTION_BROADCAST_REPEAT_CURRENT -> updateIconsAndText()
                ServiceConstants.ACTION_BROADCAST_PAUSE, ServiceConstants.ACTION_BROADCAST_CLOSE -> {
                    // Stopping the timer keeps the seekbar from advancing while paused or closed.
                    mediaPlayerHolder.cancelTimer()
                    binding.playPause.setImageResource(R.drawable.play)
                }

            }
        }
    }


    /**
     * Every control action reaches the service through this intent. A service started with
     * startForegroundService on Android O and later must call startForeground soon after, or the
     * system stops the app.
     */
    private fun startService(action: String) {
        val intent = Intent(mContext, MusicPlayerService::class.java)
            .setAction(action)
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                mContext.startService(intent)
            }
            else -> {
                mContext.startForegroundService(intent)
            }
        }
    }

    override fun onDestroyView() {
        // Registered again by the next onCreateView, so one registration goes with each view.
        mLocalBroadcastManager?.unregisterReceiver(mBroadcastReceiver)
        super.onDestroyView()
    }




    private fun checkIfAdAllowed() {
        // Ads need three conditions: the remote config flag nativePlayer is true, the device is
        // online and the user has not purchased. If any fails, the ad layout keeps its
        // layout-defined visibility.
        if (!remoteViewModel.getRemoteConfig(mContext).nativePlayer.isTrue) {
            return
        }
        if (mContext.isInternetOn()) {
            if (!LocalPreferences.getPrefsInstance().isPurchased) {
                showNative()
            }
        }
    }


    private fun showNative() {
        // The ad container and its shimmer are shown while the ad loads; if loading fails,
        // nativeFailed hides the whole container again.
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
        NativeAdsManager.loadAndShowNativeAd(
            context = mContext,
            shimmerLayout = binding.adLayout.shimmerContainerSmall,
            adId = mContext.getString(R.string.native_player),
            nativeLayout = R.layout.native_small,
            frameLayout = binding.adLayout.nativeAdFrame,
            nativeFailed = {
                binding.adLayout.root.visibility = View.GONE
            }
        )
    }


}
