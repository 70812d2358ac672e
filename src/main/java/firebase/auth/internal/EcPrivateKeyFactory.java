package firebase.auth.internal;

import shrunk.EventListener;

import com.google.android.gms.internal.firebase_auth_api.zzas;
import com.google.android.gms.internal.firebase_auth_api.zzgy;
import com.google.android.gms.internal.firebase_auth_api.zzhb;
import com.google.android.gms.internal.firebase_auth_api.zzhh;
import com.google.android.gms.internal.firebase_auth_api.zzkh;
import com.google.android.gms.internal.firebase_auth_api.zzkn;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;

/**
 * Builds a {@link zzkh} primitive from an EC private key proto.
 */
public final class EcPrivateKeyFactory extends zzas {
    public EcPrivateKeyFactory(final Class clazz) {
        super((Class)clazz);
    }

    @Override
    public final Object a(final Object o) throws GeneralSecurityException {
        zzhb zzhb = (zzhb) o;
        final zzgy zzb = zzhb.q().q();

        final zzhh o2 = zzb.o();
        final int productionRoot = EventListener.DefaultImpls.R3(o2.o());
        final byte[] x = zzhb.r().x();
        // The curve comes from the same calls EcKeyGenerator uses, so stored keys are read on the
        // curve they were made with.
        final ECParameterSpec g5 = EventListener.DefaultImpls.g5(productionRoot);
        // Signum 1 reads the bytes as unsigned, so a first byte of 0x80 or above still gives a
        // positive value.
        final ECPrivateKeySpec ecPrivateKeySpec = new ECPrivateKeySpec(new BigInteger(1, x), g5);
        final KeyFactory a = zzkn.h.a("EC");
        // generatePrivate throws InvalidKeySpecException, a GeneralSecurityException, if the spec
        // is rejected.
        return new zzkh((ECPrivateKey) a.generatePrivate(ecPrivateKeySpec), o2.r().x(), EventListener.DefaultImpls.h3(o2.q()), EventListener.DefaultImpls.B4(zzb.r()), new DemHelper(zzb.q().o()));
    }
}
