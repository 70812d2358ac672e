package common.collections;

import com.google.android.gms.internal.common.zzd;

/**
 * Implements zzd and declares no members of its own.
 */
public final class CollectionMarker implements zzd {}
