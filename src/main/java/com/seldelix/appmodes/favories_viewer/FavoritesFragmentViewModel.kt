/*
 * Holds the favorites screen's state. loadFavorites publishes Loading and then the cached
 * FAVORITES list through favorites, while addFavorite and removeFavorite write to that same cache
 * in the background. updateFavorite passes an update request to the repository and stores the
 * reply in mutableUpdateResult.
 */
package com.seldelix.appmodes.favories_viewer

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ModelRepository
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.responses.SeldelixBaseRS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.Result
import content.ContentType

class FavoritesFragmentViewModel(
	application: Context,
	private val repository: ModelRepository
) : AndroidViewModel(application as Application) {

	private val mutableFavorites = MutableLiveData<Result<List<SeldelixModel>>>()
	val favorites: LiveData<Result<List<SeldelixModel>>> = mutableFavorites

	private val mutableUpdateResult = MutableLiveData<Result<SeldelixBaseRS>>()
	private val updateResult: LiveData<Result<SeldelixBaseRS>> = mutableUpdateResult

	fun loadFavorites() {
		// Set with value rather than postValue so observers see Loading at once, which requires
		// calling this on the main thread.
		mutableFavorites.value = Result.Loading
		viewModelScope.launch(Dispatchers.IO) {
			// postValue is needed here because this coroutine runs on Dispatchers.IO.
			mutableFavorites.postValue(repository.loadCachedModels(ContentType.FAVORITES))
		}
	}

	fun updateFavorite(request: UpdateRQ) {
		viewModelScope.launch(Dispatchers.IO) {
			mutableUpdateResult.postValue(repository.checkUpdate(request))
		}
	}

	fun addFavorite(model: SeldelixModel) {
		// No dispatcher is given, so this runs in viewModelScope's default context rather than on
		// IO.
		viewModelScope.launch {
			repository.saveModel(model, ContentType.FAVORITES)
		}
	}

	fun removeFavorite(model: SeldelixModel) {
		viewModelScope.launch {
			repository.removeModels(listOf(model), ContentType.FAVORITES)
		}
	}
}
