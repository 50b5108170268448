/*
 * Prepares the app at startup. When the view model is created, it loads session content, then
 * review content, then all videos. checkUser reuses the current Firebase user, or signs in
 * anonymously if there is none, and publishes the outcome on user. createUser sends a request
 * carrying the push token and publishes the repository result on createUser. Both streams are set
 * to Loading before their work starts.
 */
package com.seldelix.appmodes.loading

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdConfig
import data.Result
import content.ContentType
import app.repository.ModelRepository
import userdata.UserRepository
import videodata.VideosRepository
import com.seldelix.appmodes.SeldelixApp
import com.seldelix.appmodes.models.requests.CreateUserRQ
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import niamoro.coiffures_hommes.R

class LoadingActivityViewModel(context: Context,
                               private val modelsRepository: ModelRepository,
                               private val videosRepository: VideosRepository,
                               private val repository: UserRepository): AndroidViewModel(context as Application) {

    private val mutableUser = MutableLiveData<Result<FirebaseUser>>()
    val user: LiveData<Result<FirebaseUser>> = mutableUser

    private val mutableCreateUser = MutableLiveData<Result<*>>()
    val createUser : LiveData<Result<*>> = mutableCreateUser

    /**
     * Maps a sign-in failure to a localized message: I/O errors get the connectivity text, and any
     * other exception gets the generic technical error.
     */
    private fun handleSignInError(e: Exception) {
        val message = if (e is IOException) getApplication<SeldelixApp>().getString(R.string.message_connectivity)
        else getApplication<SeldelixApp>().getString(R.string.technical_error)

        mutableUser.value = Result.Error(message)
    }

    fun checkUser() {
        mutableUser.value = Result.Loading
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser == null) { // Pas d'utilisateur donc créer :
            val authResult = FirebaseAuth.getInstance().signInAnonymously() // sign in anonyme
            authResult.addOnSuccessListener {
                val newFirebaseUser = it.user
                // A successful sign-in that returns no user still counts as an error, reported
                // without a message.
                mutableUser.value = if (newFirebaseUser != null) Result.Success(newFirebaseUser)
                else Result.Error()
            }.addOnFailureListener {
                handleSignInError(it)
            }
        } else {
            mutableUser.value = Result.Success(firebaseUser)
        }
    }

    fun createUser(){
        mutableCreateUser.value = Result.Loading
        viewModelScope.launch(Dispatchers.IO) {
            // Construire le nouvel utilisateur
            val request = CreateUserRQ().apply {
                setUserToken(AdConfig.INSTANCE.pushToken) // A ameliorer
            }

            // postValue is needed because this runs on the IO dispatcher, off the main thread.
            mutableCreateUser.postValue(
                repository.createUser(request)
            )
        }
    }

    init {
        // The three loads run in this order inside one coroutine on viewModelScope's default main
        // dispatcher, started as soon as the view model is constructed.
        viewModelScope.launch {
            modelsRepository.loadContent(ContentType.SESSION)

            modelsRepository.loadContent(ContentType.REVIEWS)

            videosRepository.loadAll()
        }
    }
}
