package im.crisp.client.internal.a;

import android.content.Context;
import android.content.SharedPreferences;

import im.crisp.client.internal.d.a.a.Session;

/**
 * The chat session stored on the device, so that it is resumed the next time the chat opens.
 */
public final class SessionStore {

    private final SharedPreferences preferences;

    private SessionStore(Context context) {
        preferences = context.getSharedPreferences("crisp_session", Context.MODE_PRIVATE);
    }

    public static SessionStore get(Context context) {
        return new SessionStore(context);
    }

    public void save(Session session) {
        // Both keys go in one edit, so a later load sees either both of them or neither.
        preferences.edit().putString("session_id", session.getId())
                .putString("website_id", session.getWebsiteId()).apply();
    }

    // The stored session, or null when there is none
    public Session load() {
        String sessionId = preferences.getString("session_id", null);
        // Only session_id decides whether a session exists; website_id can still come back null.
        return sessionId != null
                ? new Session(sessionId, preferences.getString("website_id", null)) : null;
    }

    public void clear() {
        // Empties the whole "crisp_session" file.
        preferences.edit().clear().apply();
    }
}
