package com.welvavo.earhquake.base

interface BaseView {

    fun initView()

    fun showProgressDialog()

    fun hideProgressDialog()

    /**
     * Views that don't override this report no connection.
     */
    fun hasNetworkConnection(): Boolean = false

    fun showInternetConnectionError(){}
}
