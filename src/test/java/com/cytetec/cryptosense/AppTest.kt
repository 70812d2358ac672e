package com.cytetec.cryptosense

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.cytetec.cryptosense.utils.UserData
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.Ads
import standin.Backend

/**
 * Base of the app's tests: the stand-in servers start from a fresh document store, and helpers
 * drive the main looper, which Robolectric keeps paused.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetServers() {
        Backend.reset()
        Ads.failNext = 0
        Ads.errorCode = 204
    }

    /** Activities launched by the test; they are destroyed after it, so no timer or snackbar outlives it. */
    protected val launched = mutableListOf<ActivityController<*>>()

    @After
    fun destroyLaunched() {
        launched.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds; background threads (Volley, timers) go on meanwhile. */
    protected fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /** Signs in through the Firebase stand-in with a Google account, and stores the user's document. */
    protected fun signIn(uid: String = "uid-1", name: String = "Ada Lovelace", email: String = "ada@example.com",
                         sense: Long = 0, fields: Map<String, Any?> = emptyMap()) {
        Backend.store.set("users/$uid", mapOf("name" to name, "email" to email, "sense" to sense) + fields)
        val account = GoogleSignInAccount(uid, email, name, null)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
        idle()
    }

    /** Caches the signed-in user's document as MainActivity does on resume. */
    protected fun cacheUser() {
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
            .get().addOnSuccessListener { UserData.setData(context, it) }
        idle()
    }

    protected inline fun <reified T : Activity> launch(intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(T::class.java, intent).setup()
        launched.add(controller)
        idle()
        return controller.get()
    }

    protected fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The texts of the shown TextViews under [root]. */
    protected fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun screenTexts(activity: Activity) = texts(activity.window.decorView)
}
