package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzaai;
import com.google.android.gms.internal.firebase_auth_api.zzabd;
import com.google.android.gms.internal.firebase_auth_api.zzxt;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ECIES DEM named by a key template. Only AES-GCM is supported: the template's value is an AesGcmKeyFormat
 * (key_size = 2) of 16 or 32 bytes, and a DEM ciphertext is a 12-byte IV, the encrypted data and a 16-byte tag,
 * with no associated data.
 */
public final class DemHelper {
    public static final String AES_GCM_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    private static final int IV_SIZE = 12;
    private static final int TAG_SIZE = 16;

    private final int keySize;

    public DemHelper(final zzxt demTemplate) throws GeneralSecurityException {
        if (!AES_GCM_TYPE_URL.equals(demTemplate.o())) {
            throw new GeneralSecurityException("unsupported AEAD DEM key type: " + demTemplate.o());
        }
        long size = 0;
        try {
            final Object value = zzabd.fields(demTemplate.q().x()).get(2);
            if (value instanceof Long) {
                size = (Long) value;
            }
        } catch (final zzaai e) {
            throw new GeneralSecurityException("invalid AesGcmKeyFormat", e);
        }
        if (size != 16 && size != 32) {
            throw new GeneralSecurityException(
                    "invalid key size " + size + "; only 128-bit and 256-bit AES keys are supported");
        }
        this.keySize = (int) size;
    }

    public int getSymmetricKeySizeInBytes() {
        return keySize;
    }

    /** Decrypts a DEM ciphertext with the given symmetric key. */
    public byte[] decrypt(final byte[] symmetricKey, final byte[] ciphertext) throws GeneralSecurityException {
        if (symmetricKey.length != keySize) {
            throw new GeneralSecurityException("Symmetric key has incorrect length");
        }
        if (ciphertext.length < IV_SIZE + TAG_SIZE) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(symmetricKey, "AES"),
                new GCMParameterSpec(TAG_SIZE * 8, Arrays.copyOf(ciphertext, IV_SIZE)));
        return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.length - IV_SIZE);
    }
}
