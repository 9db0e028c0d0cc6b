package im.crisp.client.internal.d;

import im.crisp.client.Crisp;
import im.crisp.client.internal.d.a.a.Session;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The state of the chat session: the live session, if any, and what the next session opened is
 * sent.
 */
public final class SessionState {

    /**
     * The single shared state; every accessor below reads or writes this instance.
     */
    private static final SessionState instance = new SessionState();

    // The live session, null while the chat is not live
    private Session session;

    // The website ID changed, so the stored session is not resumed
    private boolean websiteChanged;

    // Token ID sent with the next session opened
    private String tokenId;

    private SessionState() {}

    public static SessionState getInstance() {
        return instance;
    }

    public static void setWebsiteChanged(boolean websiteChanged) {
        instance.websiteChanged = websiteChanged;
    }

    // True while the chat is live
    public static boolean isLive() {
        return instance.session != null;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    // Marks the session live, or, with null, not live any more
    public void setSession(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    // What opens the next session: the configured website, the token ID and the stored session of
    // that website to resume
    public JSONObject getOpenRequest(Session stored) {
        HashMap<String, Object> request = new HashMap<>();
        // The website must be configured by now: the check below calls equals on it.
        request.put("website", Crisp.getWebsiteId());
        // The token may be null when none was set.
        request.put("token", tokenId);
        // The stored session is resumed only if it belongs to the configured website. A session
        // stored for "site-1" while "site-2" is configured is left out, so the server opens a new
        // one.
        if (stored != null && !websiteChanged
                && Crisp.getWebsiteId().equals(stored.getWebsiteId())) {
            request.put("session", stored.getId());
        }
        // Reset on every call, so only the first open after a website change skips resuming.
        websiteChanged = false;
        return new JSONObject(request);
    }
}
