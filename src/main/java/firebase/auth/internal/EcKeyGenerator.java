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
    public EcKeyGenerator(final zzde zzde, final Class clazz) {
        super(clazz);
    }

    @Override
    public final void a(final zzabd zzabd) throws GeneralSecurityException {
        final zzgy o = ((zzgv)zzabd).o();
        EventListener.DefaultImpls.V1(o);
    }

    @Override
    public final zzabd b(final zzyy zzyy) throws zzaai {
        // Parses the format from bytes using the registry from zzzn.a(); bytes that fail to parse
        // throw zzaai.
        return zzgv.q(zzyy, zzzn.a());
    }

    @Override
    public final Object c(final zzabd zzabd) throws GeneralSecurityException {
        final zzgv keyFormat = (zzgv)zzabd;
        // The curve is derived the same way EcPrivateKeyFactory derives it, so generated keys can
        // be rebuilt there.
        final ECParameterSpec spec = EventListener.DefaultImpls.g5(EventListener.DefaultImpls.R3(keyFormat.o().o().o()));
        final KeyPairGenerator a = zzkn.g.a("EC");
        a.initialize(spec);
        final KeyPair generateKeyPair = a.generateKeyPair();
        final ECPublicKey ecPublicKey = (ECPublicKey)generateKeyPair.getPublic();
        final ECPrivateKey ecPrivateKey = (ECPrivateKey)generateKeyPair.getPrivate();
        final ECPoint w = ecPublicKey.getW();
        // Each builder write first copies the message if it is still shared.
        final zzzw u = zzhe.u();
        if (u.c) {
            u.c();
            u.c = false;
        }
        // Public key fields are written in order: version, parameters, X, then Y.
        zzhe.x((zzhe)u.b);
        final zzgy params = keyFormat.o();
        if (u.c) {
            u.c();
            u.c = false;
        }
        zzhe.y((zzhe)u.b, params);
        // toByteArray is two's complement and may add a leading zero byte, such as 0x80 becoming
        // 0x00 0x80; readers treat these bytes as unsigned.
        final zzyy affineX = zzyy.v(w.getAffineX().toByteArray());
        if (u.c) {
            u.c();
            u.c = false;
        }
        zzhe.z((zzhe)u.b, affineX);
        final zzyy affineY = zzyy.v(w.getAffineY().toByteArray());
        if (u.c) {
            u.c();
            u.c = false;
        }
        zzhe.A((zzhe)u.b, affineY);
        // The public key must be complete before it is nested into the private key.
        final zzhe publicKey = (zzhe)u.e();
        final zzzw t = zzhb.t();
        if (t.c) {
            t.c();
            t.c = false;
        }
        // Private key fields are written in order: version, public key, then private value.
        zzhb.v((zzhb)t.b);
        if (t.c) {
            t.c();
            t.c = false;
        }
        zzhb.w((zzhb)t.b, publicKey);
        // S may carry the same leading zero byte as the coordinates.
        final zzyy privateValue = zzyy.v(ecPrivateKey.getS().toByteArray());
        if (t.c) {
            t.c();
            t.c = false;
        }
        zzhb.x((zzhb)t.b, privateValue);
        // The result is the private key, with its public half inside it.
        return (zzhb)t.e();
    }
}
