/*
 * Backs a notes screen with two result streams: one for fetching models, one for posting a review.
 * Each call first sets Loading on the caller's thread, then runs the repository call on the IO
 * dispatcher and posts its result back.
 */
package com.seldelix.appmodes.home.notes

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.Result
import app.repository.ModelRepository
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.ReviewModelRQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotesFragmentViewModel(context: Context, private val repository: ModelRepository) : AndroidViewModel(context as Application) {

    private val mutableLoading = MutableLiveData<Result<*>>()
    val loading: LiveData<Result<*>> = mutableLoading

    private val mutableReviews = MutableLiveData<Result<*>>()
    val reviews : LiveData<Result<*>> = mutableReviews

    // Méthode qui déclenche le chargement des notes
    fun loadNotes(request: ModeleRequest){
        // Set directly with value, so this must be called on the main thread; observers see
        // Loading before the fetch starts.
        mutableLoading.value = Result.Loading
        viewModelScope.launch (Dispatchers.IO){
            // This LiveData carries the full fetch result, not just a loading flag.
            mutableLoading.postValue(repository.fetchModels(request))
        }
    }
    /*
    * Méthode qui envoie l'avis sur un modèle
     */
    fun postReview(request: ReviewModelRQ) {
        mutableReviews.value = Result.Loading
        viewModelScope.launch (Dispatchers.IO){
            // postValue is required here because the coroutine runs on the IO dispatcher.
            mutableReviews.postValue(repository.postReview(request))
        }
    }
}
