/*
 * Exposes the cached FAVORITES list for the home favorites list. loadFavorites publishes Loading
 * at once, then reads the cache on Dispatchers.IO and posts whatever Result the repository
 * returns, so observers see Loading followed by that result.
 */
package com.seldelix.appmodes.home.favories

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ModelRepository
import com.seldelix.appmodes.models.SeldelixModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import data.Result
import content.ContentType

class FavoritesModelsListViewModel(
	context: Context,
	private val repository: ModelRepository
) : AndroidViewModel(context as Application) {
	
	private val mutableFavorites = MutableLiveData<Result<List<SeldelixModel>>>()
	val favorites: LiveData<Result<List<SeldelixModel>>> = mutableFavorites
	
	fun loadFavorites() {
		mutableFavorites.value = Result.Loading
		viewModelScope.launch(Dispatchers.IO) {
			mutableFavorites.postValue(repository.loadCachedModels(ContentType.FAVORITES))
		}
	}
}
