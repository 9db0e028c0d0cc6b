/*
 * Sends changes to session data, user data and messages to the chat server for the live session.
 * Each public method turns its arguments into a JSON body under a path ("data", "segments",
 * "events", "user" or "messages"). The private send then looks up the live session in SessionState
 * and, if there is one, hands "sessions/<id>/<path>" and the body to ChatConnection, which posts
 * it on the background thread. Nothing is queued here: while no session is live the request is
 * dropped and false is returned.
 */
package im.crisp.client.internal.d;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.d.a.a.Session;
import im.crisp.client.internal.d.b.ChatConnection;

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
public final class SessionRequests {

    private static final SessionRequests instance = new SessionRequests();

    private SessionRequests() {}

    public static SessionRequests getInstance() {
        return instance;
    }

    // Session data
    public boolean setData(HashMap<String, Boolean> booleans, HashMap<String, Integer> integers,
            HashMap<String, String> strings) {
        // The three maps are merged into one. When a key appears in several maps the later one
        // wins, so a string beats an integer, which beats a boolean of the same name.
        HashMap<String, Object> data = new HashMap<>(booleans);
        data.putAll(integers);
        data.putAll(strings);
        return send("data", new JSONObject(data));
    }

    public boolean setBool(String key, boolean value) {
        // For example, setBool("vip", true) sends {"vip":true} to sessions/<id>/data.
        return send("data", key, value);
    }

    public boolean setInt(String key, int value) {
        return send("data", key, value);
    }

    public boolean setString(String key, String value) {
        return send("data", key, value);
    }

    public boolean setSegments(ArrayList<String> segments) {
        return send("segments", new JSONArray(segments));
    }

    public boolean pushEvents(ArrayList<SessionEvent> events) {
        JSONArray body = new JSONArray();
        for (SessionEvent event : events) {
            body.put(event.toJSON());
        }
        return send("events", body);
    }

    // User data
    public boolean setAvatar(URL avatar) {
        return send("user", "avatar", avatar.toString());
    }

    public boolean setCompany(Company company) {
        return send("user", "company", company.toJSON());
    }

    public boolean setEmail(String email) {
        return send("user", "email", email);
    }

    public boolean setNickname(String nickname) {
        return send("user", "nickname", nickname);
    }

    public boolean setPhone(String phone) {
        return send("user", "phone", phone);
    }

    // A message of the user
    public boolean sendMessage(String content) {
        return send("messages", "content", content);
    }

    private boolean send(String path, String key, Object value) {
        return send(path, new JSONObject(Collections.singletonMap(key, value)));
    }

    private boolean send(String path, Object body) {
        Session session = SessionState.getInstance().getSession();
        if (session == null) {
            return false;
        }
        // True only means the request was handed over. A failed HTTP request is logged by
        // ChatConnection and is not reported back here.
        ChatConnection.send("sessions/" + session.getId() + "/" + path, body);
        return true;
    }
}
