package com.welvavo.earhquake.base

import com.welvavo.earhquake.ui.model.GenericViewSate

interface BaseView {

    fun initView()

    fun showProgressDialog()

    fun hideProgressDialog()

    /**
     * Views that don't override this report no connection.
     */
    fun hasNetworkConnection(): Boolean = false

    fun showInternetConnectionError(){}

    /**
     * Shows or hides the loader, or shows the connection error, as the loading state says.
     */
    fun handleLoadingStateView(state: GenericViewSate) {
        when (state) {
            GenericViewSate.ShowLoader -> showProgressDialog()
            GenericViewSate.HideLoader -> hideProgressDialog()
            GenericViewSate.ShowConnectionError -> showInternetConnectionError()
            GenericViewSate.LoadingLocalEarthquake -> Unit
        }
    }
}
