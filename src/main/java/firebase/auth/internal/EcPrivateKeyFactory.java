/*
 * Turns a stored EC private key message back into a working primitive. It reads the key's
 * parameters and rebuilds an ECPrivateKey from the raw scalar through an "EC" KeyFactory from
 * zzkn.h. It then passes that key to zzkh along with bytes from the parameters, the values h3 and
 * B4 give for two parameter fields, and a DemHelper built from params.q().o().
 */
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
        super(clazz);
    }

    @Override
    public final Object a(final Object key) throws GeneralSecurityException {
        final zzhb privateKey = (zzhb) key;
        final zzgy params = privateKey.q().q();

        final zzhh kemParams = params.o();
        final int curveType = EventListener.DefaultImpls.R3(kemParams.o());
        final byte[] keyValue = privateKey.r().x();
        final ECParameterSpec spec = EventListener.DefaultImpls.g5(curveType);
        // Signum 1 reads the stored bytes as non-negative, so a leading zero byte added by
        // toByteArray does no harm, and a scalar whose first byte is 0x80 or more is not read as
        // negative.
        final ECPrivateKeySpec ecPrivateKeySpec = new ECPrivateKeySpec(new BigInteger(1, keyValue), spec);
        final KeyFactory keyFactory = zzkn.h.a("EC");
        return new zzkh((ECPrivateKey) keyFactory.generatePrivate(ecPrivateKeySpec), kemParams.r().x(), EventListener.DefaultImpls.h3(kemParams.q()), EventListener.DefaultImpls.B4(params.r()), new DemHelper(params.q().o()));
    }
}
