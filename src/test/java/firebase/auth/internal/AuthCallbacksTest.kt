/*
 * Tests TokenRequestCallback and TokenRefreshCallback against a recording completer and a client.
 * The client's transport records each request and answers at once with the prepared reply. The
 * completer's overrides turn every outcome into one string in events, so a single list shows the
 * order of tokens, second-factor challenges and failures.
 */
package firebase.auth.internal

import android.util.Base64
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzof
import com.google.android.gms.internal.firebase_auth_api.zzpy
import com.google.android.gms.internal.firebase_auth_api.zztq
import com.google.android.gms.internal.firebase_auth_api.zzug
import com.google.android.gms.internal.firebase_auth_api.zzve
import com.google.android.gms.internal.firebase_auth_api.zzwd
import com.google.android.gms.internal.firebase_auth_api.zzwe
import com.google.android.gms.internal.firebase_auth_api.zzwi
import com.google.android.gms.internal.firebase_auth_api.zzwv
import firebase.auth.core.Credential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend-reply callbacks hand tokens, second-factor challenges and failures to their completer. */
@RunWith(RobolectricTestRunner::class)
class AuthCallbacksTest {

    private val events = mutableListOf<Any?>()
    /**
     * Each override appends one line describing what it received.
     */
    private val completer = object : zztq {
        override fun f(status: Status) { events += "failed ${status.statusCode}: ${status.statusMessage}" }
        override fun g(token: zzwv, isNewUser: Boolean?) {
            events += "token ${token.a} ${token.c} ${token.b}s ${token.d} new=$isNewUser"
        }
        override fun h(mfaRequired: zzof) { events += "mfa ${mfaRequired.a} ${mfaRequired.b}" }
    }

    private val requests = mutableListOf<zzwd>()
    private var reply: zzwe? = null
    /**
     * The transport's override records the request and calls back synchronously with reply, so
     * each call has completed before it returns. reply must be set beforehand, or the !! throws.
     */
    private val client = zzpy(object : zzug {
        @Suppress("UNCHECKED_CAST")
        override fun o(request: zzwd, callback: zzve<*>) {
            requests += request
            (callback as zzve<Any>).zzb(reply!!)
        }
    })

    @Test
    fun tokenRequestVerifiesTheCredentialThenCompletes() {
        val credential = Credential()
        val callback = TokenRequestCallback(client, credential, completer)

        // With this reply, the callback completes with a token, and the reply's true flag appears
        // as new=true.
        reply = zzwe("id-2", "refresh-2", true, 3600, null, "")
        callback.zzb(zzwv("refresh-1", "id-1", 60L, "Bearer"))
        // The verify request carries the very same Credential object, plus the id-1 string from
        // the incoming token.
        assertSame(credential, requests.single().a)
        assertEquals("id-1", requests.single().b)

        // A reply with its last two values filled is reported as a second-factor challenge instead
        // of a token.
        reply = zzwe("id-2", "refresh-2", false, 3600, "phone +1***", "pending-1")
        callback.zzb(zzwv("refresh-1", "id-1", 60L, "Bearer"))
        // A failure string of the form code : message becomes a status, keeping the text after the
        // colon as its message.
        callback.zza("INVALID_CODE : The code is wrong.")

        assertEquals(listOf("token refresh-2 id-2 3600s Bearer new=true", "mfa pending-1 phone +1***",
            "failed 17044: The code is wrong."), events)
    }

    @Test
    fun refreshedTokenLivesAsLongAsItsJwtSays() {
        // iat and exp are 3600 seconds apart, and the token event reports that as its lifetime.
        val payload = """{"iat":1700000000,"exp":1700003600}""".toByteArray()
        // A header, the payload as unpadded URL-safe Base64 and a signature, joined by dots.
        val jwt = "e30." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
        val callback = TokenRefreshCallback(client, completer)
        callback.zzb(zzwi(jwt, "refresh-3"))
        // A null failure becomes a generic internal error status.
        callback.zza(null)
        assertEquals(listOf("token refresh-3 $jwt 3600s Bearer new=false",
            "failed 17499: An internal error has occurred."), events)
    }
}
