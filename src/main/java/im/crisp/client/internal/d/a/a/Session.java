package im.crisp.client.internal.d.a.a;

/**
 * A chat session: its ID on the chat server and the website it belongs to.
 */
public final class Session {

    private final String id;
    private final String websiteId;

    /**
     * Either value may be null, for example a website ID missing from the stored session.
     */
    public Session(String id, String websiteId) {
        this.id = id;
        this.websiteId = websiteId;
    }

    public String getId() {
        return id;
    }

    public String getWebsiteId() {
        return websiteId;
    }
}
