package com.welvavo.earhquake.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.welvavo.earhquake.R
import com.welvavo.earhquake.base.BaseView
import com.welvavo.earhquake.utils.SnackBarBuilder
import com.welvavo.sosmex.lib.ui.ProgressDialog
import org.koin.android.ext.android.inject

/**
 * Messages go through snackBarBuilder, which shows them on this activity until it is destroyed.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    protected val snackBarBuilder: SnackBarBuilder by inject()

    private val progressDialog by lazy { ProgressDialog(this).also { lifecycle.addObserver(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        snackBarBuilder.provideActivity(this)
        lifecycle.addObserver(snackBarBuilder)
    }

    /**
     * The layout's R.id.toolbar view, or null when the layout has none.
     */
    fun getToolbar(): View? = findViewById(R.id.toolbar)

    /**
     * Makes the layout's toolbar the action bar; the theme must not bring an action bar of its own.
     */
    fun setToolBar() {
        (getToolbar() as? Toolbar)?.let { setSupportActionBar(it) }
    }

    override fun showProgressDialog() = progressDialog.show()

    override fun hideProgressDialog() = progressDialog.dismiss()

    override fun showInternetConnectionError() =
        snackBarBuilder.showError(getString(R.string.error_generic_connection))
}
