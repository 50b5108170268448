/*
 * Drives the models screen. On creation it publishes a fixed list of four categories. loadModels
 * fetches models through repository.fetchSessions and reports the outcome through caller-supplied
 * callbacks rather than LiveData. selectCategory marks a category, publishes it through
 * selectedCategory and asks the repository to refresh SESSION content.
 */
package com.seldelix.appmodes.home.modeles

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ModelRepository
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.responses.ModelesRS
import kotlinx.coroutines.launch
import niamoro.coiffures_hommes.R
import data.CategoryModel
import data.Result
import content.ContentType

class ModelsFragmentViewModel(
	context: Context,
	private val repository: ModelRepository
) : AndroidViewModel(context as Application) {
	
	private val mutableCategories = MutableLiveData<Result<List<CategoryModel>>>()
	val categories: LiveData<Result<List<CategoryModel>>> = mutableCategories
	
	private val mutableItems = MutableLiveData<Result<List<SeldelixModel>>>()
	val items: LiveData<Result<List<SeldelixModel>>> = mutableItems
	
	private val mutableSelectedCategory = MutableLiveData<CategoryModel>()
	val selectedCategory: LiveData<CategoryModel> = mutableSelectedCategory
	
	init {
		loadCategories(context)
	}
	
	/**
	 * List order is display order, and the number differs from the position: the first entry
	 * carries 4 and the second carries 1.
	 */
	private fun loadCategories(context: Context) {
		val categories = mutableListOf<CategoryModel>()
		categories.add(CategoryModel(context.getString(R.string.aleatoires), 4))
		categories.add(CategoryModel(context.getString(R.string.menu_recent), 1))
		categories.add(CategoryModel(context.getString(R.string.mieux_noter), 2))
		categories.add(CategoryModel(context.getString(R.string.populaires), 3))
		mutableCategories.postValue(Result.Success(categories))
	}
	
	fun loadModels(
		request: ModeleRequest,
		showLoading: () -> Unit,
		showError: (String?) -> Unit,
		showEmpty: (String?) -> Unit,
		showItems: (List<SeldelixModel>, Int) -> Unit
	) {
		showLoading()
		viewModelScope.launch {
			val result = repository.fetchSessions(request)
			// Exactly one callback fires after showLoading. A successful response with a non-empty
			// list calls showItems. An empty list calls showEmpty. A null list or a false
			// isSuccess calls showError with the response message. Result.Error passes
			// result.message, and any other Result passes null.
			when (result) {
				is Result.Success -> {
					val response = result.data
					if (response.isSuccess) {
						if (response.listModels != null) {
							if (response.listModels.isNotEmpty()) {
								showItems(response.listModels, response.total)
							} else {
								showEmpty(response.message)
							}
						} else {
							showError(response.message)
						}
					} else {
						showError(response.message)
					}
				}
				is Result.Error -> showError(result.message)
				else -> showError(null)
			}
		}
	}
	
	fun selectCategory(categoryModel: CategoryModel) {
		viewModelScope.launch {
			repository.refreshSession(ContentType.SESSION)
		}
		// These steps run without waiting for the refresh launched above to finish.
		categoryModel.isSelected = true
		mutableSelectedCategory.value = categoryModel
	}
}
