/*
 * Empty implementation of zzh with no members of its own.
 */
package identifier.stubs;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class IdentifierStub implements zzh {
}
