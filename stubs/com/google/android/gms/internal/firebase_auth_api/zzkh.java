// Stand-in for Firebase Auth's shrunk Tink EciesAeadHkdfHybridDecrypt: ECIES with ECDH, HKDF and an AEAD DEM.
// A ciphertext is the sender's ephemeral public point (in the key's point format) followed by the DEM ciphertext;
// the DEM key is HKDF(hmacAlgo, ikm = point bytes || ECDH secret, salt, info = context info).
package com.google.android.gms.internal.firebase_auth_api;

import firebase.auth.internal.DemHelper;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class zzkh {
    private final ECPrivateKey privateKey;
    private final byte[] salt;
    private final String hmacAlgo;
    private final int pointFormat;
    private final DemHelper dem;

    /** pointFormat: 0 uncompressed, 1 compressed, 2 uncompressed without the 0x04 prefix (shrunk.EventListener.B4). */
    public zzkh(ECPrivateKey privateKey, byte[] salt, String hmacAlgo, int pointFormat, DemHelper dem) {
        this.privateKey = privateKey;
        this.salt = salt;
        this.hmacAlgo = hmacAlgo;
        this.pointFormat = pointFormat;
        this.dem = dem;
    }

    /** decrypt(ciphertext, contextInfo). */
    public byte[] a(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException {
        ECParameterSpec spec = privateKey.getParams();
        int fieldSize = (((ECFieldFp) spec.getCurve().getField()).getFieldSize() + 7) / 8;
        int headerSize = pointFormat == 1 ? fieldSize + 1 : pointFormat == 2 ? 2 * fieldSize : 2 * fieldSize + 1;
        if (ciphertext.length < headerSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] kemBytes = Arrays.copyOf(ciphertext, headerSize);
        ECPoint point = decodePoint(spec, fieldSize, kemBytes);
        PublicKey ephemeral = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(privateKey);
        agreement.doPhase(ephemeral, true);
        byte[] secret = agreement.generateSecret();
        byte[] ikm = Arrays.copyOf(kemBytes, kemBytes.length + secret.length);
        System.arraycopy(secret, 0, ikm, kemBytes.length, secret.length);
        byte[] key = hkdf(ikm, contextInfo == null ? new byte[0] : contextInfo, dem.getSymmetricKeySizeInBytes());
        return dem.decrypt(key, Arrays.copyOfRange(ciphertext, headerSize, ciphertext.length));
    }

    private ECPoint decodePoint(ECParameterSpec spec, int fieldSize, byte[] encoded) throws GeneralSecurityException {
        BigInteger p = ((ECFieldFp) spec.getCurve().getField()).getP();
        BigInteger x;
        BigInteger y;
        if (pointFormat == 1) {
            if (encoded[0] != 2 && encoded[0] != 3) {
                throw new GeneralSecurityException("invalid format");
            }
            x = new BigInteger(1, Arrays.copyOfRange(encoded, 1, encoded.length));
            if (x.compareTo(p) >= 0) {
                throw new GeneralSecurityException("x is out of range");
            }
            // y^2 = x^3 + ax + b; the NIST primes are 3 mod 4, so a square root is rhs^((p+1)/4).
            BigInteger rhs = x.pow(3).add(spec.getCurve().getA().multiply(x)).add(spec.getCurve().getB()).mod(p);
            y = rhs.modPow(p.add(BigInteger.ONE).shiftRight(2), p);
            if (!y.multiply(y).mod(p).equals(rhs)) {
                throw new GeneralSecurityException("Point is not on curve");
            }
            if (y.testBit(0) != (encoded[0] == 3)) {
                y = p.subtract(y).mod(p);
            }
        } else {
            int offset = pointFormat == 2 ? 0 : 1;
            if (offset == 1 && encoded[0] != 4) {
                throw new GeneralSecurityException("invalid point format");
            }
            x = new BigInteger(1, Arrays.copyOfRange(encoded, offset, offset + fieldSize));
            y = new BigInteger(1, Arrays.copyOfRange(encoded, offset + fieldSize, encoded.length));
            if (x.compareTo(p) >= 0) {
                throw new GeneralSecurityException("x is out of range");
            }
            if (y.compareTo(p) >= 0) {
                throw new GeneralSecurityException("y is out of range");
            }
            BigInteger rhs = x.pow(3).add(spec.getCurve().getA().multiply(x)).add(spec.getCurve().getB()).mod(p);
            if (!y.multiply(y).mod(p).equals(rhs)) {
                throw new GeneralSecurityException("Point is not on curve");
            }
        }
        return new ECPoint(x, y);
    }

    /** RFC 5869 HKDF; an empty salt means a zero key of the MAC's length. */
    private byte[] hkdf(byte[] ikm, byte[] info, int size) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(hmacAlgo);
        if (size > 255 * mac.getMacLength()) {
            throw new GeneralSecurityException("size too large");
        }
        byte[] saltKey = salt == null || salt.length == 0 ? new byte[mac.getMacLength()] : salt;
        mac.init(new SecretKeySpec(saltKey, hmacAlgo));
        byte[] prk = mac.doFinal(ikm);
        byte[] out = new byte[size];
        byte[] block = new byte[0];
        int written = 0;
        for (int counter = 1; written < size; counter++) {
            mac.init(new SecretKeySpec(prk, hmacAlgo));
            mac.update(block);
            mac.update(info);
            mac.update((byte) counter);
            block = mac.doFinal();
            int n = Math.min(block.length, size - written);
            System.arraycopy(block, 0, out, written, n);
            written += n;
        }
        return out;
    }
}
