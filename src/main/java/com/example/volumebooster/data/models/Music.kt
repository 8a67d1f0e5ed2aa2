package com.example.volumebooster.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One audio file: its title, artist, length as "mm:ss" and file path. Parcelable, as it travels
 * as the player screen's navigation argument.
 */
data class Music(
    val songName: String,
    val songArtist: String,
    val songDuration: String,
    val songPath: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songName)
        parcel.writeString(songArtist)
        parcel.writeString(songDuration)
        parcel.writeString(songPath)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Music> {
        override fun createFromParcel(parcel: Parcel): Music = Music(parcel)

        override fun newArray(size: Int): Array<Music?> = arrayOfNulls(size)
    }
}
