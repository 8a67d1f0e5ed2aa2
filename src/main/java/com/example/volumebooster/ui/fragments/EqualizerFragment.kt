/*
 * Runs the equalizer screen: a horizontal list of preset names from the view model with a trailing
 * "Custom" entry, five band sliders, bass and virtualizer knobs, and an on/off switch. The screen
 * starts locked; the switch calls enableViews, which syncs the sliders with the view model's band
 * levels and attaches the listeners, or disableViews, which locks the controls again. Preset
 * index, on/off flag and slider positions live in the activity-shared view model, so they survive
 * the fragment being recreated. initRecyclerView must run before anything reads
 * equalizerPresetList or equalizerAdapter.
 */
package com.example.volumebooster.ui.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.volumebooster.R
import com.example.volumebooster.ads.ApplovinNativeAdsManager
import com.example.volumebooster.ads.NativeAdsManager
import com.example.volumebooster.databinding.FragmentEqualizerBinding
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.remoteconfig.RemoteViewModel
import com.example.volumebooster.shared.utils.getResIdFromAttribute
import com.example.volumebooster.shared.utils.isInternetOn
import com.example.volumebooster.shared.utils.showAdAfter3Clicks
import com.example.volumebooster.shared.utils.preferences.LocalPreferences
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.adapters.EqualizerAdapter
import com.example.volumebooster.viewmodel.EqualizerViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EqualizerFragment : Fragment() {
    /**
     * Set in onAttach; the cast throws ClassCastException if the host activity is not a
     * MainActivity.
     */
    lateinit var mContext : MainActivity
    private lateinit var binding: FragmentEqualizerBinding
    private lateinit var equalizerAdapter: EqualizerAdapter
    /**
     * Activity-scoped through Koin, so the preset position and saved slider progress outlive this
     * fragment's view.
     */
    private val equalizerViewModel : EqualizerViewModel by sharedViewModel()
    private val mediaPlayerHolder: MediaPlayerHolder by inject()
    /**
     * Fragment-scoped, used only to read the remote config flag that decides whether the native ad
     * is shown.
     */
    private val remoteViewModel: RemoteViewModel by viewModel()
    /**
     * Holds the preset names followed by "Custom", so the last index (size - 1) always means the
     * custom preset.
     */
    private val equalizerPresetList = arrayListOf<String>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as MainActivity
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_equalizer, container, false)

        // Passes the player's audio session id before the band and preset calls further down read
        // from the view model.
        equalizerViewModel.initEqualizer(mediaPlayerHolder.getPlayer().audioSessionId)
        initRecyclerView()
        Log.e("TAG", "onCreateView 2nd: ${equalizerViewModel.seekbarProgress1}")
        checkIfAdAllowed()

        //disable views
        enableOrDisableViews(binding.equalizerSeekbarBg, false, true)
        enableOrDisableViews(binding.bassCard, false, true)
        enableOrDisableViews(binding.virtualizerCard, false, true)
        binding.ivEqualizer.setImageResource(R.drawable.equalizer_unselected)
        binding.tvSelectedEqualizer.setTextColor(ContextCompat.getColor(mContext,R.color.light_grey))
        // -1 is outside every list index, so no preset is highlighted while the screen is locked.
        equalizerAdapter.setItemPosition(-1)
        equalizerAdapter.setItemClickable(false)
        equalizerAdapter.notifyDataSetChanged()


        // When checked, the on flag is stored at once, but the controls unlock only inside the
        // showAdAfter3Clicks callback; when unchecked, they lock immediately.
        binding.equalizerSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //enable views
                equalizerViewModel.setEqualizerOn(true)
                mContext.showAdAfter3Clicks(mediaPlayerHolder) {
                    enableViews()
                }
            } else {
                disableViews()
            }
        }
        // Restores the on state. Because the listener is already attached, setting isChecked from
        // false to true here also runs it, so showAdAfter3Clicks is reached as well as this direct
        // enableViews call.
        if (equalizerViewModel.isEqualizerOn()) {
            binding.equalizerSwitch.isChecked = true
            enableViews()
        }
        // Example: with ten device presets the list has eleven entries and index 10 is Custom.
        // That case restores the stored band levels; any other index reapplies the preset.
        if (equalizerViewModel.getPresetPosition() == equalizerPresetList.size - 1) {
            equalizerViewModel.setBandLevelToTotalBands()
        } else {
            equalizerViewModel.usePreset(equalizerViewModel.getPresetPosition())
        }
        return binding.root
    }

    /**
     * Rebuilds the preset list from scratch on each view creation, so "Custom" is never appended
     * twice.
     */
    private fun initRecyclerView(){
        equalizerPresetList.clear()
        // For a real preset the click stores the index, applies the preset and reads the new band
        // levels back into the sliders. Tapping Custom only changes the label and leaves the bands
        // as they are.
        equalizerAdapter = EqualizerAdapter(mContext, equalizerPresetList) { position ->
            binding.tvSelectedEqualizer.text = equalizerPresetList[position]
            if (position != equalizerPresetList.size - 1) {
                equalizerViewModel.setPresetPosition(position)
                equalizerViewModel.usePreset(position)
                setSeekbarProgress()
            }
        }
        // Filled after the adapter is built; the adapter holds this same list and reads it when it
        // binds.
        equalizerPresetList.addAll(equalizerViewModel.getPresetNames())
        equalizerPresetList.add("Custom")
        binding.rvEqualizerType.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvEqualizerType.adapter = equalizerAdapter
    }

    private fun setSeekMax() {
        // Slider range is the band level span. Example: lower -1500 and upper 1500 give max 3000.
        val seekbarMax = equalizerViewModel.getUpperEqualizerBandLevel() - equalizerViewModel.getLowerEqualizerBandLevel()
        binding.seekBar1.max = seekbarMax
        binding.seekBar2.max = seekbarMax
        binding.seekBar3.max = seekbarMax
        binding.seekBar4.max = seekbarMax
        binding.seekBar5.max = seekbarMax
    }

    private fun setSeekbarProgress() {
        // Shifts each band level into slider units. With lower -1500, level 0 becomes progress
        // 1500 and level -1500 becomes 0.
        binding.seekBar1.progress = equalizerViewModel.getBandLevel(0) - equalizerViewModel.getLowerEqualizerBandLevel()
        binding.seekBar2.progress = equalizerViewModel.getBandLevel(1) - equalizerViewModel.getLowerEqualizerBandLevel()
        binding.seekBar3.progress = equalizerViewModel.getBandLevel(2) - equalizerViewModel.getLowerEqualizerBandLevel()
        binding.seekBar4.progress = equalizerViewModel.getBandLevel(3) - equalizerViewModel.getLowerEqualizerBandLevel()
        binding.seekBar5.progress = equalizerViewModel.getBandLevel(4) - equalizerViewModel.getLowerEqualizerBandLevel()
        Log.e("TAG", "setSeekbarProgress: ${equalizerViewModel.seekbarProgress1}" )
        // Saves the positions just shown, so enableViews can put them back when Custom is
        // selected.
        equalizerViewModel.seekbarProgress1 = binding.seekBar1.progress
        equalizerViewModel.seekbarProgress2 = binding.seekBar2.progress
        equalizerViewModel.seekbarProgress3 = binding.seekBar3.progress
        equalizerViewModel.seekbarProgress4 = binding.seekBar4.progress
        equalizerViewModel.seekbarProgress5 = binding.seekBar5.progress
    }
    /**
     * Beyond locking the UI, turns the equalizer off in the view model and clears the preset
     * highlight.
     */
    private fun disableViews(){
        enableOrDisableViews(binding.equalizerSeekbarBg, false, true)
        enableOrDisableViews(binding.bassCard, false, true)
        enableOrDisableViews(binding.virtualizerCard, false, true)
        binding.ivEqualizer.setImageResource(R.drawable.equalizer_disabled)
        binding.tvSelectedEqualizer.setTextColor(ContextCompat.getColor(mContext,R.color.light_grey))
        equalizerViewModel.disableEqualizer()
        equalizerViewModel.setEqualizerOn(false)
        equalizerAdapter.setItemPosition(-1)
        equalizerAdapter.setItemClickable(false)
        equalizerAdapter.notifyDataSetChanged()

    }
    /**
     * Order matters here. The preset is highlighted and labelled first, then the equalizer is
     * re-initialised and enabled. setSeekMax runs before setSeekbarProgress, because a SeekBar
     * clamps progress to its current max. On the first call, the listeners are attached only after
     * the sliders are positioned.
     */
    internal fun enableViews(){
        enableOrDisableViews(binding.equalizerSeekbarBg, true, false)
        enableOrDisableViews(binding.bassCard, true, false)
        enableOrDisableViews(binding.virtualizerCard, true, false)
        binding.ivEqualizer.setImageResource(mContext.getResIdFromAttribute(R.attr.equalizerOn))
        binding.tvSelectedEqualizer.setTextColor(Color.WHITE)
        equalizerAdapter.setItemPosition(equalizerViewModel.getPresetPosition())
        // getPresetPosition must be a valid index into equalizerPresetList, or this lookup throws.
        binding.tvSelectedEqualizer.text = equalizerPresetList[equalizerAdapter.getItemPosition()]
        Log.e("TAG", "enableViews: ${equalizerViewModel.getPresetPosition()}" )
        // For Custom, the slider positions saved in the view model are put back;
        // setSeekbarProgress below then stores them again.
        if (equalizerViewModel.getPresetPosition() == equalizerPresetList.size - 1) {
            binding.seekBar1.progress = equalizerViewModel.seekbarProgress1
            binding.seekBar2.progress = equalizerViewModel.seekbarProgress2
            binding.seekBar3.progress = equalizerViewModel.seekbarProgress3
            binding.seekBar4.progress = equalizerViewModel.seekbarProgress4
            binding.seekBar5.progress = equalizerViewModel.seekbarProgress5
        } else {
            equalizerViewModel.usePreset(equalizerViewModel.getPresetPosition())
        }
        equalizerViewModel.initEqualizer(mediaPlayerHolder.getPlayer().audioSessionId)
        equalizerViewModel.enableEqualizer()
        setSeekMax()
        setSeekbarProgress()
        setSeekbarChangeListeners()
        setKnobs()
        equalizerAdapter.setItemClickable(true)
        equalizerAdapter.notifyDataSetChanged()
        Log.e("TAG", "enableViews: ${equalizerViewModel.seekbarProgress1}" )

    }

    /**
     * Only the direct children of the given card are toggled. The five sliders, both knobs and all
     * three overlay views are set on every call, whichever card is passed. shouldVisible shows the
     * overlays that cover the locked cards.
     */
    private fun enableOrDisableViews(cardView: CardView, shouldEnable: Boolean, shouldVisible: Boolean) {
        for (i in 0 until cardView.childCount) {
            val child = cardView.getChildAt(i)
            child.isEnabled = shouldEnable
        }
        binding.seekBar1.isEnabled = shouldEnable
        binding.seekBar2.isEnabled = shouldEnable
        binding.seekBar3.isEnabled = shouldEnable
        binding.seekBar4.isEnabled = shouldEnable
        binding.seekBar5.isEnabled = shouldEnable
        binding.disabledEqualizerBg.visibility = if (shouldVisible) View.VISIBLE else View.GONE
        binding.disabledBassCard.visibility = if (shouldVisible) View.VISIBLE else View.GONE
        binding.disabledVirtualizerCard.visibility = if (shouldVisible) View.VISIBLE else View.GONE
        binding.bassKnob.isEnabled = shouldEnable
        binding.virtualizerKnob.isEnabled = shouldEnable
    }

    /**
     * Each slider maps progress back to a level by adding the lower bound. Example: progress 1500
     * with lower -1500 sets level 0. The progress is stored for restoring Custom.
     * onStartTrackingTouch fires only when the user drags, so changes made from code never switch
     * the selection to Custom.
     */
    private fun setSeekbarChangeListeners() {
        binding.seekBar1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes also land here once the listener is attached.
                // setSeekbarProgress then writes back the level it just read.
                equalizerViewModel.setBandLevel(0, progress + equalizerViewModel.getLowerEqualizerBandLevel())
                equalizerViewModel.seekbarProgress1 = progress
                Log.e("TAG", "onProgressChanged: ${equalizerViewModel.seekbarProgress1}" )
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                selectCustomValue()
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                equalizerViewModel.setBandLevel(1, progress + equalizerViewModel.getLowerEqualizerBandLevel())
                equalizerViewModel.seekbarProgress2 = progress
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                selectCustomValue()
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.seekBar3.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                equalizerViewModel.setBandLevel(2, progress + equalizerViewModel.getLowerEqualizerBandLevel())
                equalizerViewModel.seekbarProgress3 = progress
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                selectCustomValue()
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.seekBar4.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                equalizerViewModel.setBandLevel(3, progress + equalizerViewModel.getLowerEqualizerBandLevel())
                equalizerViewModel.seekbarProgress4 = progress
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                selectCustomValue()
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.seekBar5.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                equalizerViewModel.setBandLevel(4, progress + equalizerViewModel.getLowerEqualizerBandLevel())
                equalizerViewModel.seekbarProgress5 = progress
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                selectCustomValue()
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Any manual slider drag turns the selection into Custom: the last index is stored, scrolled
     * into view, highlighted and shown as the label.
     */
    private fun selectCustomValue() {
        equalizerViewModel.setPresetPosition(equalizerPresetList.size - 1)
        binding.rvEqualizerType.scrollToPosition(equalizerViewModel.getPresetPosition())
        equalizerAdapter.setItemPosition(equalizerViewModel.getPresetPosition())
        binding.tvSelectedEqualizer.text = equalizerPresetList[equalizerAdapter.getItemPosition()]
        Log.e("TAG", "selectCustomValue: ${equalizerViewModel.seekbarProgress1}" )
        equalizerAdapter.notifyDataSetChanged()
    }

    /**
     * Knob state is forwarded unchanged to the bass boost and virtualizer setters in the view
     * model.
     */
    private fun setKnobs() {
        binding.bassKnob.setOnStateChanged { state -> equalizerViewModel.setBoost(state) }
        binding.virtualizerKnob.setOnStateChanged { state -> equalizerViewModel.setVirtual(state) }
    }
    /**
     * The ad loads only when the remote flag is true, the device is online and the user has not
     * purchased.
     */
    private fun checkIfAdAllowed(){
        if (remoteViewModel.getRemoteConfig(mContext).nativeEqualizer.isTrue) {
            if (mContext.isInternetOn() && !LocalPreferences.getPrefsInstance().isPurchased){
                showNative()
            }
        }
    }
    /**
     * The container and shimmer are shown first. If the first network fails, the shimmer is shown
     * again and the second network is tried. If that also fails, the whole ad container is hidden.
     */
    private fun showNative() {
        binding.adLayout.root.visibility = View.VISIBLE
        binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
        ApplovinNativeAdsManager.loadAndShowNativeAd(
            context = mContext,
            shimmerLayout = binding.adLayout.shimmerContainerSmall,
            adId = mContext.getString(R.string.applovin_native),
            nativeLayout = R.layout.native_small_max,
            frameLayout = binding.adLayout.nativeAdFrame,
            nativeFailed = {
                // fall back to the other native ad network
                binding.adLayout.shimmerContainerSmall.visibility = View.VISIBLE
                NativeAdsManager.loadAndShowNativeAd(
                    context = mContext,
                    shimmerLayout = binding.adLayout.shimmerContainerSmall,
                    adId = mContext.getString(R.string.native_equalizer),
                    nativeLayout = R.layout.native_small,
                    frameLayout = binding.adLayout.nativeAdFrame,
                    nativeFailed = {
                        binding.adLayout.root.visibility = View.GONE
                    }
                )
            }
        )
    }
}
