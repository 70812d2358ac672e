package firebase.auth.internal;

import com.google.android.gms.common.logging.Logger;

/**
 * Holds the logger of the SMS retriever flow.
 */
public final class SmsRetrieverHelper {
    public static final Logger logger = new Logger("FirebaseAuth", "SmsRetrieverHelper");

    private SmsRetrieverHelper() {
    }
}
