package com.seldelix.appmodes.videos

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import flows.ChannelFlow
import data.Result
import videodata.VideosRepository
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.SeldelixVideo
import com.seldelix.appmodes.models.requests.VideosRQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideosFragmentViewModel(context: Context, private val repository: VideosRepository): AndroidViewModel(context as Application) {

    /**
     * Buffered channel scoped to viewModelScope, so it is closed along with the ViewModel.
     */
    private val channel = ChannelFlow<Result<ByteArray>>(Channel(Channel.BUFFERED), viewModelScope)

    fun loadVideos(
        request: VideosRQ,
        showError: (String) -> Unit,
        showLoading:() -> Unit,
        showEmpty:(String) -> Unit,
        showItems:(List<SeldelixVideo>, Int) -> Unit
    ) {
        viewModelScope.launch {
            // The block already starts on the main dispatcher by default, so this switch only
            // makes the main-thread callback explicit.
            withContext(context = Dispatchers.Main) {
                showLoading()
            }

            val result = repository.getVideos(request)

            if (result is Result.Success) {
                val response = result.data

                // Null or empty video lists both go to showEmpty with the server message; total
                // is passed separately from the page size.
                if (!response.videos.isNullOrEmpty()) showItems(response.videos.toList(), response.total)
                else showEmpty(response.message)

            } else if (result is Result.Error) {
                showError(result.message)
            }
        }
    }

    fun updateVideo(request: UpdateRQ, handleSuccess: (String) -> Unit, handleError: (String) -> Unit) {

        viewModelScope.launch {
            val result = repository.updateVideo(request)
            if (result is Result.Success) {
                handleSuccess(result.data.message)
            } else if (result is Result.Error) {
                handleError(result.message)
            }
        }
    }

    fun loadVideo(
        id: Int,
        handleLoading: () -> Unit,
        handleError: (String) -> Unit,
        handleContent: (ByteArray) -> Unit) {
        viewModelScope.launch {

            withContext(Dispatchers.Main) {
                handleLoading()
            }

            val result = repository.getVideo(id)
            if (result is Result.Success) {
                // The body is Base64 text; its decoded bytes are the content. An empty decode
                // means the body held no payload. The body can be read only once, so its text is
                // kept for the error message.
                val text = result.data.string()
                val bytes = Base64.decode(text, Base64.DEFAULT)
                if (bytes.isNotEmpty()) handleContent(bytes)
                else {
                    handleError(text)
                }
            } else if (result is Result.Error) {
                handleError(result.message)
            }
        }
    }

}
