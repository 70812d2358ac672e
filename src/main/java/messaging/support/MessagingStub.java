/*
 * Empty final class; MessagingAdapter's constructor takes one.
 */
package messaging.support;

public final class MessagingStub { }
