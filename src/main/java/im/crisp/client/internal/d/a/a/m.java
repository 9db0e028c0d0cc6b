package im.crisp.client.internal.d.a.a;

/**
 * A chat session: its ID on the chat server and the website it belongs to.
 */
public final class m {

    private final String a;
    private final String b;

    public m(String sessionId, String websiteId) {
        a = sessionId;
        b = websiteId;
    }

    public String d() {
        return a;
    }

    public String e() {
        return b;
    }
}
