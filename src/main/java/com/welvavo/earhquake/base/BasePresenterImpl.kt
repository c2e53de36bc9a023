/*
 * A default presenter that, when the observed lifecycle reaches ON_DESTROY, drops the view,
 * disposes Rx subscriptions and cancels the job that scope runs on.
 */
package com.welvavo.earhquake.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BasePresenterImpl<T : BaseView> : BasePresenter<T> {


    override var view: T? = null
    override var viewLifecycle: Lifecycle? = null
    override var compositeDisposable = CompositeDisposable()

    final override val job : Job = Job()

    final override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Coroutines launched here run on the main thread and stop when job is cancelled in
     * onViewDestroyed.
     */
    protected val scope: CoroutineScope = CoroutineScope(this.coroutineContext)


    override fun attachView(view: T, lifecycle: Lifecycle?) {
        super.attachView(view, lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onViewDestroyed() {
        view = null
        viewLifecycle = null
        // A disposed CompositeDisposable disposes anything added later, so this presenter is not
        // reusable after destruction.
        compositeDisposable.dispose()
        job.cancel()
    }

}
