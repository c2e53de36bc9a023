/*
 * A base ViewModel that exposes its loading-state source as read-only LiveData and disposes its Rx
 * subscriptions when cleared.
 */
package com.welvavo.earhquake.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.welvavo.earhquake.ui.model.GenericViewSate
import com.welvavo.earhquake.utils.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    /**
     * Subclasses post loading states here; only they can replace the event object.
     */
    var _loadingViewSate = SingleLiveEvent<GenericViewSate>()
        protected set

    val genericViewSate: LiveData<GenericViewSate>
        get() = _loadingViewSate

    var compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

}
