/*
 * Sign-in screen that connects an email/password form and a Facebook login button to a
 * SignInPresenterImpl, which gets the field values and reports back through the SignInView
 * callbacks. onCreate creates the Facebook CallbackManager and initializes the SDK, onCreateView
 * inflates rootView, and onViewCreated builds the presenter. initView must already have looked up
 * the views by then, because setPresenter and setListeners dereference them with !!. When the
 * activity is created, the permissions of any current Facebook token are revoked. A successful
 * login, by email or Facebook, starts HomeActivity in a cleared task.
 */
package com.fenvevo.sismos_v2.ui.login.signIn.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.jakewharton.rxbinding2.widget.RxTextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.ui.fragments.FragmentBase
import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.ui.login.signIn.presenter.SignInPresenter
import com.fenvevo.sismos_v2.ui.login.signIn.presenter.SignInPresenterImpl
import com.fenvevo.sismos_v2.utils.Utils

class SignInFragment : FragmentBase(), SignInPresenterImpl.SignInView,
        View.OnClickListener {

    /**
     * Set in onCreateView; the other view fields stay null until initView runs.
     */
    var rootView: View? = null
    var emailEditText: EditText? = null
    var passwordEditText: EditText? = null
    var forgotPasswordText: TextView? = null
    var signInButton: Button? = null
    private var mPresenter: SignInPresenter? = null;
    var facebookLoginButton: LoginButton? = null
    /**
     * Created in onCreate, fed by onActivityResult and passed to the login button's
     * registerCallback, so all three must use this same instance.
     */
    var callbackManager: CallbackManager? = null
    var versionNameText: TextView? = null;
    companion object {
        val TAG: String = SignInFragment::class.java.name

        fun newInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    /**
     * Does nothing when there is no current token; otherwise it sends DELETE /me/permissions/ and
     * hides the progress dialog when the request completes, whatever its outcome.
     */
    fun revokeFacebookPermissions() {
        val accessToken = AccessToken.getCurrentAccessToken() ?: return

        showProgressDialog()
        val revokePermissionRequest = GraphRequest(
            accessToken,
            "/me/permissions/",
            null,
            HttpMethod.DELETE,
            GraphRequest.Callback { hideProgressDialog() }
        )
        revokePermissionRequest.executeAsync()
    }

    /**
     * The presenter receives the raw text of both fields.
     */
    fun submitCredentials()   {

        mPresenter!!.validarCredenciales(
            emailEditText!!.text.toString(),
            passwordEditText!!.text.toString()
        )
    }

    override fun getActivityInstance(): Activity? {
        return activity;
    }

    override fun initView() {
        emailEditText = rootView!!.findViewById(R.id.et_email_sign_in);
        passwordEditText = rootView!!.findViewById(R.id.et_password_sign_in);
        signInButton = rootView!!.findViewById(R.id.btn_send_sign_in);
        forgotPasswordText = rootView!!.findViewById(R.id.tv_sign_in_forgot_password);
        facebookLoginButton = rootView!!.findViewById( R.id.loginFb)

        versionNameText = rootView!!.findViewById(R.id.tv_version_name)
    }

    /**
     * Throws if the presenter passes null.
     */
    override fun notifyActiveSignInButton(allFieldsValid: Boolean?) {
        signInButton!!.isEnabled = allFieldsValid!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        revokeFacebookPermissions()
    }

    /**
     * Forwarding the result lets the Facebook login flow reach the callback registered in
     * setListeners.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The keyboard is hidden first; the clicked view is then matched by id against the sign-in
     * button and the forgot-password text.
     */
    override fun onClick(v: View) {

        if (activity != null)
            Utils.hideKeyboard(activity!!)

        if (v.id == signInButton!!.id)
            submitCredentials()
        else if (v.id == forgotPasswordText!!.id) {
            findNavController()
                    .navigate(R.id.action_signInFragment_to_forgotPasswordFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(context!!);
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
        return rootView;
    }

    override fun onErrorEmail(@StringRes mensaje: Int) {
        emailEditText!!.error = getString(mensaje)
        emailEditText!!.requestFocus()
        emailEditText!!.animation = AnimationUtils.loadAnimation(context, R.anim.shake)

    }

    override fun onErrorPassword(@StringRes mensaje: Int) {
        passwordEditText!!.error = getString(mensaje)
        passwordEditText!!.requestFocus()
        passwordEditText!!.animation = AnimationUtils.loadAnimation(context, R.anim.shake)

    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the login screens from the task, so Back from home
     * does not return here.
     */
    override fun onSuccessInicio() {
        val intent = Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * Starts the profile image download for the Facebook id and then goes to the home screen.
     */
    override fun onSucessLoginFB(fbId : String) {
        Utils.downloadFbImage(context, fbId)
        onSuccessInicio()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPresenter()
    }

    override fun setListeners() {
        signInButton!!.setOnClickListener(this)
        forgotPasswordText!!.setOnClickListener(this)
        rootView!!.findViewById<View>(R.id.tv_sign_in_sign_up).setOnClickListener { findNavController().navigate(R.id.action_signInFragment_to_signUpFragment) }
        // Submitting from the keyboard sends the credentials
        passwordEditText!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCredentials()
                true
            } else {
                false
            }
        }
        // Requests the public profile and email; the email read in onSuccess depends on this
        // permission.
        facebookLoginButton?.setReadPermissions("public_profile", "email");
        facebookLoginButton?.setFragment(this);
        facebookLoginButton?.registerCallback(callbackManager!!,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The profile's name, email and id register the account; when the response
                        // has no JSON object, nothing happens.
                        val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject, _ ->
                            jsonObject?.let { mPresenter!!.registrarFromFacebook(it.optString("name"), it.optString("email"), it.optString("id")) }
                        }
                        val parameters = Bundle()
                        // Several fields are requested; name, email and id are used.
                        parameters.putString("fields", "id,name,email,gender, birthday")
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        showToast(getString(R.string.text_session_cancel),true);
                    }

                    // Shows the SDK error text directly, without a string resource.
                    override fun onError(error: FacebookException) {
                        Toast.makeText(context, "ERROR "+ error.message, Toast.LENGTH_LONG).show()
                    }
                })
    }

    /**
     * The order matters: register comes before the text-change observables are handed over, and
     * combineObservers comes last, once both sources are set.
     */
    override fun setPresenter() {
        mPresenter = SignInPresenterImpl()
        mPresenter!!.register(this);
        mPresenter!!.setObservableValidatorPassword(RxTextView.textChanges(passwordEditText!!))
        mPresenter!!.setObservableValidatorUser(RxTextView.textChanges(emailEditText!!))
        mPresenter!!.combineObservers();
    }

    override fun showAlertError(@StringRes mensaje: Int) {
        showToast(getString(mensaje),true)
    }

    /**
     * Every progress dialog from this screen goes through the base version with false.
     */
    override fun showProgressDialog() {
        super.showProgressDialog(false);
    }

    /**
     * Both showAlertError overloads show a toast, and the resource variant resolves its string
     * first.
     */
    override fun showAlertError(mensaje: String) {
        showToast(mensaje,true)
    }
}
