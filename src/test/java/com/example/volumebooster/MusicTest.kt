/*
 * Drives the app's music path end to end under Robolectric. A fake media provider supplies three
 * songs, and ShadowMediaPlayer gets matching durations. Each test opens MainActivity, goes to the
 * playlist, then taps rows and buttons, fires notification actions or sends media-button
 * broadcasts. The app's work is spread over the main looper, background threads and started
 * services, so each step is followed by settle. settle idles the looper, feeds queued service
 * intents into a single MusicPlayerService controller and polls a condition. The player under test
 * is read from Koin's MediaPlayerHolder, and setUp stores shuffle and repeat-one as off so each
 * test starts in the same playback mode.
 */
package com.example.volumebooster

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Audio.Media
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.example.volumebooster.mediaplayer.MediaPlayerHolder
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts.REPEAT_SINGLE_OR_MULTIPLE
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceConsts.SHUFFLE_OR_NOT
import com.example.volumebooster.shared.utils.preferences.DataStorePreferenceHelper
import com.example.volumebooster.ui.activities.MainActivity
import com.example.volumebooster.ui.service.MusicPlayerService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The playlist, the player and the service (notification, media buttons), with three songs. */
@RunWith(RobolectricTestRunner::class)
class MusicTest {
    /** MediaStore for the test: three audio files. */
    class FakeMedia : ContentProvider() {
        /**
         * Returning true tells Robolectric the provider is ready to take queries.
         */
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection, arguments and sort order: any query gets the
         * same cursor built from SONGS, with title, artist, duration and file-path columns.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Media.TITLE, Media.ARTIST, Media.DURATION, Media.DATA)).apply {
                // For example, ("Two", 125000) becomes the row Two, By Two, 125000,
                // /music/Two.mp3. setUp registers that same path with ShadowMediaPlayer.
                SONGS.forEach { (name, ms) -> addRow(arrayOf(name, "By $name", ms, "/music/$name.mp3")) }
            }
        /**
         * The write methods change nothing: insert returns null, and delete and update report zero
         * rows, so the song list stays fixed for the test.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Durations are in milliseconds and shown as mm:ss, so 180000 gives 03:00, 125000 gives
         * 02:05 and 61000 gives 01:01. The end-of-song tests advance the clock by exactly these
         * spans (61 s, 180 s, 125 s).
         */
        val SONGS = listOf("One" to 180000, "Two" to 125000, "Three" to 61000)
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Null until a start intent arrives. runStartedServices then builds the controller once,
     * reuses it for later intents, and sets it back to null when the service stops itself.
     */
    private var service: ServiceController<MusicPlayerService>? = null
    /**
     * Incremented before each onStartCommand, so every delivered start gets a new id, as separate
     * system starts would.
     */
    private var startId = 0
    /**
     * Looked up in Koin's global context on every access rather than kept, so it follows the
     * context that is running now; tearDown stops that context between tests.
     */
    private val holder get() = GlobalContext.get().get<MediaPlayerHolder>()
    /**
     * Shadow of the system NotificationManager, used to read notification 101, the id the player
     * notification is checked under.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // LocalBroadcastManager is process-wide: start each test, like a new process, without
        // receivers of other tests' screens.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Registers FakeMedia under the "media" authority, the one MediaStore URIs use, so the
        // app's song query lands here.
        Robolectric.buildContentProvider(FakeMedia::class.java).create(ProviderInfo().apply { authority = "media" })
        // MediaInfo(duration, 0) gives each path its length and no preparation delay, so the
        // shadow player knows when a song ends.
        SONGS.forEach { (name, ms) ->
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/$name.mp3"), ShadowMediaPlayer.MediaInfo(ms, 0))
        }
        // Grants all three permissions up front; a test that needs one missing denies it
        // afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS)
        // runBlocking makes both DataStore writes finish before any screen is built, even if an
        // earlier test left shuffle or repeat-one on.
        runBlocking {
            DataStorePreferenceHelper(app).putPreference(SHUFFLE_OR_NOT, false)
            DataStorePreferenceHelper(app).putPreference(REPEAT_SINGLE_OR_MULTIPLE, false)
        }
    }

    @After
    fun tearDown() {
        // The screens' receivers go with the test.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Destroys a service that is still running so it does not carry into the next test.
        service?.destroy()
        // Ends the Koin context, so the next test does not start with this test's graph and its
        // MediaPlayerHolder.
        stopKoin()
    }

    /** Runs posted work, the IO threads and the services the app started, until [until] holds. */
    private fun settle(until: () -> Boolean) {
        // Up to 250 rounds with 20 ms sleeps, roughly 5 s of real time, before the test fails.
        repeat(250) {
            // idle runs only tasks due now on the paused looper and does not move its clock.
            // Delayed work such as tap guards and song ends waits for idleFor.
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric only records startService calls, so each round delivers them. Anything
            // they post to the looper is run in the next round.
            runStartedServices()
            if (until()) return
            // The real sleep gives background threads time to finish and post their results to the
            // main looper.
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    private fun runStartedServices() {
        // Drains the queue of started-service intents in order, returning once it is empty.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // The first intent builds and creates the service. Later intents go to the same
            // instance, like further starts of a running service.
            val s = service ?: Robolectric.buildService(MusicPlayerService::class.java, intent).create().also { service = it }
            // Called directly because create() does not deliver the start intent.
            s.get().onStartCommand(intent, 0, ++startId)
            // When a start makes the service stop itself (as the close action does), it is
            // destroyed and forgotten. The next intent then builds a fresh instance, and tests can
            // assert that service is null.
            if (shadowOf(s.get()).isStoppedBySelf) s.destroy().also { service = null }
        }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * The resource id the button's current drawable was made from; the tests use it to tell the
     * play icon from the pause icon.
     */
    private fun icon(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    /**
     * Looked up on each use, so it follows whichever view currently carries that id after
     * navigation.
     */
    private val rows get() = activity.findViewById<RecyclerView>(R.id.rv_play_list)
    /**
     * Reads the child at a visible position, which is only meaningful once all three rows are laid
     * out, as openPlaylist waits for.
     */
    private fun rowText(row: Int, id: Int) = rows.getChildAt(row).findViewById<TextView>(id).text.toString()
    /**
     * Null while no notification with id 101 is posted; otherwise its title extra, which is
     * compared with song names.
     */
    private fun title() = notifications.getNotification(101)?.extras?.getString("android.title")

    /**
     * By default, waits until the list is visible with all three rows. The permission test passes
     * its own condition because its list stays hidden.
     */
    private fun openPlaylist(shown: () -> Boolean = { rows.isShown && rows.childCount == 3 }) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // With a condition that is already true, settle runs exactly one round of looper and
        // service work.
        settle { true }
        click(R.id.playlistFragment)
        settle(shown)
    }

    private fun openSong(row: Int, name: String) {
        // Moving the looper clock 1300 ms lets a second openSong in the same test get past the
        // guard instead of being ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300)) // the row's tap guard
        rows.getChildAt(row).performClick()
        // Waits for both the player screen and the notification to name the song, so the service
        // has picked it up too, not just the UI.
        settle { activity.findViewById<TextView?>(R.id.tv_name)?.text.toString() == name && title() == name }
    }

    /** A tap after the app's double-tap guard (500 ms) has passed. */
    private fun tap(id: Int, until: () -> Boolean) {
        // idleFor moves the paused looper's clock 100 ms past that guard and runs whatever falls
        // due in between; a real sleep would not move that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        click(id)
        settle(until)
    }

    @Test
    fun playlistListsSongsAndTapOpensPlayerOnIt() {
        openPlaylist()
        assertEquals(listOf("One", "Two", "Three"), (0..2).map { rowText(it, R.id.tv_song_name) })
        assertEquals(listOf("By One", "By Two", "By Three"), (0..2).map { rowText(it, R.id.tv_song_artist) })
        // For example, 125000 ms is 125 s, which is 2 min 5 s and shows as 02:05.
        assertEquals(listOf("03:00", "02:05", "01:01"), (0..2).map { rowText(it, R.id.tv_song_length) })

        openSong(1, "Two")
        assertEquals("02:05", text(R.id.total_duration))
        // No looper time has passed since playback began, so progress still reads 00:00.
        assertEquals("00:00", text(R.id.current_progress))
        // Confirms that the tapped row index reached the player as that song's path.
        assertEquals(DataSource.toDataSource("/music/Two.mp3"), shadowOf(holder.getPlayer()).dataSource)
        assertTrue(holder.isMediaPlaying())
    }

    @Test
    fun withoutMediaPermissionImportAsksForItThenLists() {
        // Only the media-read permission is taken away; the other two stay granted from setUp.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Without it the screen shows the import layout instead of the list, so this test waits
        // for that layout rather than the rows.
        openPlaylist { activity.findViewById<View?>(R.id.layout_import_music)?.isShown == true }
        assertFalse(rows.isShown)
        click(R.id.import_music)
        // Robolectric records the request instead of showing a system dialog; its code and
        // permission list are replayed below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())

        // The shadow grant comes first, so the app sees the permission held when it handles the
        // result delivered by hand.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle { rows.isShown && rows.childCount == 3 }
        assertFalse(activity.findViewById<View>(R.id.layout_import_music).isShown)
    }

    @Test
    fun playerNextPreviousPauseAndReopenKeepsPlaying() {
        openPlaylist()
        openSong(1, "Two")
        // Kept so the test can check that moving on released this player.
        val two = holder.getPlayer()
        tap(R.id.next) { text(R.id.tv_name) == "Three" }
        assertEquals("01:01", text(R.id.total_duration))
        // Moving to another song puts the old MediaPlayer in END, so each song gets a new player
        // instance.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(two).state)
        // Next on the last song wraps around to the first.
        tap(R.id.next) { text(R.id.tv_name) == "One" }
        assertEquals("03:00", text(R.id.total_duration))
        // The tap waits on nothing, so the extra settle round lets any change appear before the
        // asserts. They show that previous on the first song keeps One playing.
        tap(R.id.previous) { true }
        settle { true }
        assertEquals("One", text(R.id.tv_name))
        assertEquals(DataSource.toDataSource("/music/One.mp3"), shadowOf(holder.getPlayer()).dataSource)

        tap(R.id.play_pause) { icon(R.id.play_pause) == R.drawable.play }
        assertFalse(holder.isMediaPlaying())
        tap(R.id.play_pause) { icon(R.id.play_pause) == R.drawable.pause }
        assertTrue(holder.isMediaPlaying())

        // Leaving the player and tapping the playing song again keeps the same playback going.
        val player = holder.getPlayer()
        // The position before leaving; it must grow afterwards to show that playback went on.
        val position = player.currentPosition
        tap(R.id.iv_back) { rows.isShown && rows.childCount == 3 }
        openSong(0, "One")
        assertSame(player, holder.getPlayer())
        // Position grows because the shadow player counts the 600 ms and 1300 ms of looper time
        // advanced by tap and openSong as playback.
        assertTrue(player.isPlaying && player.currentPosition > position)
    }

    @Test
    fun notificationFollowsSongAndItsActionsAndMediaButtonsDrivePlayback() {
        openPlaylist()
        openSong(1, "Two")
        val n = notifications.getNotification(101)
        assertEquals("By Two", n.extras.getString("android.text"))
        // Action order matters: action(i) below uses index 1 for play/pause, 2 for next and 3 for
        // close.
        assertEquals(listOf("PREV_GO", "PLAY_PAUSE", "NEXT", "CLOSE"), n.actions.map { it.title.toString() })

        // Reads the notification as currently posted on every call, then fires that action's
        // pending intent; settle delivers whatever it started.
        fun action(i: Int) = notifications.getNotification(101).actions[i].actionIntent.send()
        action(1)
        settle { !holder.isMediaPlaying() && icon(R.id.play_pause) == R.drawable.play }
        action(1)
        settle { holder.isMediaPlaying() && icon(R.id.play_pause) == R.drawable.pause }
        action(2)
        settle { title() == "Three" && text(R.id.tv_name) == "Three" }

        // Another app taking audio focus pauses playback; regaining it resumes.
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        // Called synchronously with no settle afterwards, so the pause and resume must happen
        // inside the listener call itself.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        assertFalse(holder.isMediaPlaying())
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertTrue(holder.isMediaPlaying())

        fun button(code: Int) {
            // A key-down event for the given code, sent as a system-wide broadcast as a hardware
            // media key would be.
            app.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code)))
        }
        // Next from Three wraps to One, in both the notification and the player screen.
        button(KeyEvent.KEYCODE_MEDIA_NEXT)
        settle { title() == "One" && text(R.id.tv_name) == "One" }

        // The home screen's song card follows the service; reopening the player keeps the song going.
        tap(R.id.iv_back) { rows.isShown }
        tap(R.id.homeFragment) { activity.findViewById<TextView?>(R.id.song_name)?.text.toString() == "One" }
        // Only the shown home screen listens, once: the views left behind took their receivers along.
        val receivers = LocalBroadcastManager::class.java.getDeclaredField("mReceivers").apply { isAccessible = true }
            .get(LocalBroadcastManager.getInstance(app)) as Map<*, *>
        // Keys of this map are registered receivers and values their filter records. A single list
        // of size 1 means exactly one receiver with one filter in the whole process.
        assertEquals(listOf(1), receivers.values.map { (it as List<*>).size })
        tap(R.id.next) { title() == "Two" && text(R.id.song_name) == "Two" }
        val player = holder.getPlayer()
        tap(R.id.song_card) { activity.findViewById<TextView?>(R.id.tv_name)?.text.toString() == "Two" }
        // Opening the player from the home card keeps the same player, so playback is not
        // restarted.
        assertSame(player, holder.getPlayer())
        button(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        settle { !holder.isMediaPlaying() && icon(R.id.play_pause) == R.drawable.play }

        // Close makes the service stop itself. runStartedServices then destroys it, so service is
        // null, the notification is gone and the UI shows play.
        action(3)
        settle { notifications.size() == 0 }
        assertNull(service)
        assertFalse(holder.isMediaPlaying())
        assertEquals(R.drawable.play, icon(R.id.play_pause))
    }

    @Test
    fun songEndPlaysNextWrappingToFirstOrRepeatsUnderRepeatOne() {
        openPlaylist()
        openSong(2, "Three")
        // Three lasts 61 s, so advancing the clock by that much lets the shadow player finish it.
        // The app then moves on and wraps to One.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        settle { title() == "One" && text(R.id.tv_name) == "One" }
        assertTrue(holder.isMediaPlaying())

        // Turns repeat-one on while One plays.
        click(R.id.repeat)
        val first = holder.getPlayer()
        // One lasts 180 s. Under repeat-one, its end brings a new player on the same path, so the
        // wait is for the holder's player to change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180))
        settle { holder.getPlayer() !== first }
        assertEquals(DataSource.toDataSource("/music/One.mp3"), shadowOf(holder.getPlayer()).dataSource)
        assertTrue(holder.isMediaPlaying())
        assertEquals("One", text(R.id.tv_name))
    }

    @Test
    fun shuffleRepeatAndSpeedAreExclusiveCycleAndSurviveReopening() {
        openPlaylist()
        openSong(1, "Two")
        fun speed() = holder.getPlayer().playbackParams.speed
        assertEquals(R.drawable._1x, icon(R.id.speed_motion))
        // Speed cycles 1 → 1.25 → 2 → 1. Five taps in total leave it at 2, which is what the
        // reopened screen must restore.
        click(R.id.speed_motion)
        assertEquals(1.25f, speed())
        click(R.id.speed_motion)
        assertEquals(2f, speed())
        click(R.id.speed_motion)
        assertEquals(1f, speed())
        click(R.id.speed_motion)
        click(R.id.speed_motion)

        click(R.id.repeat)
        assertEquals(R.drawable.repeat_one, icon(R.id.repeat))
        // Shuffle and repeat-one exclude each other: turning shuffle on switches repeat-one back
        // to plain repeat.
        click(R.id.shuffle)
        assertEquals(R.drawable.shuffle_on, icon(R.id.shuffle))
        assertEquals(R.drawable.repeat, icon(R.id.repeat))
        // Both values are written asynchronously, so the test polls. The repeat default here is
        // true, so a key that was never written fails the check.
        settle {
            runBlocking {
                DataStorePreferenceHelper(app).getPreference(SHUFFLE_OR_NOT, false) &&
                    !DataStorePreferenceHelper(app).getPreference(REPEAT_SINGLE_OR_MULTIPLE, true)
            }
        }

        tap(R.id.iv_back) { rows.isShown && rows.childCount == 3 }
        openSong(1, "Two")
        // The speed icon is restored asynchronously, so the test waits for _2x before the other
        // checks.
        settle { icon(R.id.speed_motion) == R.drawable._2x }
        assertEquals(R.drawable.shuffle_on, icon(R.id.shuffle))
        assertEquals(R.drawable.repeat, icon(R.id.repeat))
        assertEquals(2f, speed())
        // Going the other way, turning repeat-one on turns shuffle off.
        click(R.id.repeat)
        assertEquals(R.drawable.shuffle, icon(R.id.shuffle))

        // Shuffle then repeat-one: at the song's end the same song plays again.
        repeat(3) {
            click(R.id.shuffle)
            click(R.id.repeat)
            val first = holder.getPlayer()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125))
            settle { holder.getPlayer() !== first }
            assertEquals(DataSource.toDataSource("/music/Two.mp3"), shadowOf(holder.getPlayer()).dataSource)
            assertEquals("Two", text(R.id.tv_name))
        }
        tap(R.id.iv_back) { rows.isShown }
        // The home card still shows Two after these repeats.
        tap(R.id.homeFragment) { activity.findViewById<TextView?>(R.id.song_name)?.text.toString() == "Two" }
    }
}
