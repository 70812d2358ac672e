/*
 * Validates an EC key format and generates a fresh EC key pair for it, packing the result into
 * messages. c builds the curve spec from the format's parameters and gets an "EC" KeyPairGenerator
 * from zzkn.g. It then builds a public-key message with the parameters and the X and Y
 * coordinates, and a private-key message that wraps it with the private scalar. b parses a format
 * from bytes, and a hands the format's parameters to EventListener.DefaultImpls.V1.
 */
package firebase.auth.internal;

import shrunk.EventListener;

import com.google.android.gms.internal.firebase_auth_api.zzaai;
import com.google.android.gms.internal.firebase_auth_api.zzabd;
import com.google.android.gms.internal.firebase_auth_api.zzar;
import com.google.android.gms.internal.firebase_auth_api.zzde;
import com.google.android.gms.internal.firebase_auth_api.zzgv;
import com.google.android.gms.internal.firebase_auth_api.zzgy;
import com.google.android.gms.internal.firebase_auth_api.zzhb;
import com.google.android.gms.internal.firebase_auth_api.zzhe;
import com.google.android.gms.internal.firebase_auth_api.zzkn;
import com.google.android.gms.internal.firebase_auth_api.zzyy;
import com.google.android.gms.internal.firebase_auth_api.zzzn;
import com.google.android.gms.internal.firebase_auth_api.zzzw;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

public final class EcKeyGenerator extends zzar {
    /**
     * keyManager is not stored; only clazz is passed to the superclass.
     */
    public EcKeyGenerator(final zzde keyManager, final Class clazz) {
        super(clazz);
    }

    @Override
    public final void a(final zzabd format) throws GeneralSecurityException {
        final zzgy params = ((zzgv)format).o();
        EventListener.DefaultImpls.V1(params);
    }

    @Override
    public final zzabd b(final zzyy bytes) throws zzaai {
        return zzgv.q(bytes, zzzn.a());
    }

    @Override
    public final Object c(final zzabd format) throws GeneralSecurityException {
        final zzgv keyFormat = (zzgv)format;
        final ECParameterSpec spec = EventListener.DefaultImpls.g5(EventListener.DefaultImpls.R3(keyFormat.o().o().o()));
        final KeyPairGenerator keyPairGenerator = zzkn.g.a("EC");
        // Initialising with the spec fixes the curve; an uninitialised KeyPairGenerator would use
        // its provider's default parameters.
        keyPairGenerator.initialize(spec);
        final KeyPair keyPair = keyPairGenerator.generateKeyPair();
        final ECPublicKey ecPublicKey = (ECPublicKey)keyPair.getPublic();
        final ECPrivateKey ecPrivateKey = (ECPrivateKey)keyPair.getPrivate();
        final ECPoint publicPoint = ecPublicKey.getW();
        // Each builder write first copies the message if it is still shared.
        final zzzw publicKeyBuilder = zzhe.u();
        // Leaving out any of these guards would let the following setter write into a message that
        // may still be shared.
        if (publicKeyBuilder.c) {
            publicKeyBuilder.c();
            publicKeyBuilder.c = false;
        }
        zzhe.x((zzhe)publicKeyBuilder.b);
        final zzgy params = keyFormat.o();
        if (publicKeyBuilder.c) {
            publicKeyBuilder.c();
            publicKeyBuilder.c = false;
        }
        zzhe.y((zzhe)publicKeyBuilder.b, params);
        // BigInteger.toByteArray gives signed big-endian bytes, so a coordinate whose top bit is
        // set gets an extra leading zero byte: 0x80 is stored as 00 80.
        final zzyy affineX = zzyy.v(publicPoint.getAffineX().toByteArray());
        if (publicKeyBuilder.c) {
            publicKeyBuilder.c();
            publicKeyBuilder.c = false;
        }
        zzhe.z((zzhe)publicKeyBuilder.b, affineX);
        final zzyy affineY = zzyy.v(publicPoint.getAffineY().toByteArray());
        if (publicKeyBuilder.c) {
            publicKeyBuilder.c();
            publicKeyBuilder.c = false;
        }
        zzhe.A((zzhe)publicKeyBuilder.b, affineY);
        // e() finishes the public message, which is then set as a field of the private-key
        // message.
        final zzhe publicKey = (zzhe)publicKeyBuilder.e();
        final zzzw privateKeyBuilder = zzhb.t();
        if (privateKeyBuilder.c) {
            privateKeyBuilder.c();
            privateKeyBuilder.c = false;
        }
        zzhb.v((zzhb)privateKeyBuilder.b);
        if (privateKeyBuilder.c) {
            privateKeyBuilder.c();
            privateKeyBuilder.c = false;
        }
        zzhb.w((zzhb)privateKeyBuilder.b, publicKey);
        // The private scalar S is encoded the same signed way, so it may be one byte longer than
        // the curve size.
        final zzyy privateValue = zzyy.v(ecPrivateKey.getS().toByteArray());
        if (privateKeyBuilder.c) {
            privateKeyBuilder.c();
            privateKeyBuilder.c = false;
        }
        zzhb.x((zzhb)privateKeyBuilder.b, privateValue);
        // Returns only the private-key message; the public part stays reachable through it.
        return privateKeyBuilder.e();
    }
}
