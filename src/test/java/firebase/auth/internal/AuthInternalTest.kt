/*
 * Round-trips ECIES between a key from EcKeyGenerator and a sender built only from JCA calls. A
 * successful decryption shows that both sides agree on the KEM bytes, the HKDF derivation and the
 * AES-GCM layout. It also checks that formats with an unknown point format or curve are refused.
 * Finally, it checks how PatternSplitter handles empty pieces, a piece limit and empty separator
 * matches.
 */
package firebase.auth.internal

import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.firebase_auth_api.zzde
import com.google.android.gms.internal.firebase_auth_api.zzgs
import com.google.android.gms.internal.firebase_auth_api.zzgv
import com.google.android.gms.internal.firebase_auth_api.zzgy
import com.google.android.gms.internal.firebase_auth_api.zzhb
import com.google.android.gms.internal.firebase_auth_api.zzhh
import com.google.android.gms.internal.firebase_auth_api.zzkh
import com.google.android.gms.internal.firebase_auth_api.zzxt
import com.google.android.gms.internal.firebase_auth_api.zzyy
import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.regex.Pattern
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** ECIES key round trip (EcKeyGenerator, EcPrivateKeyFactory) and the pattern splitter; no Android API. */
class AuthInternalTest {

    private val generator = EcKeyGenerator(zzde(), zzgv::class.java)

    /** P-256 (2), HKDF-SHA256 (3) with empty salt, AES-128-GCM DEM (key_size 16), the given point format. */
    private fun format(curve: Int = 2, pointFormat: Int = 1) = zzgv(zzgy(zzhh(curve, 3, zzyy.v(ByteArray(0))),
        zzgs(zzxt(DemHelper.AES_GCM_TYPE_URL, zzyy.v(byteArrayOf(0x10, 16)), 3)), pointFormat))

    /**
     * Fixed 32-byte big-endian form. toByteArray may add a leading sign byte (33 bytes) or return
     * fewer bytes when the high bytes are zero. So the last 32 bytes are kept and zeros are padded
     * in front: a 31-byte value gets one zero byte.
     */
    private fun be32(v: BigInteger) = v.toByteArray().takeLast(32).toByteArray().let { ByteArray(32 - it.size) + it }

    /** A sender's ECIES ciphertext, with JCA only: kem (0x04||X||Y) || IV || AES-GCM(ct+tag). */
    private fun encrypt(to: ECPoint, spec: ECParameterSpec, message: ByteArray, info: ByteArray): ByteArray {
        // A fresh ephemeral key pair on the receiver's curve.
        val ephemeral = KeyPairGenerator.getInstance("EC").apply { initialize(spec) }.generateKeyPair()
        val peer = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(to, spec))
        // The ECDH shared secret between the ephemeral private key and the receiver's public
        // point.
        val secret = KeyAgreement.getInstance("ECDH").run { init(ephemeral.private); doPhase(peer, true); generateSecret() }
        val w = (ephemeral.public as ECPublicKey).w
        // The uncompressed point, 0x04 followed by X and Y, 65 bytes for P-256. It forms part of
        // the ciphertext and is also fed into the key derivation.
        val kem = byteArrayOf(4) + be32(w.affineX) + be32(w.affineY)
        val mac = Mac.getInstance("HmacSHA256")
        // HKDF-SHA256 extract, keyed with 32 zero bytes for the empty salt, run over the kem bytes
        // followed by the shared secret.
        mac.init(SecretKeySpec(ByteArray(32), "HmacSHA256"))
        mac.init(SecretKeySpec(mac.doFinal(kem + secret), "HmacSHA256"))
        // One expand block over info plus counter byte 1, cut to 16 bytes for the AES-128 key.
        val key = mac.doFinal(info + 1.toByte()).copyOf(16)
        // A random 12-byte IV for GCM with a 128-bit tag.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val aes = Cipher.getInstance("AES/GCM/NoPadding")
        aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        return kem + iv + aes.doFinal(message)
    }

    @Test
    fun generatedKeyDecryptsWhatItsPublicHalfEncrypted() {
        val format = format()
        generator.a(format)
        val key = generator.c(format) as zzhb
        val decrypter = EcPrivateKeyFactory(zzkh::class.java).a(key) as zzkh
        val spec = AlgorithmParameters.getInstance("EC").run {
            init(ECGenParameterSpec("secp256r1")); getParameterSpec(ECParameterSpec::class.java)
        }
        // The key's two coordinate byte arrays are read as positive big-endian integers (signum 1)
        // to form the point the sender encrypts to.
        val point = ECPoint(BigInteger(1, key.q().r().x()), BigInteger(1, key.q().s().x()))
        val ciphertext = encrypt(point, spec, "sms code 123456".toByteArray(), "context".toByteArray())

        assertArrayEquals("sms code 123456".toByteArray(), decrypter.a(ciphertext, "context".toByteArray()))
        // A different info derives a different AES key, so the GCM tag check fails.
        assertThrows(AEADBadTagException::class.java) { decrypter.a(ciphertext, "other".toByteArray()) }
    }

    @Test
    fun unusableKeyFormatsAreRejected() {
        fun rejected(format: zzgv) = assertThrows(GeneralSecurityException::class.java) { generator.a(format) }.message
        // Point format 0 and curve 5 are both refused, each with its own message.
        assertEquals("unknown EC point format", rejected(format(pointFormat = 0)))
        assertEquals("unknown curve type: 5", rejected(format(curve = 5)))
    }

    /**
     * Runs a PatternSplitter over text with a matcher for regex and collects every piece it
     * yields.
     */
    private fun split(text: String, regex: String, omitEmpty: Boolean = false, limit: Int = Int.MAX_VALUE) =
        PatternSplitter(zzae(omitEmpty, limit), text, PatternMatcher(Pattern.compile(regex).matcher(text)))
            .asSequence().toList()

    @Test
    fun splitterKeepsDropsAndCapsPieces() {
        // Without omitEmpty, the empty piece between the two commas is kept.
        assertEquals(listOf("a", "b", "", "c"), split("a,b,,c", ","))
        assertEquals(listOf("a", "b", "c"), split("a,b,,c", ",", omitEmpty = true))
        // With limit 2, the second piece holds the rest of the text unsplit, separators included.
        assertEquals(listOf("a", "b,,c"), split("a,b,,c", ",", limit = 2))
        // An empty separator match never makes an empty piece.
        assertEquals(listOf("a", "b", "c"), split("abc", ""))
    }
}
