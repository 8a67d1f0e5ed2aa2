/*
 * Reads the device's audio library through the MediaStore provider and turns each row into a
 * Music, with the duration formatted by Utils. use closes the cursor when the loop ends or when an
 * exception leaves it, including the collector's cancellation, so an early stop leaves no cursor
 * open.
 */
package com.example.volumebooster.data.repository

import android.content.Context
import android.provider.MediaStore
import com.example.volumebooster.data.models.Music
import com.example.volumebooster.shared.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SongsRepository {

    /**
     * Emits one Music per audio file the MediaStore marks as music, in the provider's order. The
     * query runs when the flow is collected.
     */
    fun getSongs(context: Context): Flow<Music> = flow {
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA
        )
        // Rows whose is_music flag is 0 are dropped. The 0 is bound as an argument rather than
        // written into the selection text.
        val selection = "${MediaStore.Audio.Media.IS_MUSIC} != ?"
        val selectionArgs = arrayOf("0")
        // query can return null. In that case use is skipped and the flow completes without
        // emitting anything.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
            val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            while (cursor.moveToNext()) {
                emit(
                    Music(
                        songName = cursor.getString(titleColumn),
                        // The artist column is null for files that name no artist.
                        songArtist = cursor.getString(artistColumn).orEmpty(),
                        songDuration = Utils.songDurationFromMillisToString(cursor.getInt(durationColumn)),
                        songPath = cursor.getString(dataColumn)
                    )
                )
            }
        }
    }
}
