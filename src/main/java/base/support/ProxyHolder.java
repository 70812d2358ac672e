package base.support;

import com.google.android.gms.internal.base.zal;

/**
 * Implements zal with no state; construction needs a StubHolder.
 */
public final class ProxyHolder implements zal {
    public ProxyHolder(StubHolder stub) { }
}
