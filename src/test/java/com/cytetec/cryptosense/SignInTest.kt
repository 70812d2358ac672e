/*
 * Covers the sign-in screen: a new Google account with a referral code goes to onboarding and a
 * returning one goes to main, a cancelled or empty chooser answer shows a snackbar error, and
 * referral entry, deletion and the legal links all work. signInWith chains the screens by hand.
 * The sign-in screen starts SignInGoogleActivity, that activity starts the chooser, and each
 * result is passed back with receiveResult before reading what the sign-in screen started next.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cytetec.cryptosense.activities.LegalActivity
import com.cytetec.cryptosense.activities.MainActivity
import com.cytetec.cryptosense.activities.OnBoardActivity
import com.cytetec.cryptosense.authenticators.SignInActivity
import com.cytetec.cryptosense.authenticators.SignInGoogleActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import standin.Backend

class SignInTest : AppTest() {

    /**
     * Both sign-ins use the same account, so the second one finds the uid-new document that the
     * first one created.
     */
    private val account = GoogleSignInAccount("uid-new", "new@example.com", "New Player", null)

    /**
     * The code goes in through the dialog's EditText and positive button, and the looper is
     * drained so the container's visibility reflects the result.
     */
    private fun enterReferral(signIn: SignInActivity, code: String) {
        signIn.requireViewById<View>(R.id.referral_button).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.referral_edit)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Taps the Google button and returns the intent that starts the sign-in process. */
    private fun tapGoogle(signIn: SignInActivity): Intent {
        signIn.requireViewById<View>(R.id.google_sign_in_button).performClick()
        // The returned request is the one that carries the referral extra, when there is one.
        return nextStarted(signIn)!!
    }

    /** Runs the whole sign-in with the chooser's answer; returns what the sign-in screen started next. */
    private fun signInWith(signIn: SignInActivity, resultCode: Int, answer: Intent?): Intent? {
        val request = tapGoogle(signIn)
        assertEquals(SignInGoogleActivity::class.java.name, request.component!!.className)
        val process = launch<SignInGoogleActivity>(request)
        // Answers the intent that the process activity started, using the given result code and
        // data.
        shadowOf(process).receiveResult(nextStarted(process)!!, resultCode, answer)
        // Polled, because the process finishes only once its own work is done rather than within
        // one idle.
        waitFor { process.isFinishing }
        shadowOf(signIn).receiveResult(request, shadowOf(process).resultCode, shadowOf(process).resultIntent)
        idle()
        // This is null when the sign-in screen stays open, as it does on errors.
        return nextStarted(signIn)
    }

    /**
     * The chooser answers with the account under the googleSignInAccount extra, while the error
     * test passes null data instead.
     */
    private fun chooserAnswer() = Intent().putExtra("googleSignInAccount", account)

    @Test
    fun newAccountWithReferralOnboardsThenReturningAccountGoesToMain() {
        val first = launch<SignInActivity>()
        enterReferral(first, "ABCD1234")
        assertEquals(OnBoardActivity::class.java.name,
            signInWith(first, Activity.RESULT_OK, chooserAnswer())!!.component!!.className)
        // The new user document holds the referral code and the account's email.
        val user = Backend.store.get("users/uid-new")!!
        assertEquals("ABCD1234", user["referral"])
        assertEquals("new@example.com", user["email"])

        // A fresh SignInActivity is used, and since the document now exists the account goes to
        // MainActivity.
        val again = signInWith(launch(), Activity.RESULT_OK, chooserAnswer())
        assertEquals(MainActivity::class.java.name, again!!.component!!.className)
    }

    @Test
    fun cancelledChooserOrNoAccountShowsErrorOnSignInScreen() {
        // Frames follow the clock, so the looping process animation does not run the snackbar's time out.
        ShadowChoreographer.setPaused(true)
        // A cancelled result maps to the device error, and OK without data maps to the checking
        // error.
        for ((resultCode, error) in listOf(Activity.RESULT_CANCELED to R.string.sign_in_process_activity_device_error,
                Activity.RESULT_OK to R.string.sign_in_process_activity_checking_error)) {
            val signIn = launch<SignInActivity>()
            // On failure nothing is started, so null is expected and the screen stays open.
            assertNull(signInWith(signIn, resultCode, null))
            // A snackbar waits for the one before it to time out.
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                signIn.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null
            }
            assertFalse(signIn.isFinishing)
            assertEquals(context.getString(error),
                signIn.requireViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        }
    }

    @Test
    fun blankReferralIsIgnoredAndDeleteClearsTheCode() {
        val signIn = launch<SignInActivity>()
        val container = signIn.requireViewById<View>(R.id.referral_container)
        // A code of only spaces is ignored, so the container stays hidden, and a later blank entry
        // does not clear a code already stored.
        enterReferral(signIn, "   ")
        assertEquals(View.GONE, container.visibility)
        enterReferral(signIn, "ABCD1234")
        enterReferral(signIn, " ")
        assertEquals(View.VISIBLE, container.visibility)
        // The stored code reaches the process as the referral extra, and after delete that extra
        // is absent.
        assertEquals("ABCD1234", tapGoogle(signIn).getStringExtra("referral"))
        signIn.requireViewById<View>(R.id.delete_button).performClick()
        assertEquals(View.GONE, container.visibility)
        assertFalse(tapGoogle(signIn).hasExtra("referral"))
    }

    @Test
    fun legalLinksOpenTheirDocuments() {
        val signIn = launch<SignInActivity>()
        val legal = signIn.requireViewById<TextView>(R.id.legal_text)
        val text = legal.text as Spanned
        // Each ClickableSpan is clicked in span order and paired with its visible text and the
        // document it opens, terms first and privacy second.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
            span.onClick(legal)
            val intent = nextStarted(signIn)!!
            assertEquals(LegalActivity::class.java.name, intent.component!!.className)
            text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString() to intent.getStringExtra("document")
        }
        assertEquals(listOf(context.getString(R.string.sign_in_activity_terms) to "terms_and_conditions",
            context.getString(R.string.sign_in_activity_privacy) to "privacy_policy"), opened)
    }
}
