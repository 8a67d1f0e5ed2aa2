/*
 * Loads songs from SongsRepository into the songsList LiveData. getSongs collects the repository
 * flow inside viewModelScope and adds each Music item to a local list.
 */
package com.example.volumebooster.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.volumebooster.data.models.Music
import com.example.volumebooster.data.repository.SongsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SongsViewModel(
    private val context: Application,
    private val songsRepository: SongsRepository
) : AndroidViewModel(context) {

    val songsList = MutableLiveData<List<Music>>()

    /**
     * Each call starts a new Job with its own empty list and returns that Job.
     */
    fun getSongs() = viewModelScope.launch {
        val songs = ArrayList<Music>()

        // The growing list is posted again after every song that arrives
        songsRepository.getSongs(context)
            .flowOn(Dispatchers.IO)
            .catch {
                // catch only sees failures from upstream of it; after logging, the flow ends and
                // the songs already posted stay in songsList.
                Log.e("TAG", "getSongs: $it", )
            }
            .collect(){item->
                songs.add(item)
                songsList.postValue(songs)

            }
    }

}
