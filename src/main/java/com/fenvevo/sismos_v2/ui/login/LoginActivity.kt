/*
 * Hosts the login screen: it inflates the login layout, starts the pulsator animation and wires
 * the header controls.
 */
package com.fenvevo.sismos_v2.ui.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatDelegate
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_login_v2.*

class LoginActivity : BaseActivity(){

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set before setContentView so that vector drawables referenced from the inflated layout can
    // be loaded through AppCompat.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setContentView(R.layout.activity_login_v2)
    pulsator.start()
    initView()
  }

  fun initView(){
    tvSignInNavigateUp.setOnClickListener { onBackPressed() }
    // LinkMovementMethod makes the links in the privacy text respond to taps.
    tvSignInPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    // The version label is the title string followed by the version name; the safe call skips it
    // when the view is absent.
    tvVersionName?.text = getString(R.string.title_version)+getString(R.string.version_name)
  }

}
