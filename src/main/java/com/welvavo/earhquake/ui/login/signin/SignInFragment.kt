/*
 * Runs the sign-in screen: it wires form fields, social-login buttons and link text to an injected
 * presenter, and shows the errors and button state that the presenter reports back through the
 * view interface. On view creation it first builds the view, then attaches the presenter and feeds
 * it text-change streams, then builds the Google client, which the Google button reads only when
 * tapped. Google results come back through an activity-result launcher and go to the presenter's
 * provider sign-in. The presenter's auth strategy reports its results through a LiveData observed
 * with the view lifecycle. Two texts get clickable spans at fixed character offsets that open the
 * sign-up or legal screens.
 */
package com.welvavo.earhquake.ui.login.signin

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.legal.LegalEnum
import com.welvavo.earhquake.ui.login.BaseLoginContract
import com.welvavo.earhquake.ui.login.BaseLoginFragment
import com.welvavo.earhquake.ui.login.BaseLoginPresenter
import com.welvavo.earhquake.ui.login.applyDefaultConfig
import com.welvavo.earhquake.utils.getColorCompat
import com.welvavo.earhquake.utils.showDisclaimerDialog
import com.welvavo.sosmex.lib.extensions.gone
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.RxTextView

import org.koin.android.ext.android.inject

class SignInFragment : BaseLoginFragment(), BaseLoginContract.View {
    /**
     * Koin resolves the presenter lazily on first access, and initPresenter attaches the fragment
     * to it.
     */
    val presenter: SignInContract.Presenter by inject()
    /**
     * It is registered as a property initializer so that registration happens before the fragment
     * starts, as the Activity Result API requires. Only RESULT_OK is handled, so a cancelled
     * result does nothing. An ApiException thrown by getResult is shown as a connection error.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                handleSignInResult(task.getResult(ApiException::class.java))
            } catch (e: ApiException) {
                showInternetConnectionError()
            }
        }
    }

    /**
     * Display name and email become empty strings when null and go to the presenter with the
     * account id. A null account shows the connection error instead.
     */
    private fun handleSignInResult(account: GoogleSignInAccount?) {
        account?.let {
            presenter.signInFromProvider(it.displayName.orEmpty(), it.email.orEmpty(), it.id)
        } ?: showInternetConnectionError()
    }

    /**
     * Set in initGoogle during onViewCreated. It is read only inside the Google button's click
     * listener, which runs after that.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun getLayoutId(): Int = R.layout.fragment_sign_in

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is built before the presenter is attached, so the views that the presenter's
        // streams read from already have their listeners and text in place.
        initView()
        initPresenter()
        initGoogle()
    }


    private fun initGoogle() {
        // The default options plus the email request, so the returned account can carry the email
        // passed on to signInFromProvider.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    private fun initPresenter() {
        // The fragment's lifecycle goes to the presenter with the view. Both validator streams
        // must be set before combineObservers merges them.
        presenter.attachView(this, lifecycle)
        presenter.setObservableValidatorPassword(
            RxTextView.textChanges(requireView().findViewById(R.id.etSignInPassword))
        )
        presenter.setObservableValidatorUser(
            RxTextView.textChanges(requireView().findViewById(R.id.etSignInUser))
        )
        presenter.combineObservers()
        presenter.handleOnCreate()
        presenter.handleShowDisclaimerDialog()
        // The strategy gets the activity before its onCreate runs. Its results are observed with
        // viewLifecycleOwner, so observation stops when this view is destroyed.
        presenter.strategy.apply {
            provideAuthActivity(requireActivity())
            onCreate()
            authResultOperation.observe(viewLifecycleOwner) {
                presenter.handleAuthResult(it)
            }
        }

    }

    override fun showDisclaimer() {
        requireActivity().showDisclaimerDialog {
            // Closing the dialog stores false through the presenter's updateShowDisclaimer.
            presenter.updateShowDisclaimer(false)
        }
    }

    override fun hideHuaweiSignIn() {
        val huaweiSignIn = requireView().findViewById<MaterialButton>(R.id.btnLoginHuawei)
        // The lookup is nullable, so a layout without this button is skipped quietly.
        huaweiSignIn?.gone()
    }

    override fun initView() {
        (requireView().findViewById<View>(R.id.rl_content_visible_sigin_in).parent as ViewGroup).children.forEach { it.isVisible = it.id in intArrayOf(R.id.tvTitle, R.id.tvSubtittleLogin, R.id.rl_content_visible_sigin_in) }
        // The styled button forwards its click to the Facebook LoginButton, which
        // initLoginFacebook configures.
        requireView().findViewById<MaterialButton>(R.id.btnLoginFb)?.setOnClickListener {
            requireView().findViewById<LoginButton>(R.id.loginFb)?.performClick()
        }
        requireView().findViewById<MaterialButton>(R.id.btnLoginHuawei)?.setOnClickListener {
           presenter.signInWithHuawei()
        }

        requireView().findViewById<TextView>(R.id.tvSignInForgotPassword)?.apply {
            setOnClickListener {
                this@SignInFragment.findNavController()
                    .navigate(R.id.action_signInFragment_to_forgotPasswordFragment)
            }
        }
        // The user and password fields are read at click time and passed to the presenter as plain
        // strings.
        requireView().findViewById<MaterialButton>(R.id.btnSendSignIn)?.setOnClickListener {
            presenter.signIn(
                requireView().findViewById<EditText>(R.id.etSignInUser).text.toString(),
                requireView().findViewById<EditText>(R.id.etSignInPassword).text.toString()
            )
        }
        requireView().findViewById<MaterialButton>(R.id.btnLoginGoogle)?.setOnClickListener {
            val signInIntent = googleSignInClient.signInIntent
            signInLauncher.launch(signInIntent)
        }

        // Pressing Done on the keyboard submits the same way as the send button. The listener
        // returns true for every action id, so the default editor-action handling never runs.
        requireView().findViewById<EditText>(R.id.etSignInPassword).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.signIn(
                    requireView().findViewById<EditText>(R.id.etSignInUser).text.toString(),
                    requireView().findViewById<EditText>(R.id.etSignInPassword).text.toString()
                )
            }
            true
        }
        requireView().findViewById<TextView>(R.id.tvVersionName)?.apply {
            // The title and version strings are joined with no separator, so any spacing has to
            // come from the resources.
            text = "${getString(R.string.title_version)}${getString(R.string.version_name)}"
        }
        initLoginFacebook()
        setupSpanRegistry()
        setUpLinksForTermsAndConditions()
    }

    /**
     * Bold, sign-up navigation and colour all share one hard-coded range. If the string resource
     * changes, for example in another locale, the spans land on other words, and setSpan throws
     * IndexOutOfBoundsException when 30 exceeds the text length.
     */
    private fun setupSpanRegistry() {
        val registerText: CharSequence = getString(R.string.text_sign_in_sign_up)
        val spannableText = SpannableString(registerText)
        val clickableTextSignInSignUp = object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(R.id.action_signInFragment_to_signUpFragment)
            }
        }
        // Fixed character range of the sign-up link inside the text
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            19,
            30,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            clickableTextSignInSignUp,
            19,
            30,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val amberColor = requireContext().getColorCompat(R.color.colorTextRegistry)
        spannableText.setSpan(
            ForegroundColorSpan(amberColor),
            19,
            30,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tvSignInNavigateUp)?.apply {
            // LinkMovementMethod is what routes taps on the text to the ClickableSpan's onClick.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableText, TextView.BufferType.SPANNABLE)
            isSelected = true
        }
    }

    /**
     * Two hard-coded ranges, 46 to 69 and 80 to 99, each get a navigation span, an underline, the
     * registry colour and bold. Both depend on the resource text matching these offsets, and
     * setSpan throws if 99 exceeds its length.
     */
    private fun setUpLinksForTermsAndConditions() {
        val privacyText: CharSequence = getString(R.string.txt_terms_conditions_acceptance_legend)
        val spannableText = SpannableString(privacyText)

        val termsConditionsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(
                    R.id.action_signInFragment_to_legalFragment,
                    bundleOf("selected_legal" to LegalEnum.TERMS_CONDITIONS)
                )
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                // Clears the underline that ClickableSpan draws by default.
                textPaint.isUnderlineText = false
            }
        }
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(
                    R.id.action_signInFragment_to_legalFragment,
                    bundleOf("selected_legal" to LegalEnum.PRIVACY)
                )
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }
        // Each range needs its own StyleSpan instance, because setting the same span object again
        // only moves it.
        val boldTerms =
            StyleSpan(Typeface.BOLD)
        val boldPrivacy =
            StyleSpan(Typeface.BOLD)
        spannableText.setSpan(
            termsConditionsClickableSpan,
            46,
            69,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            privacyClickableSpan,
            80,
            99,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            UnderlineSpan(),
            46,
            69,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            UnderlineSpan(),
            80,
            99,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val amberColor = requireContext().getColorCompat(R.color.colorTextRegistry)
        spannableText.setSpan(
            ForegroundColorSpan(amberColor),
            46,
            69,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val amberColorPrivacy = requireContext().getColorCompat(R.color.colorTextRegistry)
        spannableText.setSpan(
            ForegroundColorSpan(amberColorPrivacy),
            80,
            99,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            boldTerms,
            46,
            69,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableText.setSpan(
            boldPrivacy,
            80,
            99,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tvSignInPrivacy)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableText, TextView.BufferType.SPANNABLE)
            isSelected = true
        }
    }

    private fun initLoginFacebook() {
        // The presenter is cast to BaseLoginPresenter, so the injected implementation must extend
        // it or a ClassCastException is thrown.
        requireView().findViewById<LoginButton>(R.id.loginFb)?.applyDefaultConfig(
            this,
            callBackWrapper,
            presenter as BaseLoginPresenter
        )
    }

    override fun onErrorEmail() {
        // An invalid email sets the field's error text, moves focus there and assigns the shake
        // animation to the field.
        requireView().findViewById<EditText?>(R.id.etSignInUser)?.let { editText ->
            editText.error = getString(R.string.text_invalid_email)
            editText.requestFocus()
            editText.animation = AnimationUtils.loadAnimation(editText.context, R.anim.shake)
        }
    }


    override fun onErrorPassword() {
        requireView().findViewById<EditText>(R.id.etSignInPassword)?.let { editText ->
            editText.error = getString(R.string.text_password_invalid)
            editText.requestFocus()
            editText.animation = AnimationUtils.loadAnimation(editText.context, R.anim.shake)
        }
    }

    override fun onUserCredentialsIncorrect(message: String?) {
        // A null message shows nothing.
        message?.let {
            snackBarBuilder.showError(it)
        }
    }

    override fun notifyActiveSignInButton(allFieldsValid: Boolean?) {
        // The !! makes a non-null value a precondition, and a null throws a NullPointerException.
        requireView().findViewById<MaterialButton>(R.id.btnSendSignIn)?.isEnabled = allFieldsValid!!
    }

    companion object {
        private const val RC_SIGN_IN = 9001
    }
}
