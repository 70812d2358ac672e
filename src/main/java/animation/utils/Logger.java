package animation.utils;

import android.util.Log;

/**
 * Writes the animation library's warnings to the log, every time they are reported.
 */
public final class Logger {
    public static final String TAG = "LOTTIE";

    private Logger() {
    }

    public static void warning(final String message) {
        Log.w(TAG, message);
    }
}
