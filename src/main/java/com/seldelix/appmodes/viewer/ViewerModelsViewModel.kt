/*
 * Connects a model repository to a screen through callbacks: it reads cached session models,
 * fetches models for a request, checks updates and adds or removes favorites. The loaders call the
 * repository on the IO dispatcher and switch to Main before every callback, because the callbacks
 * update the UI. Favorite changes run without reporting any result back.
 */
package com.seldelix.appmodes.viewer

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import flows.ChannelFlow
import app.repository.ModelRepository
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.UpdateRQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.Result
import content.ContentType

/**
 * The context must be an Application, or the cast throws a ClassCastException when the view model
 * is built.
 */
class ViewerModelsViewModel(context: Context, private val repository: ModelRepository) : AndroidViewModel(context as Application) {

    sealed class ToggleState {
        class Enabled(val enabled: Boolean) : ToggleState()
    }

    val uiState = ChannelFlow<ToggleState>(Channel(capacity = Channel.BUFFERED), this.viewModelScope)

    /**
     * The save result is not checked, so callers learn nothing about failure.
     */
    fun addFavorite(model: SeldelixModel) {
        viewModelScope.launch {
            repository.saveModel(model, ContentType.FAVORITES)
        }
    }

    fun loadSession(showError: (message: String?) -> Unit, showLoading: () -> Unit, showEmpty: (message: String?) -> Unit, showItems: (models: MutableList<SeldelixModel>?) -> Unit) {
        // The cached read runs off the main thread, and each branch below switches back to Main
        // before calling back.
        viewModelScope.launch(Dispatchers.IO) {

            when (val result = repository.loadCachedModels(ContentType.SESSION)) {
                is Result.Success -> {
                    withContext(Dispatchers.Main) {
                        // An empty cache reaches showEmpty with a null message; otherwise
                        // showItems gets a mutable copy of the data.
                        if (result.data.isEmpty()) showEmpty(null)
                        else showItems(result.data.toMutableList())
                    }
                }
                is Result.Loading -> {
                    // Like the other branches, the callback touches views, so it runs on Main.
                    withContext(Dispatchers.Main) {
                        showLoading()
                    }
                }
                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        showError(result.message)
                    }
                }
            }
        }
    }

    fun loadModels(
        request: ModeleRequest,
        showError: (message: String?) -> Unit,
        showLoading: () -> Unit,
        showEmpty: (message: String?) -> Unit,
        showItems: (models: MutableList<SeldelixModel>?, total: Int) -> Unit
    ) {
        // showLoading always runs before the fetch starts, so a Loading result from the repository
        // needs no handling here.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                showLoading()
            }

            withContext(Dispatchers.IO) {
                when (val result = repository.fetchModels(request)) {
                    is Result.Success -> {
                        withContext(Dispatchers.Main) {
                            // A missing model list is reported as an error
                            result.data.listModels?.let {
                                // With three models, showItems gets that list and
                                // result.data.total. An empty list goes to showEmpty with the
                                // response message, and a null list goes to showError with it.
                                if (it.isNotEmpty()) showItems(it, result.data.total)
                                else showEmpty(result.data.message)
                            } ?: showError(result.data.message)
                        }
                    }
                    is Result.Loading -> {
                    }
                    is Result.Error -> {
                        withContext(Dispatchers.Main) {
                            showError(result.message)
                        }
                    }
                }
            }
        }
    }

    fun updateModel(request: UpdateRQ, handleLoading: () -> Unit, handleError: (message: String) -> Unit, handleSuccess: (message: String) -> Unit) {
        // No dispatcher switch happens here: the repository call and the callbacks both run in
        // viewModelScope's default Main context. Loading is shown only if the repository returns
        // Loading.
        viewModelScope.launch {
            when (val result = repository.checkUpdate(request)) {
                is Result.Success -> {
                    handleSuccess(result.data.message)
                }
                is Result.Loading -> {
                    handleLoading()
                }
                is Result.Error -> {
                    handleError(result.message)
                }
            }
        }
    }

    fun removeFavorite(model: SeldelixModel) {
        viewModelScope.launch {
            // The single model is wrapped in a list for the repository's bulk removal.
            repository.removeModels(listOf(model), ContentType.FAVORITES)
        }
    }
}
