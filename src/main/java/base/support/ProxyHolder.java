/*
 * Empty implementation of zal whose constructor accepts a StubHolder and keeps nothing.
 */
package base.support;

import shrunk.base.zal;

public final class ProxyHolder implements zal {
    public ProxyHolder(StubHolder stub) { }
}
