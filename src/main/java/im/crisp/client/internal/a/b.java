package im.crisp.client.internal.a;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The conversation stored on the device: the messages of the session as the chat server last gave
 * them, each with its author ("user" or "operator") and its content.
 */
public final class b {

    private final SharedPreferences a;

    private b(Context context) {
        a = context.getSharedPreferences("crisp_conversation", Context.MODE_PRIVATE);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public void a(JSONArray messages) {
        a.edit().putString("messages", messages.toString()).apply();
    }

    public JSONArray b() {
        try {
            return new JSONArray(a.getString("messages", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public void c() {
        a.edit().clear().apply();
    }
}
