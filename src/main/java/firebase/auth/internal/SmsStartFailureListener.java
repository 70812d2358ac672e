package firebase.auth.internal;

import androidx.annotation.NonNull;

import shrunk.logging.Logger;
import com.google.android.gms.tasks.OnFailureListener;

public final class SmsStartFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull final Exception ex) {
        final Logger a = SmsRetrieverHelper.logger;
        final String valueOf = String.valueOf(ex.getMessage());
        String concat;
        // An empty message leaves just the prefix, while a null message turns into the text "null"
        // through valueOf.
        if (valueOf.length() != 0) {
            concat = "SmsRetrieverClient failed to start: ".concat(valueOf);
        } else {
            concat = new String("SmsRetrieverClient failed to start: ");
        }
        a.b(concat);
    }
}
