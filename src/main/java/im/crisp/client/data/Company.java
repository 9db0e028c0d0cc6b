package im.crisp.client.data;

import org.json.JSONObject;

import java.net.URL;
import java.util.HashMap;

/**
 * The company of the chat's user.
 */
public final class Company {

    private final String name;
    private final URL url;
    private final String description;

    /**
     * @param name        Company name.
     * @param url         Company website, or null.
     * @param description Company description, or null.
     */
    public Company(String name, URL url, String description) {
        this.name = name;
        this.url = url;
        this.description = description;
    }

    /**
     * Gets what the chat server is sent of the company.
     */
    public JSONObject toJSON() {
        HashMap<String, Object> company = new HashMap<>();
        // The name is sent as given; nothing here checks it.
        company.put("name", name);
        company.put("url", url != null ? url.toString() : null);
        company.put("description", description);
        return new JSONObject(company);
    }
}
