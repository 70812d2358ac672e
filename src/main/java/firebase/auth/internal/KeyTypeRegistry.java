/*
 * Contract for looking up key and primitive classes, the supported class set, and a zzan for a
 * requested primitive class.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzan;

import java.security.GeneralSecurityException;
import java.util.Set;

public interface KeyTypeRegistry {
    Class<?> getKeyClass();
    <T> zzan<T> getPrimitive(final Class<T> clazz) throws GeneralSecurityException;
    Class<?> getPrimitiveClass();
    zzan<?> getPrimitiveSet();
    Set<Class<?>> getSupportedClasses();
}
