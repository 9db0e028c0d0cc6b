package im.crisp.client.internal.d;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.d.a.a.Session;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The requests sent to the chat server on the live session. Each returns true when the request is
 * taken, and false while no session is live.
 */
public final class b_2 {

    private static final b_2 a = new b_2();

    private b_2() {}

    public static b_2 c() {
        return a;
    }

    // Session data
    public boolean a(HashMap<String, Boolean> booleans, HashMap<String, Integer> integers,
            HashMap<String, String> strings) {
        HashMap<String, Object> data = new HashMap<>(booleans);
        data.putAll(integers);
        data.putAll(strings);
        return a("data", new JSONObject(data));
    }

    public boolean b(String key, boolean value) {
        return a("data", key, value);
    }

    public boolean a(String key, int value) {
        return a("data", key, value);
    }

    public boolean a(String key, String value) {
        return a("data", key, value);
    }

    public boolean a(ArrayList<String> segments) {
        return a("segments", new JSONArray(segments));
    }

    public boolean b(ArrayList<SessionEvent> events) {
        JSONArray body = new JSONArray();
        for (SessionEvent event : events) {
            body.put(event.toJSON());
        }
        return a("events", body);
    }

    // User data
    public boolean a(URL avatar) {
        return a("user", "avatar", avatar.toString());
    }

    public boolean a(Company company) {
        return a("user", "company", company.toJSON());
    }

    public boolean a(String email) {
        return a("user", "email", email);
    }

    public boolean b(String nickname) {
        return a("user", "nickname", nickname);
    }

    public boolean c(String phone) {
        return a("user", "phone", phone);
    }

    // A message of the user
    public boolean d(String content) {
        return a("messages", "content", content);
    }

    private boolean a(String path, String key, Object value) {
        return a(path, new JSONObject(Collections.singletonMap(key, value)));
    }

    private boolean a(String path, Object body) {
        Session session = a_2.a().c();
        if (session == null) {
            return false;
        }
        im.crisp.client.internal.d.b.b_2.a("sessions/" + session.getId() + "/" + path, body);
        return true;
    }
}
