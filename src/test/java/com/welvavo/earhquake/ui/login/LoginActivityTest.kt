/*
 * Runs the login activity against the backend that Backend.start provides, covering sign-in,
 * sign-up, password recovery, the terms page and provider sign-in. It checks which fragment the
 * navigation host shows, which errors and toasts appear, what the user repository stores, and
 * which activity starts next. Accounts a test needs beforehand are created straight through the
 * signup endpoint with random emails, so tests don't clash on the shared backend. Helpers read
 * views from the host's current fragment and idle the main looper after each input, so posted work
 * has run before the next step.
 */
package com.welvavo.earhquake.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.FacebookInitProvider
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.testing.waitUntil
import com.welvavo.data.api.EarthquakeEndpoints
import com.welvavo.data.repositories.crypto.CryptRepository
import com.welvavo.data.repositories.user.UserRepository
import com.welvavo.earhquake.R
import com.welvavo.earhquake.ui.home.HomeActivity
import com.welvavo.earhquake.ui.home.legal.LegalFragment
import com.welvavo.earhquake.ui.login.forgotpassword.ForgotPasswordFragment
import com.welvavo.earhquake.ui.login.signin.SignInFragment
import com.welvavo.earhquake.ui.login.signup.SignUpFragment
import com.welvavo.main.request.SignInRequest
import com.welvavo.main.request.SignUpRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Koin's global context; users is looked up again on every access.
     */
    private val koin get() = StandAloneContext.koinContext
    private val users get() = koin.get<UserRepository>()
    private lateinit var login: Activity

    @Before
    fun setUp() {
        // Started before the activity is built and before any test creates an account.
        Backend.start()
        // Android starts the manifest's providers with the app (the Facebook SDK's initialises
        // it); Robolectric doesn't.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The database instance outlives a test: each starts signed out.
        users.deleteData()
        // Built only after the user data is cleared, so the activity starts signed out.
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
    }

    @Test
    fun signInWithEmailAndPasswordAfterTheFirstUseDisclaimer() {
        val email = newAccount("secreta1")
        // The first-use disclaimer is the latest dialog, and accepting it clears
        // shouldShowDisclaimer.
        val disclaimer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(login.getString(R.string.message_important_information),
            disclaimer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(users.shouldShowDisclaimer)

        type(R.id.etSignInUser, email)
        type(R.id.etSignInPassword, "secreta1")
        view<View>(R.id.btnSendSignIn).performClick()

        // A successful sign-in starts HomeActivity, stores the account as the current user and
        // finishes the login screen.
        assertEquals(HomeActivity::class.java.name, waitForNextActivity().component!!.className)
        assertEquals(email, users.currentUser()!!.email)
        assertTrue(login.isFinishing)
    }

    @Test
    fun signInShowsTheErrorsOfEmptyFieldsAndTheServersRefusal() {
        val password = view<EditText>(R.id.etSignInPassword)
        // Pressing done on the password field validates the form; with no email typed, the email
        // field gets the invalid-email error.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(login.getString(R.string.text_invalid_email), view<EditText>(R.id.etSignInUser).error)

        val email = newAccount("secreta1")
        type(R.id.etSignInUser, email)
        // With a valid email and still no password, the password field gets its error.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(login.getString(R.string.text_password_invalid), password.error)

        type(R.id.etSignInPassword, "otra")
        view<View>(R.id.btnSendSignIn).performClick()
        // A wrong password passes the local checks and reaches the server, whose refusal appears
        // as a toast. Nothing is stored and no activity starts.
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("La contraseña es incorrecta", (ShadowToast.getLatestToast().view as TextView).text)
        assertFalse(users.exists())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun signUpWithItsPasswordHintSignsInAndGoesHome() {
        // The sign-up screen is reached through the clickable span in the sign-in footer that
        // starts at "Registrarme".
        clickSpan(R.id.tvSignInNavigateUp, "Registrarme")
        assertTrue(currentFragment() is SignUpFragment)
        val email = "${UUID.randomUUID()}@example.com"
        type(R.id.etUserNameSignUp, "Lucía Pérez")
        type(R.id.etEmailSignUp, email)
        view<View>(R.id.ivSignUpHelp).performClick()
        // The help icon shows the password rules somewhere in the activity's visible view tree.
        assertTrue(shownTexts().contains(login.getString(R.string.message_info_password)))
        type(R.id.etPasswordSignUp, "clave123")
        type(R.id.etPasswordConfirmSignUp, "clave123")
        view<CheckBox>(R.id.cbSignUpAcceptPrivacy).isChecked = true
        view<View>(R.id.btnSignUpSend).performClick()

        // Sign-up ends signed in: HomeActivity starts and the typed name becomes the current
        // user's name.
        assertEquals(HomeActivity::class.java.name, waitForNextActivity().component!!.className)
        assertEquals("Lucía Pérez", users.currentUser()!!.name)
        // The new account signs in with the same password, encrypted the same way.
        assertTrue(koin.get<EarthquakeEndpoints>().signIn(SignInRequest(
            email, koin.get<CryptRepository>().cryptData("clave123"))).blockingGet().success)
    }

    @Test
    fun signUpShowsTheServersRefusalOfAnEmailInUse() {
        val email = newAccount("secreta1")
        clickSpan(R.id.tvSignInNavigateUp, "Registrarme")
        type(R.id.etUserNameSignUp, "Otra Persona")
        type(R.id.etEmailSignUp, email)
        type(R.id.etPasswordSignUp, "clave123")
        type(R.id.etPasswordConfirmSignUp, "clave123")
        view<CheckBox>(R.id.cbSignUpAcceptPrivacy).isChecked = true
        view<View>(R.id.btnSignUpSend).performClick()

        waitUntil { ShadowToast.getLatestToast() != null }
        // The server's refusal text names the email that newAccount already registered, and no
        // user is stored locally.
        assertEquals("El correo $email ya está registrado", (ShadowToast.getLatestToast().view as TextView).text)
        assertFalse(users.exists())
    }

    @Test
    fun recoverThePasswordByEmail() {
        val email = newAccount("secreta1")
        view<View>(R.id.tvSignInForgotPassword).performClick()
        idle()
        assertTrue(currentFragment() is ForgotPasswordFragment)

        // An unknown random email makes the backend refuse, which is shown as the failure toast.
        type(R.id.etEmailForgotPassword, "nadie-${UUID.randomUUID()}@example.com")
        view<View>(R.id.btnSendForgotPassword).performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(login.getString(R.string.message_failed_send_password_email),
            (ShadowToast.getLatestToast().view as TextView).text)

        // Advances the main looper's clock by 600 ms, running any delayed work posted after the
        // first attempt before the second one starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        type(R.id.etEmailForgotPassword, email)
        view<View>(R.id.btnSendForgotPassword).performClick()
        // A known email sends the user back to the sign-in fragment with the success toast.
        waitUntil { currentFragment() is SignInFragment }
        assertEquals(login.getString(R.string.message_success_send_password_email),
            (ShadowToast.getLatestToast().view as TextView).text)
    }

    @Test
    fun theTermsLinkShowsTheTermsText() {
        // The "Términos" span in the privacy text opens LegalFragment with the terms title and
        // text.
        clickSpan(R.id.tvSignInPrivacy, "Términos")
        assertTrue(currentFragment() is LegalFragment)
        assertEquals(login.getString(R.string.text_terms_conditions), view<TextView>(R.id.tvTitle).text)
        assertTrue(view<TextView>(R.id.tvText).text.startsWith("Estos son los términos y condiciones"))
    }

    @Test
    fun aProviderResultSignsUpThroughTheBackendAndGoesHome() {
        // Each button reaches its SDK's sign-in screen, which can't run here.
        view<View>(R.id.btnLoginGoogle).performClick()
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            shadowOf(login).nextStartedActivity.component!!.className)

        view<View>(R.id.btnLoginFb).performClick()
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).nextStartedActivity.component!!.className)

        // What the Facebook or Google callback hands the presenter.
        val email = "${UUID.randomUUID()}@example.com"
        (currentFragment() as SignInFragment).presenter.signInFromProvider("Mario Ruiz", email, fbId = "10203040")

        // A provider sign-in with a Facebook id creates the account, starts HomeActivity and
        // stores the name and fbId.
        assertEquals(HomeActivity::class.java.name, waitForNextActivity().component!!.className)
        val user = users.currentUser()!!
        assertEquals("Mario Ruiz" to "10203040", user.name to user.fbId)
    }

    /**
     * Creates an account straight through the signup endpoint with a random email and the password
     * passed through CryptRepository.cryptData. The test fails unless the backend reports success.
     */
    private fun newAccount(password: String): String {
        val email = "${UUID.randomUUID()}@example.com"
        val reply = koin.get<EarthquakeEndpoints>().signUp(SignUpRequest(email,
            koin.get<CryptRepository>().cryptData(password), "Ana López", 1)).blockingGet()
        assertTrue(reply.success)
        return email
    }

    /**
     * The current screen is the navigation host's primary navigation fragment. The host itself
     * must exist, while the result may be null.
     */
    private fun currentFragment(): Fragment? = (login as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.navHostLogin)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Throws if there is no current fragment, if its view is gone, or if the id isn't found in it.
     */
    private fun <T : View> view(id: Int): T = currentFragment()!!.requireView().findViewById<T>(id)!!

    private fun type(id: Int, text: String) {
        // Idles after typing so that anything the text change posted to the main looper has run
        // before the next step.
        view<EditText>(id).setText(text)
        idle()
    }

    /** Taps the link of the text that starts with [start]. */
    private fun clickSpan(id: Int, start: String) {
        val text = view<TextView>(id).text as Spanned
        // The link is the ClickableSpan covering the first character of start. single() fails
        // unless exactly one span is there, and onClick receives the TextView as the clicked
        // widget.
        val at = text.indexOf(start)
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(view(id))
        idle()
    }

    private fun shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        // Walks the login window's view tree depth-first and collects the text of TextViews that
        // are shown. Other windows, such as dialogs, are not walked.
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(login.window.decorView)
        return texts
    }

    private fun waitForNextActivity(): android.content.Intent {
        var next: android.content.Intent? = null
        // nextStartedActivity consumes each intent, so the first non-null one is captured when it
        // is seen and then returned.
        waitUntil { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        return next!!
    }
}
