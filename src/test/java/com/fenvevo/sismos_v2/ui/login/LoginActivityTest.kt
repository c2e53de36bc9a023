/*
 * Tests LoginActivity against the Backend, covering sign-in, sign-up, password recovery and the
 * Facebook button. A registered email signs in, stores the user and opens HomeActivity. A wrong
 * password shows the server's refusal and stores nothing, and an empty password keeps send
 * disabled. Forgot-password accepts a known email and refuses an unknown one. Each test instance
 * uses an email made unique by nanoTime, so accounts from other tests do not collide, and a fresh
 * activity built in openLogin.
 */
package com.fenvevo.sismos_v2.ui.login

import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenvevo.sismos_v2.R
import com.fenvevo.sismos_v2.io.data.SqlHelper
import com.fenvevo.sismos_v2.testing.Backend
import com.fenvevo.sismos_v2.testing.idle
import com.fenvevo.sismos_v2.ui.OlderFrontEndTesting.registerAccount
import com.fenvevo.sismos_v2.testing.waitFor
import com.fenvevo.sismos_v2.ui.home.HomeActivity
import com.fenvevo.sismos_v2.ui.home.HomeTestKit.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Unique per test instance because JUnit builds a new instance for each test.
     */
    private val email = "ana${System.nanoTime()}@example.com"
    private lateinit var activity: LoginActivity

    @Before
    fun openLogin() {
        Backend.start()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Takes the next started intent and keeps it only if it targets HomeActivity; any other intent
     * gives null and is consumed.
     */
    private fun openedHome() = shadowOf(activity).nextStartedActivity
        ?.takeIf { it.component?.className == HomeActivity::class.java.name }

    /**
     * usuario is null while no user is stored locally.
     */
    private fun storedUser() = SqlHelper(RuntimeEnvironment.getApplication()).usuario

    @Test
    fun signInWithEmailAndPasswordStoresTheUserAndOpensHome() {
        // The account exists on the backend first; the screen only signs in.
        registerAccount(email)
        type(R.id.et_email_sign_in, email)
        type(R.id.et_password_sign_in, "secreta1")
        click(R.id.btn_send_sign_in)
        waitFor { openedHome() }
        assertEquals(email, storedUser()!!.email)
        // A positive webId shows the backend assigned the stored user an id.
        assert(storedUser()!!.webId > 0)
        val storedKey = activity.getSharedPreferences("MYPREF_SISMOS", 0).getString("USER_KEY_ID", null)!!
        // The stored key must differ from a plain Base64 encoding of the password.
        assertNotEquals(Base64.encodeToString("secreta1".toByteArray(), Base64.DEFAULT), storedKey)
    }

    @Test
    fun wrongPasswordShowsTheServerRefusalAndStays() {
        registerAccount(email)
        type(R.id.et_email_sign_in, email)
        type(R.id.et_password_sign_in, "otra-clave")
        click(R.id.btn_send_sign_in)
        // The toast carries the server's refusal text.
        assertEquals("La contraseña es incorrecta", waitFor { toast() })
        assertNull(openedHome())
        assertNull(storedUser())
    }

    @Test
    fun emptyPasswordKeepsTheButtonOffAndMarksTheField() {
        type(R.id.et_email_sign_in, email)
        idle()
        // An email alone leaves the send button disabled.
        assertFalse(activity.findViewById<View>(R.id.btn_send_sign_in).isEnabled)
        // The DONE action runs validation on the empty password and marks the field.
        activity.findViewById<EditText>(R.id.et_password_sign_in).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertEquals(activity.getString(R.string.password_invalido), activity.findViewById<EditText>(R.id.et_password_sign_in).error.toString())
    }

    @Test
    fun signUpFromTheSignInLinkStoresTheNewAccountAndOpensHome() {
        click(R.id.tv_sign_in_sign_up)
        click(R.id.iv_sign_up_help)
        // The help icon opens a popup whose content view is the password rules text.
        val help = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as TextView
        assertEquals(activity.getString(R.string.message_info_password), help.text.toString())
        type(R.id.txtNombreUsuario, "Ana López")
        type(R.id.txtEmail, email)
        type(R.id.txtPassword, "secreta1")
        type(R.id.txtPasswordConfirm, "secreta1")
        // The privacy checkbox must be ticked before sign-up is sent.
        click(R.id.cb_sign_up_accept_privacy)
        click(R.id.btn_send_sign_up)
        waitFor { openedHome() }
        assertEquals(email, storedUser()!!.email)
        assert(storedUser()!!.webId > 0)
    }

    @Test
    fun forgotPasswordSendsTheRecoveryForAKnownEmailAndRefusesAnUnknownOne() {
        registerAccount(email)
        click(R.id.tv_sign_in_forgot_password)
        type(R.id.et_email_forgot_password, email)
        click(R.id.btn_send_forgot_pasword)
        val sent = waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        // The snackbar text must contain the email; the assertion message prints it on failure.
        assert(sent.contains(email)) { sent }

        type(R.id.et_email_forgot_password, "nadie${System.nanoTime()}@example.com")
        click(R.id.btn_send_forgot_pasword)
        // An unknown email gets a toast starting with the not-found wording.
        assert(waitFor { toast() }.startsWith("No existe una cuenta"))
    }

    /** As far as it runs here: the served SDK's login screen opens (its reply needs Facebook). */
    @Test
    fun facebookButtonOpensTheFacebookLogin() {
        click(R.id.loginFb)
        // The Facebook activity is started for a result, so the check reads the for-result intent.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
