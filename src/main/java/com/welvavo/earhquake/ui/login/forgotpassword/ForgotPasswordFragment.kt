/*
 * Runs the forgot-password screen. Each change to the email field's text goes to the presenter,
 * which enables or disables the send button based on whether the email is valid. A Done key press
 * or a button tap sends the request. On success the screen shows a message and pops back; on
 * failure it shows an error.
 */
package com.welvavo.earhquake.ui.login.forgotpassword

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.base.BaseFragment
import com.welvavo.earhquake.ui.login.forgotpassword.contract.ForgotPasswordContract
import com.jakewharton.rxbinding2.widget.RxTextView
import org.koin.android.ext.android.inject

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordContract.View {

	override fun getLayoutId(): Int = R.layout.fragment_sign_in_recover

	val presenter : ForgotPasswordContract.Presenter by inject()

	private lateinit var navController : NavController

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Attach the view before handing over the text stream. That stream emits the current text
		// at once, and the presenter pushes the result straight to the view.
		presenter.attachView(this, lifecycle)

		val obsTxtUser = RxTextView.textChanges(this.view!!.findViewById<EditText>(R.id.etEmailForgotPassword))
		presenter.setObservableValidatorUser(obsTxtUser)

		initView()

		navController = NavHostFragment.findNavController(this)
	}

	override fun initView() {
		(view!!.findViewById<View>(R.id.etEmailForgotPassword).parent as ViewGroup).children.forEach { it.isVisible = it.id != R.id.et_email_forgot_password && it.id != R.id.btn_send_forgot_pasword }
		view!!.findViewById<EditText>(R.id.etEmailForgotPassword).setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				sendRequest()
			}
			// Returning true consumes every editor action, not only Done.
			true
		}
		view!!.findViewById<Button>(R.id.btnSendForgotPassword).setOnClickListener {
			sendRequest()
		}
	}

	private fun sendRequest() {
		// Checks the button state so the keyboard's Done key cannot send an address that the
		// validator has rejected.
		if (view!!.findViewById<Button>(R.id.btnSendForgotPassword).isEnabled)
			presenter.requestGetPassword(view!!.findViewById<EditText>(R.id.etEmailForgotPassword).text.toString())
	}

	override fun notifyActiveSendButton(allFieldsValid: Boolean) {
		view!!.findViewById<Button>(R.id.btnSendForgotPassword).isEnabled = allFieldsValid
	}

	override fun notifySuccessForgotPassword() {
		snackBarBuilder.showInfo(getString(R.string.message_success_send_password_email))
		// Uses navController, which is set at the end of onViewCreated.
		navController.popBackStack()
	}

	override fun notifyFailedForgotPassword() {
		snackBarBuilder.showError(getString(R.string.message_failed_send_password_email))
	}

}
