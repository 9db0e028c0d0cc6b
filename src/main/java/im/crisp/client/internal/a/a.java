package im.crisp.client.internal.a;

import android.content.Context;
import android.content.SharedPreferences;

import im.crisp.client.internal.d.a.a.m;

/**
 * The chat session stored on the device, so that it is resumed the next time the chat opens.
 */
public final class a {

    private final SharedPreferences a;

    private a(Context context) {
        a = context.getSharedPreferences("crisp_session", Context.MODE_PRIVATE);
    }

    public static a a(Context context) {
        return new a(context);
    }

    public void a(m session) {
        a.edit().putString("session_id", session.d()).putString("website_id", session.e()).apply();
    }

    // The stored session, or null when there is none
    public m b() {
        String sessionId = a.getString("session_id", null);
        return sessionId != null ? new m(sessionId, a.getString("website_id", null)) : null;
    }

    public void d() {
        a.edit().clear().apply();
    }
}
