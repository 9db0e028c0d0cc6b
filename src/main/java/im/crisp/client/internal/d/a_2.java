package im.crisp.client.internal.d;

import im.crisp.client.Crisp;
import im.crisp.client.internal.d.a.a.Session;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The state of the chat session: the live session, if any, and what the next session opened is
 * sent.
 */
public final class a_2 {

    private static final a_2 a = new a_2();

    // The live session, null while the chat is not live
    private Session b;

    // The website ID changed, so the stored session is not resumed
    private boolean c;

    // Token ID sent with the next session opened
    private String d;

    private a_2() {}

    public static a_2 a() {
        return a;
    }

    public static void a(boolean websiteChanged) {
        a.c = websiteChanged;
    }

    // True while the chat is live
    public static boolean b() {
        return a.b != null;
    }

    public void a(String tokenId) {
        d = tokenId;
    }

    // Marks the session live, or, with null, not live any more
    public void a(Session session) {
        b = session;
    }

    public Session c() {
        return b;
    }

    // What opens the next session: the configured website, the token ID and the stored session of
    // that website to resume
    public JSONObject b(Session stored) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("website", Crisp.a());
        request.put("token", d);
        if (stored != null && !c && Crisp.a().equals(stored.getWebsiteId())) {
            request.put("session", stored.getId());
        }
        c = false;
        return new JSONObject(request);
    }
}
