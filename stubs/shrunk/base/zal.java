// Stand-in for the shrunk internal.base.zal of the build these files came from (an empty interface). Named
// shrunk.base.zal because play-services-base 18.x holds an unrelated com.google.android.gms.internal.base.zal
// (an ImageView subclass in 18.1-18.5, an executor factory interface in 18.7).
package shrunk.base;

public interface zal {
}
