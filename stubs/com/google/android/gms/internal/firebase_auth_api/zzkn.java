// Stand-in for Firebase Auth's shrunk Tink EngineFactory: JCA engines by algorithm name.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;

public final class zzkn<E> {
    /** KEY_PAIR_GENERATOR. */
    public static final zzkn<KeyPairGenerator> g = new zzkn<>(KeyPairGenerator::getInstance);
    /** KEY_FACTORY. */
    public static final zzkn<KeyFactory> h = new zzkn<>(KeyFactory::getInstance);

    private interface Engine<E> {
        E get(String algorithm) throws GeneralSecurityException;
    }

    private final Engine<E> engine;

    private zzkn(Engine<E> engine) {
        this.engine = engine;
    }

    /** getInstance. */
    public E a(String algorithm) throws GeneralSecurityException {
        // Only the default JCA lookup is used here, whereas Tink's EngineFactory can first try a
        // list of preferred providers.
        return engine.get(algorithm);
    }
}
