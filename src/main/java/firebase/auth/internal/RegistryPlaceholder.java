/*
 * Empty final class with no fields or methods.
 */
package firebase.auth.internal;

public final class RegistryPlaceholder { }
