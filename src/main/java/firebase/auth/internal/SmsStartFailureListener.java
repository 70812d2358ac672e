package firebase.auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class SmsStartFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(@NonNull final Exception ex) {
        // An empty message leaves just the prefix, while a null message turns into the text "null".
        SmsRetrieverHelper.logger.e("SmsRetrieverClient failed to start: " + ex.getMessage());
    }
}
