package im.crisp.client.internal.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The conversation stored on the device: the messages of the session as the chat server last gave
 * them, each with its author ("user" or "operator") and its content.
 */
public final class ConversationStore {

    private final SharedPreferences preferences;

    private ConversationStore(Context context) {
        preferences = context.getSharedPreferences("crisp_conversation", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new wrapper, but all of them share the one "crisp_conversation"
     * preferences file.
     */
    public static ConversationStore get(Context context) {
        return new ConversationStore(context);
    }

    public void save(JSONArray messages) {
        // The whole conversation is replaced. apply() writes to disk later, but a load() made
        // right after already sees the new value.
        preferences.edit().putString("messages", messages.toString()).apply();
    }

    public JSONArray load() {
        try {
            // With nothing stored, the default "[]" gives an empty array.
            return new JSONArray(preferences.getString("messages", "[]"));
        } catch (JSONException e) {
            // Unreadable stored text is treated as an empty conversation rather than failing.
            return new JSONArray();
        }
    }

    public void clear() {
        // Removes every key of this file, not just "messages".
        preferences.edit().clear().apply();
    }
}
