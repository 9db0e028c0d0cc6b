package im.crisp.client.internal.d.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.a.ConversationStore;
import im.crisp.client.internal.a.SessionStore;
import im.crisp.client.internal.d.a.a.Session;
import im.crisp.client.internal.d.SessionState;
import im.crisp.client.internal.utils.b;
import im.crisp.client.internal.utils.h;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The connection to the chat server while the chat screen is started: it opens or resumes the
 * session, makes it live, then keeps the conversation up to date.
 */
public final class b_2 implements Runnable {

    // The open connection, null while the chat screen is stopped
    private static b_2 a;

    private final Context f;

    // What opens the session
    private final JSONObject c;

    // The session once it is open
    private volatile Session d;

    private ScheduledFuture<?> e;

    private b_2(Context context) {
        f = context;
        c = SessionState.getInstance().getOpenRequest(SessionStore.get(context).load());
    }

    public static void b(Context context) {
        c(context);
        a = new b_2(context);
        a.e = b.a().c().scheduleWithFixedDelay(a, 0, 1, TimeUnit.SECONDS);
    }

    public static void c(Context context) {
        if (a != null) {
            a.e.cancel(false);
            a = null;
        }
        SessionState.getInstance().setSession(null);
    }

    // Sends a request on the live session
    public static void a(String path, Object body) {
        b_2 connection = a;
        b.a().c().execute(() -> connection.b(path, body));
    }

    // Opens the session, then asks for it again every second, which brings in the operator's replies
    @Override
    public void run() {
        Session session = d;
        b(session == null ? "sessions" : "sessions/" + session.getId(), session == null ? c : null);
    }

    // Sends a request, a POST when it has a body, and hands the session that the server answers
    // with to this connection on the main thread
    private void b(String path, Object body) {
        try {
            HttpURLConnection request = (HttpURLConnection)
                    new URL(f.getString(R.string.crisp_server_url) + path).openConnection();
            if (body != null) {
                request.setDoOutput(true);
                request.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = request.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Scanner in = new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject session = new JSONObject(in.next());
                Crisp.a(() -> a(session));
            }
        } catch (IOException | JSONException e) {
            Log.w(Crisp.a_3, "Request to the chat server failed: " + path, e);
        }
    }

    private void a(JSONObject session) {
        if (a != this) {
            return;
        }
        ConversationStore.get(f).save(session.optJSONArray("messages"));
        if (d == null) {
            d = new Session(session.optString("session"), session.optString("website"));
            SessionStore.get(f).save(d);
            SessionState.getInstance().setSession(d);
            Crisp.c();
        }
        Activity activity = h.a().b();
        if (activity instanceof FragmentActivity) {
            Fragment chat = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.crisp_fragment_chat_placeholder);
            if (chat instanceof im.crisp.client.internal.ui.a.a_2) {
                ((im.crisp.client.internal.ui.a.a_2) chat).a();
            }
        }
    }
}
