/*
 * Base for fragments built from a layout id that gives them the BaseView progress dialog and
 * snackbar messages. In onCreate, snackBarBuilder is handed the host activity and starts observing
 * this fragment's lifecycle, so messages shown before onCreate have no activity from this
 * fragment.
 */
package com.welvavo.earhquake.ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.welvavo.earhquake.R
import com.welvavo.earhquake.base.BaseView
import com.welvavo.earhquake.utils.SnackBarBuilder
import com.welvavo.sosmex.lib.ui.ProgressDialog
import org.koin.android.ext.android.inject

/**
 * Inflates layoutId as its view. Messages go through snackBarBuilder, which shows them on the
 * host activity until this fragment is destroyed.
 */
abstract class BaseFragmentV2(@LayoutRes layoutId: Int) : Fragment(layoutId), BaseView {

    protected val snackBarBuilder: SnackBarBuilder by inject()

    private val progressDialog by lazy {
        // Built on the first show or hide call, and requireContext throws if the fragment is not
        // attached at that moment.
        ProgressDialog(requireContext()).also { lifecycle.addObserver(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        snackBarBuilder.provideActivity(requireActivity())
        lifecycle.addObserver(snackBarBuilder)
    }

    override fun showProgressDialog() = progressDialog.show()

    override fun hideProgressDialog() = progressDialog.dismiss()

    override fun showInternetConnectionError() =
        snackBarBuilder.showError(getString(R.string.error_generic_connection))
}
