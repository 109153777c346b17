/*
 * Wraps an optional android.media.metrics.LogSessionId in a private holder and exposes only
 * DEFAULT and a public constructor. DEFAULT is chosen once, when the class loads.
 */
package app.analytics;

import android.media.metrics.LogSessionId;

import com.google.android.exoplayer2.util.t_2;

public final class PlaybackSessionId {
    public static final PlaybackSessionId DEFAULT;

    private final SessionIdHolder sessionId;

    private static final class SessionIdHolder {
        public static final SessionIdHolder NONE = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
        public final LogSessionId logSessionId;

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    static {
        // When t_2.a is below 31, the holder stays null, SessionIdHolder is never initialized and
        // LogSessionId is never touched. Otherwise DEFAULT wraps LOG_SESSION_ID_NONE.
        DEFAULT = t_2.a < 31 ? new PlaybackSessionId() : new PlaybackSessionId(SessionIdHolder.NONE);
    }

    private PlaybackSessionId(SessionIdHolder sessionId) {
        this.sessionId = sessionId;
    }

    public PlaybackSessionId() {
        this.sessionId = null;
        com.google.android.exoplayer2.util.a_2.e(t_2.a < 31);
    }
}
