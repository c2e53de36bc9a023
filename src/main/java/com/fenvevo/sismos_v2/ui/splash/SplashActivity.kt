/*
 * Shows the splash screen with an animated GIF loaded by Glide, then hands routing to a
 * SplashPresenter through the SplashView callbacks. Each onResume builds and registers a fresh
 * presenter. Once initTimer runs, it waits two seconds and asks the presenter to check the login.
 * The presenter's answer either opens the home screen and starts UpdateService, opens the login
 * screen, or shows an update dialog that cannot be dismissed.
 */
package com.fenvevo.sismos_v2.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.services.UpdateService
import com.fenvevo.sismos_v2.ui.base.BaseActivity
import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.ui.login.LoginActivity
import com.fenvevo.sismos_v2.utils.widgets.dialog.UpdateStoreDialog

class SplashActivity : BaseActivity(),
  SplashView {

  private var mPresenter: SplashPresenter? = null

  override fun initTimer() {
    // A Handler built with no arguments posts to the current thread's looper. The isFinishing
    // check stops a late callback from routing after the activity has already closed.
    Handler().postDelayed({
      if (!isFinishing) this.mPresenter?.checkUserLogin()
    }, 2000)
  }

  override fun initView() {
    Glide.with(this).load(R.drawable.sismos_gif).into(findViewById<ImageView>(R.id.imageSplash))
  }

  override fun setListeners() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)
    initView()
  }

  override fun getActivityInstance(): Activity = this@SplashActivity

  override fun notifyAppNeedsUpdate() {
    val titleDialog = FirebaseRemoteConfig.getInstance().getString("dialog_title_remote")
    val messageDialog = FirebaseRemoteConfig.getInstance().getString("dialog_message_remote")

    val dialog = UpdateStoreDialog.newInstance(titleDialog, messageDialog)
    dialog.show(supportFragmentManager, null)
    // Turning off cancel means back or an outside touch cannot close the dialog, so the update
    // prompt blocks the app.
    dialog.isCancelable = false
  }

  override fun notifyUserAlreadyLogIn() {
    // Calling finish first takes the splash off the back stack, so back from the next screen does
    // not return here.
    finish()
    startService(Intent(this, UpdateService::class.java))
    startActivityAsync(HomeActivity::class.java)
  }

  override fun notifyUserNotLogin() {
    finish()
    startActivityAsync(LoginActivity::class.java)
  }

  override fun onResume() {
    super.onResume()
    // The presenter is recreated on every resume, which replaces any earlier instance, and is then
    // registered against this view.
    setPresenter()
  }

  override fun setPresenter() {
    mPresenter = SplashPresenterImpl()
    mPresenter?.register(this@SplashActivity)
  }
}
