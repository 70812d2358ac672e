// Stand-in for play-services-basement's com.google.android.gms.common.logging.Logger as the shrunk build of these
// files has it, where b(String) writes an error line. Named shrunk.logging.Logger because basement holds the real
// Logger, which has no b(String).
package shrunk.logging;

import android.util.Log;

public class Logger {
    private final String tag;
    private final String prefix;

    /** Lines are written under tag, each starting with the prefixes as "[p1 p2] " (nothing when there are none). */
    public Logger(String tag, String... prefixes) {
        this.tag = tag;
        this.prefix = prefixes.length == 0 ? "" : "[" + String.join(" ", prefixes) + "] ";
    }

    /** Logs message at error level. */
    public void b(String message) {
        Log.e(tag, prefix + message);
    }
}
