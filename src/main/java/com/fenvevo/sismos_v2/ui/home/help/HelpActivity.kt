/*
 * Hosts the help screen: it inflates the layout and toolbar, then pushes a FragmentApoyo, and as
 * the PurchaseCommunication it opens the terms-and-conditions URL from string resources with an
 * ACTION_VIEW intent.
 */
package com.fenvevo.sismos_v2.ui.home.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.ui.base.BaseActivity
import com.fenvevo.sismos_v2.ui.fragments.help.FragmentApoyo
import com.fenvevo.sismos_v2.ui.fragments.help.PurchaseCommunication

class HelpActivity : BaseActivity(), PurchaseCommunication {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apoyo)
        setToolBar()
        pushFragment(FragmentApoyo.newInstance(), FragmentApoyo::class.java.name, false)
    }

    override fun openTermsConditions() {
        val uri = Uri.parse(getString(R.string.url_termins_conditions))
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
