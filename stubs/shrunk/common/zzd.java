// Stand-in for the shrunk marker interface internal.common.zzd of the build these files came from (an empty
// interface). Named shrunk.common.zzd because play-services-basement 18.1-18.4 holds an unrelated final class
// com.google.android.gms.internal.common.zzd.
package shrunk.common;

public interface zzd {
}
