/*
 * Loads the language list from the network and reports progress through loadingState. start() runs
 * the request on an IO thread and handles the result on the main thread. On success it refills
 * languageList and stores the default language's short name in preferences. Observers should read
 * languageList only after LOADING_SUCCESS, and onCleared disposes the subscription.
 */
package com.dravirex.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.dravirex.data.DraviRexSharedPreferencesNew
import com.dravirex.data.network.interfaces.SyncDataInterface
import com.dravirex.viewmodel.pojo.LanguageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

class ActivitySelectLanguageViewModel(
    private val retrofit: Retrofit,
    private val sharedPref: DraviRexSharedPreferencesNew
) : ViewModel() {

    companion object STATES {
        const val LOADING_PROGRESS = 1
        const val LOADING_SUCCESS = 2
        const val LOADING_FAILED = 3
    }

    private val compositeDisposable = CompositeDisposable()

    val loadingState = MutableLiveData<Int>()
    val languageList = ArrayList<LanguageView>()

    fun start() {
        val sdi = retrofit.create(SyncDataInterface::class.java)
        val accessToken = sharedPref.getAccessToken()
        val refreshToken = sharedPref.getRefreshToken()
        compositeDisposable.add(sdi.getLanguages(accessToken, refreshToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs on the thread that calls start(), so start() must be called on the
                // main thread for setting the value to be allowed.
                loadingState.value = LOADING_PROGRESS
            }
            .subscribe({ t ->
                languageList.clear()
                // A null body leaves the list empty but still reports LOADING_SUCCESS.
                t.body()?.let { items ->
                    items.forEach {
                        val languageView = LanguageView.copy(it)
                        languageList.add(languageView)
                        // Each item with isDefault 1 overwrites the stored default, so the last
                        // such item wins.
                        if(languageView.isDefault == 1){
                            sharedPref.setDefaultLanguage(languageView.shortName)
                        }
                    }
                }
                loadingState.value = LOADING_SUCCESS
            }, {
                // On error the list keeps whatever an earlier successful call left in it.
                loadingState.value = LOADING_FAILED
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels an in-flight request, so no callback touches loadingState after
        // clearing.
        compositeDisposable.dispose()
    }
}
