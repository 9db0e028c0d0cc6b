package im.crisp.client.data;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * An event of the chat session, shown to the operators with its color.
 */
public final class SessionEvent {

    /**
     * The server is sent each constant's lowercased name, so renaming one changes what operators
     * see.
     */
    public enum Color { RED, ORANGE, YELLOW, GREEN, BLUE, PURPLE, PINK, BROWN, GREY, BLACK }

    private final String name;
    private final Color color;

    public SessionEvent(String name, Color color) {
        this.name = name;
        this.color = color;
    }

    /**
     * Gets what the chat server is sent of the event.
     */
    public JSONObject toJSON() {
        HashMap<String, Object> event = new HashMap<>();
        event.put("name", name);
        // GREEN becomes "green". Locale.ROOT keeps the result the same whatever the device
        // language is. A null color throws here.
        event.put("color", color.name().toLowerCase(Locale.ROOT));
        return new JSONObject(event);
    }
}
