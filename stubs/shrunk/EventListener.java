// Stand-in for the shrunk helper class that these files import as coil.EventListener (its DefaultImpls held
// library helpers inlined by the shrinker: Guava's Preconditions, Tink's HybridUtil/EllipticCurves, Firebase
// Auth's error-to-Status mapping and JWT lifetime). Named shrunk.EventListener because coil-base holds the real
// coil.EventListener, whose DefaultImpls has none of these members.
package shrunk;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzgy;

import firebase.auth.internal.DemHelper;

import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventListener {

    final class DefaultImpls {
        /** Curve values returned by R3 and read by g5 (Tink's EllipticCurves.CurveType). */
        private static final int NIST_P256 = 0, NIST_P384 = 1, NIST_P521 = 2;
        /** Point formats returned by B4 (Tink's EllipticCurves.PointFormatType). */
        private static final int UNCOMPRESSED = 0, COMPRESSED = 1, DO_NOT_USE_CRUNCHY_UNCOMPRESSED = 2;

        /** Firebase Auth error codes (FirebaseError) by the backend's error text. */
        private static final Map<String, Integer> AUTH_ERRORS = new HashMap<>();
        private static final int ERROR_INTERNAL_ERROR = 17499;

        static {
            AUTH_ERRORS.put("USER_DISABLED", 17005);
            AUTH_ERRORS.put("OPERATION_NOT_ALLOWED", 17006);
            AUTH_ERRORS.put("TOO_MANY_ATTEMPTS_TRY_LATER", 17010);
            AUTH_ERRORS.put("USER_NOT_FOUND", 17011);
            AUTH_ERRORS.put("CREDENTIAL_TOO_OLD_LOGIN_AGAIN", 17014);
            AUTH_ERRORS.put("INVALID_ID_TOKEN", 17017);
            AUTH_ERRORS.put("INVALID_REFRESH_TOKEN", 17017);
            AUTH_ERRORS.put("TOKEN_EXPIRED", 17021);
            AUTH_ERRORS.put("INVALID_API_KEY", 17023);
            AUTH_ERRORS.put("MISSING_PHONE_NUMBER", 17041);
            AUTH_ERRORS.put("INVALID_PHONE_NUMBER", 17042);
            AUTH_ERRORS.put("MISSING_CODE", 17043);
            AUTH_ERRORS.put("INVALID_CODE", 17044);
            AUTH_ERRORS.put("MISSING_SESSION_INFO", 17045);
            AUTH_ERRORS.put("INVALID_SESSION_INFO", 17046);
            AUTH_ERRORS.put("SESSION_EXPIRED", 17051);
            AUTH_ERRORS.put("QUOTA_EXCEEDED", 17052);
        }

        private DefaultImpls() {
        }

        /** Guava's checkElementIndex: index must be in [0, size); returns index. */
        public static int U0(int index, int size, String desc) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException(badElementIndex(index, size, desc));
            }
            return index;
        }

        /** Guava's badPositionIndex: the message for an index outside [0, size]. */
        public static String K4(int index, int size, String desc) {
            if (index < 0) {
                return desc + " (" + index + ") must not be negative";
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            return desc + " (" + index + ") must not be greater than size (" + size + ")";
        }

        /** Guava's checkPositionIndexes: requires 0 <= start <= end <= size. */
        public static void i4(int start, int end, int size) {
            if (start < 0 || end < start || end > size) {
                String message;
                if (start < 0 || start > size) {
                    message = K4(start, size, "start index");
                } else if (end < 0 || end > size) {
                    message = K4(end, size, "end index");
                } else {
                    message = "end index (" + end + ") must not be less than start index (" + start + ")";
                }
                throw new IndexOutOfBoundsException(message);
            }
        }

        private static String badElementIndex(int index, int size, String desc) {
            if (index < 0) {
                return desc + " (" + index + ") must not be negative";
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            return desc + " (" + index + ") must be less than size (" + size + ")";
        }

        /** Tink's HybridUtil.validate: the curve, the HKDF hash, the point format and the DEM must be usable. */
        public static void V1(zzgy params) throws GeneralSecurityException {
            g5(R3(params.o().o()));
            h3(params.o().q());
            if (params.r() == 0) {
                throw new GeneralSecurityException("unknown EC point format");
            }
            new DemHelper(params.q().o());
        }

        /** Tink's HybridUtil.toCurveType: the EllipticCurveType proto value (2, 3, 4) to NIST_P256/384/521. */
        public static int R3(int curveType) throws GeneralSecurityException {
            switch (curveType) {
                case 2:
                    return NIST_P256;
                case 3:
                    return NIST_P384;
                case 4:
                    return NIST_P521;
                default:
                    throw new GeneralSecurityException("unknown curve type: " + curveType);
            }
        }

        /** Tink's EllipticCurves.getCurveSpec, read from the platform's EC parameters. */
        public static ECParameterSpec g5(int curve) throws GeneralSecurityException {
            String name;
            switch (curve) {
                case NIST_P256:
                    name = "secp256r1";
                    break;
                case NIST_P384:
                    name = "secp384r1";
                    break;
                case NIST_P521:
                    name = "secp521r1";
                    break;
                default:
                    throw new GeneralSecurityException("curve not implemented: " + curve);
            }
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(name));
            return parameters.getParameterSpec(ECParameterSpec.class);
        }

        /** Tink's HybridUtil.toHmacAlgo: the HashType proto value to a JCA Mac name. */
        public static String h3(int hashType) throws NoSuchAlgorithmException {
            switch (hashType) {
                case 1:
                    return "HmacSha1";
                case 5:
                    return "HmacSha224";
                case 3:
                    return "HmacSha256";
                case 2:
                    return "HmacSha384";
                case 4:
                    return "HmacSha512";
                default:
                    throw new NoSuchAlgorithmException("hash unsupported for HMAC: " + hashType);
            }
        }

        /** Tink's HybridUtil.toPointFormatType: the EcPointFormat proto value (1, 2, 3) to a point format. */
        public static int B4(int pointFormat) throws GeneralSecurityException {
            switch (pointFormat) {
                case 1:
                    return UNCOMPRESSED;
                case 2:
                    return COMPRESSED;
                case 3:
                    return DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
                default:
                    throw new GeneralSecurityException("unknown point format: " + pointFormat);
            }
        }

        /**
         * Maps the backend's error text ("CODE" or "CODE : detail") to a Status with the Firebase Auth error code;
         * the message is the detail, else the code. Unknown, empty or null text gives the internal error 17499.
         */
        public static Status h1(@Nullable String error) {
            if (error == null || error.trim().isEmpty()) {
                return new Status(ERROR_INTERNAL_ERROR, "An internal error has occurred.");
            }
            int colon = error.indexOf(':');
            String code = (colon < 0 ? error : error.substring(0, colon)).trim();
            String detail = colon < 0 ? "" : error.substring(colon + 1).trim();
            Integer statusCode = AUTH_ERRORS.get(code);
            if (statusCode == null) {
                return new Status(ERROR_INTERNAL_ERROR, error.trim());
            }
            return new Status(statusCode, detail.isEmpty() ? code : detail);
        }

        /**
         * The lifetime of a JWT in seconds: its payload's exp minus iat. Throws IllegalArgumentException for a
         * token that is not header.payload[.signature] or whose payload lacks either claim.
         */
        public static long d1(String jwt) {
            String[] parts = jwt == null ? new String[0] : jwt.split("\\.", -1);
            if (parts.length < 2) {
                throw new IllegalArgumentException("Invalid JWT: expected header.payload.signature");
            }
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
                if (!claims.has("exp") || !claims.has("iat")) {
                    throw new IllegalArgumentException("Invalid JWT: payload lacks exp or iat");
                }
                return claims.getLong("exp") - claims.getLong("iat");
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JWT: payload is not a JSON object", e);
            }
        }
    }
}
