/*
 * Shows the sign-up form and forwards its input to the injected SignUpContract.Presenter, which
 * answers through the BaseLoginContract.View callbacks implemented below. onViewCreated first
 * wires the click, focus and scroll listeners and builds the clickable text spans. It then
 * attaches the presenter, gives it one text-change stream per field, calls combineObservers and
 * starts the presenter's sign-in strategy. Field errors arrive as string resource ids and are
 * shown on the matching EditText, and a separate callback turns the send button on or off. One
 * password tooltip at a time is held in viewTooltip and closed on scroll, pause and destroy.
 */
package com.welvavo.earhquake.ui.login.signup

import android.content.Intent
import android.graphics.Color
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
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.legal.LegalEnum
import com.welvavo.earhquake.ui.login.BaseLoginContract
import com.welvavo.earhquake.ui.login.BaseLoginFragment
import com.welvavo.earhquake.ui.login.BaseLoginPresenter
import com.welvavo.earhquake.ui.login.applyDefaultConfig
import com.welvavo.earhquake.utils.ViewTooltip
import com.welvavo.earhquake.utils.getColorCompat
import com.welvavo.sosmex.lib.extensions.gone
import com.facebook.login.widget.LoginButton
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.RxTextView

import org.koin.android.ext.android.inject

class SignUpFragment : BaseLoginFragment(), BaseLoginContract.View {

    /**
     * Holds the tooltip currently shown under the password field, or null; showToolTip replaces
     * it, and every close goes through a safe call, so closing when nothing is shown does nothing.
     */
    private var viewTooltip: ViewTooltip? = null
    /**
     * Koin resolves this lazily on first access, which happens in initLoginFacebook during
     * initView.
     */
    private val presenter: SignUpContract.Presenter by inject()

    override fun getLayoutId(): Int = R.layout.fragment_sign_up

    /**
     * Listeners and spans are set up before the presenter is attached, so the form is fully wired
     * by the time the presenter receives its field streams.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initPresenter()
    }

    override fun hideHuaweiSignIn() {
        requireView().findViewById<MaterialButton>(R.id.btnRegistryHuawei)?.gone()
    }

    private fun initPresenter() {
        // The presenter is attached and told about creation before it receives the streams, and
        // combineObservers runs only after all four setters have been given their field streams.
        presenter.attachView(this, lifecycle)
        presenter.handleOnCreate()
        presenter.setObservableValidatorEmail(RxTextView.textChanges(requireView().findViewById<EditText>(R.id.etEmailSignUp)))
        presenter.setObservableValidatorPassword(RxTextView.textChanges(requireView().findViewById<EditText>(R.id.etPasswordSignUp)))
        presenter.setObservableValidatorPasswordConfirm(
            RxTextView.textChanges(requireView().findViewById<EditText>(R.id.etPasswordConfirmSignUp))
        )
        presenter.setObservableValidatorUser(RxTextView.textChanges(requireView().findViewById<EditText>(R.id.etUserNameSignUp)))
        presenter.combineObservers()

        // The strategy receives the host activity before its onCreate, and its auth results are
        // observed with viewLifecycleOwner, so the observer follows the view's lifecycle rather
        // than the fragment's.
        presenter.strategy.let { signInStrategy ->
            signInStrategy.provideAuthActivity(requireActivity())
            signInStrategy.onCreate()
            signInStrategy.authResultOperation.observe(viewLifecycleOwner) {
                presenter.handleAuthResult(it)
            }
        }
    }

    override fun initView() {
        (requireView().findViewById<View>(R.id.etUserNameSignUp).parent as View).let { userNameLayout -> (userNameLayout.parent as ViewGroup).children.forEach { it.isVisible = it == userNameLayout || it.id == R.id.tvTitle || it.id == R.id.tvSubtittleLogin } }
        requireView().findViewById<TextView>(R.id.tvSignUpPrivacy).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<AppCompatImageView>(R.id.ivSignUpHelp).setOnClickListener { showToolTip() }
        // Focusing the password field shows the same tooltip as the help icon; losing focus does
        // not close it.
        requireView().findViewById<EditText>(R.id.etPasswordSignUp).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                showToolTip()
        }

        // The values are read at click time and passed exactly as typed, with no trimming.
        requireView().findViewById<Button>(R.id.btnSignUpSend).setOnClickListener {
            presenter.signUp(
                requireView().findViewById<EditText>(R.id.etUserNameSignUp).text.toString(),
                requireView().findViewById<EditText>(R.id.etEmailSignUp).text.toString(),
                requireView().findViewById<EditText>(R.id.etPasswordSignUp).text.toString(),
                requireView().findViewById<EditText>(R.id.etPasswordConfirmSignUp).text.toString(),
                requireView().findViewById<AppCompatCheckBox>(R.id.cbSignUpAcceptPrivacy).isChecked
            )
        }

        requireView().findViewById<ScrollView>(R.id.layout_visible_sign_up)
            .setOnScrollChangeListener { _, _, _, _, _ ->
                viewTooltip?.close()
            }

        // The material button forwards the tap to the LoginButton configured in initLoginFacebook;
        // if either view is missing from the layout, the safe calls make this do nothing.
        requireView().findViewById<MaterialButton>(R.id.btnRegistryFb)?.setOnClickListener {
            requireView().findViewById<LoginButton>(R.id.loginFb)?.performClick()
        }

        requireView().findViewById<MaterialButton>(R.id.btnRegistryHuawei)?.setOnClickListener {
            presenter.signInWithHuawei()
        }

        initLoginFacebook()
        setupLoginSpan()
        setUpLinksForTermsAndConditions()
    }

    private fun initLoginFacebook() {
        // The cast requires the injected presenter to be a BaseLoginPresenter; any other
        // implementation throws ClassCastException here.
        requireView().findViewById<LoginButton>(R.id.loginFb)?.applyDefaultConfig(
            this,
            callBackWrapper,
            presenter as BaseLoginPresenter
        )
    }

    private fun setUpLinksForTermsAndConditions() {
        // The span offsets below are fixed character positions. message_accept_privacy must
        // therefore be at least 70 characters long in every locale and keep both links at those
        // positions; otherwise setSpan throws IndexOutOfBoundsException.
        val strPrivacy = getString(R.string.message_accept_privacy)
        val ss = SpannableString(strPrivacy)

        // Opens the legal screen with TERMS_CONDITIONS under the key selected_legal; the privacy
        // span below differs only in passing PRIVACY.
        val clickableSpanTermsAndConditions = object : ClickableSpan() {
            override fun onClick(textView: View) {
                findNavController().navigate(
                    R.id.action_signUpFragment_to_legalFragment,
                    bundleOf("selected_legal" to LegalEnum.TERMS_CONDITIONS)
                )
            }

            // Clears the underline that the base ClickableSpan applies; the link ranges get their
            // underline from the separate UnderlineSpans instead.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        val clickableSpanPrivacy = object : ClickableSpan() {
            override fun onClick(textView: View) {
                findNavController().navigate(
                    R.id.action_signUpFragment_to_legalFragment,
                    bundleOf("selected_legal" to LegalEnum.PRIVACY)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val spanBold = StyleSpan(Typeface.BOLD)
        val spanBoldTwo = StyleSpan(Typeface.BOLD)
        // End offsets are exclusive. The terms link covers characters 22 to 44 (23 characters),
        // and the privacy link covers 50 to 69 (20 characters).
        ss.setSpan(clickableSpanTermsAndConditions, 22, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(clickableSpanPrivacy, 50, 70, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(UnderlineSpan(), 22, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(UnderlineSpan(), 50, 70, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val colorInactiveNavigate = requireContext().getColorCompat(R.color.colorTextRegistry)
        ss.setSpan(ForegroundColorSpan(colorInactiveNavigate), 22, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val colorInactive = requireContext().getColorCompat(R.color.colorTextRegistry)
        // Only the terms range gets the registry color. The privacy range keeps the link color
        // applied by the ClickableSpan's super call, plus bold and underline.
        ss.setSpan(
            ForegroundColorSpan(colorInactive),
            22,
            45,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Two separate StyleSpan objects are needed, because setting an already attached span
        // object again only moves it to the new range.
        ss.setSpan(spanBold, 22, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(spanBoldTwo, 50, 70, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvSignUpPrivacy)?.apply {
            // LinkMovementMethod is what makes ClickableSpan.onClick fire when a link is tapped.
            movementMethod = LinkMovementMethod.getInstance()
            setText(ss, TextView.BufferType.SPANNABLE)
            isSelected = true
        }
    }

    private fun setupLoginSpan() {
        // Follows the same fixed-offset rule as the legal links: text_sign_up_sign_in must be at
        // least 32 characters long and keep its link at characters 19 to 31 (13 characters).
        val strSignIn = getString(R.string.text_sign_up_sign_in)
        val ss = SpannableString(strSignIn)
        val clickSignIn = object : ClickableSpan() {
            override fun onClick(textView: View) {
                findNavController().navigate(R.id.action_signUpFragment_to_signInFragment)
            }
        }
        val spanBoldSignIn = StyleSpan(Typeface.BOLD)
        ss.setSpan(clickSignIn, 19, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val colorInactive = requireContext().getColorCompat(R.color.colorTextRegistry)

        ss.setSpan(ForegroundColorSpan(colorInactive), 19, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ss.setSpan(spanBoldSignIn, 19, 32, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvSignUpNavigateIn)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(ss, TextView.BufferType.SPANNABLE)
            isSelected = true
        }
    }

    private fun showToolTip() {
        // Closing the previous tooltip first keeps only one open when the help icon and password
        // focus both trigger it.
        viewTooltip?.close()
        viewTooltip = ViewTooltip.on(requireView().findViewById<EditText>(R.id.etPasswordSignUp))
            .clickToHide(true)
            .position(ViewTooltip.Position.BOTTOM)
            .color(ContextCompat.getColor(requireContext(), R.color.primary))
            .textColor(Color.WHITE)
            .setTextGravity(Gravity.CENTER)
            .textSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            .text(getString(R.string.message_info_password))
        viewTooltip?.show()
    }

    /**
     * Shows the message resource as the field's error, assigns the shake animation and focuses the
     * field. The three handlers below do the same for their own fields, so when several fields are
     * reported in a row, the last one reported keeps focus.
     */
    override fun onUserNameInvalid(message: Int) {
        requireView().findViewById<EditText>(R.id.etUserNameSignUp)?.apply {
            error = getString(message)
            this.animation = AnimationUtils.loadAnimation(this.context, R.anim.shake)
            requestFocus()
        }
    }

    override fun onEmailInvalid(message: Int) {
        requireView().findViewById<EditText>(R.id.etEmailSignUp)?.apply {
            error = getString(message)
            this.animation = AnimationUtils.loadAnimation(this.context, R.anim.shake)
            requestFocus()
        }
    }

    override fun onPasswordInvalid(message: Int) {
        requireView().findViewById<EditText>(R.id.etPasswordSignUp)?.apply {
            error = getString(message)
            this.animation = AnimationUtils.loadAnimation(this.context, R.anim.shake)
            requestFocus()
        }
    }

    override fun onConfirmationInvalid(message: Int) {
        requireView().findViewById<EditText>(R.id.etPasswordConfirmSignUp)?.apply {
            error = getString(message)
            this.animation = AnimationUtils.loadAnimation(this.context, R.anim.shake)
            requestFocus()
        }
    }

    override fun showError(message: Int) {
        snackBarBuilder.showError(getString(message))
    }

    /**
     * Finishing the host activity after starting HomeActivity takes the sign-up screen off the
     * task, so Back does not return to it.
     */
    override fun onSuccessSignUp() {
        analyticsRepository.trackEvent("sign_up")
        startActivity(Intent(requireContext(), HomeActivity::class.java))
        activity?.finish()
    }

    override fun showSuccessAlert(message: Int) {
        snackBarBuilder.showSuccess(getString(message))
    }

    /**
     * A null message from the service is dropped without any feedback.
     */
    override fun showErrorFromService(message: String?) {
        message?.let {
            snackBarBuilder.showError(message)
        }
    }

    /**
     * The flag must not be null here: the !! assertion throws NullPointerException on null.
     */
    override fun notifyActiveSignUpButton(allFieldsValid: Boolean?) {
        requireView().findViewById<Button>(R.id.btnSignUpSend).isEnabled = allFieldsValid!!
    }

    /**
     * The tooltip is closed on pause as well as on destroy, so it does not stay on screen while
     * the fragment is in the background.
     */
    override fun onPause() {
        super.onPause()
        viewTooltip?.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewTooltip?.close()
    }
}
