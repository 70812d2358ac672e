/*
 * Empty final class that implements zzd and adds no fields or methods.
 */
package common.collections;

import shrunk.common.zzd;

public final class CollectionMarker implements zzd {}
