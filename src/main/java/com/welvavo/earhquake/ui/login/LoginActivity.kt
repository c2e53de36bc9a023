/*
 * Shows the login layout and passes every activity result to the injected user provider strategy.
 */
package com.welvavo.earhquake.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvavo.earhquake.R
import com.welvavo.earhquake.dependencies.UserProviderStrategy
import org.koin.android.ext.android.inject

class LoginActivity : AppCompatActivity() {

	private val userProviderStrategy : UserProviderStrategy by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_login)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The superclass call runs first, so FragmentActivity can deliver results to fragments
		// before the strategy handles them.
		userProviderStrategy.handleActivityForResult(requestCode, resultCode, data)
	}

}
