/*
 * A presenter contract that holds a nullable view, the view's lifecycle, an Rx disposable bag and
 * a coroutine job; attachView links them, and onView skips work once no view is attached.
 */
package com.welvavo.earhquake.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

interface BasePresenter<View : BaseView> : LifecycleObserver {

    var view: View?

    var viewLifecycle: Lifecycle?

    var compositeDisposable: CompositeDisposable

    fun attachView(view: View, viewLifecycle: Lifecycle?) {
        this.view = view
        this.viewLifecycle = viewLifecycle
        // Registering lets lifecycle-annotated methods of implementations run; with a null
        // lifecycle nothing is observed.
        viewLifecycle?.addObserver(this)
    }

    fun onViewDestroyed()

    /**
     * Runs action on the attached view; does nothing when no view is attached.
     */
    fun onView(action: View.() -> Unit) {
        view?.action()
    }


    val job : Job
    val coroutineContext: CoroutineContext
}
