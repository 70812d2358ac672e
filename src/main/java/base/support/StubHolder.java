/*
 * An empty final class with no fields or methods; ProxyHolder's constructor takes one.
 */
package base.support;

public final class StubHolder { }
