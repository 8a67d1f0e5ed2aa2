/*
 * Gson model for one flag read from the JSON "value" field.
 */
package com.example.volumebooster.remoteconfig

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("value") val isTrue: Boolean = false
)
