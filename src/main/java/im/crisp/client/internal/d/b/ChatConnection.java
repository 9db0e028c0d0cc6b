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
import im.crisp.client.internal.d.SessionState;
import im.crisp.client.internal.d.a.a.Session;
import im.crisp.client.internal.ui.a.ChatFragment;
import im.crisp.client.internal.utils.BackgroundThread;
import im.crisp.client.internal.utils.CurrentActivity;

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
public final class ChatConnection implements Runnable {

    // The open connection, null while the chat screen is stopped
    private static ChatConnection current;

    private final Context context;

    // What opens the session
    private final JSONObject openRequest;

    // The session once it is open
    private volatile Session session;

    /**
     * Fixed-delay poll of this connection; cancelled in disconnect.
     */
    private ScheduledFuture<?> polling;

    private ChatConnection(Context context) {
        this.context = context;
        // Built once, so a token or website set later only affects the next connection. Building
        // it also clears SessionState's website-changed flag.
        openRequest = SessionState.getInstance().getOpenRequest(SessionStore.get(context).load());
    }

    public static void connect(Context context) {
        // Only one connection polls at a time. Late answers to the old one are dropped by the
        // check in receive.
        disconnect(context);
        current = new ChatConnection(context);
        // First run at once, then one second after each run ends, so slow requests never pile up.
        // The single thread runs requests one at a time, in order.
        current.polling = BackgroundThread.getInstance().getExecutor()
                .scheduleWithFixedDelay(current, 0, 1, TimeUnit.SECONDS);
    }

    public static void disconnect(Context context) {
        if (current != null) {
            // false lets a request already running finish; its answer is then ignored, because
            // current has changed.
            current.polling.cancel(false);
            current = null;
        }
        // The session stops being live even when no connection was open.
        SessionState.getInstance().setSession(null);
    }

    // Sends a request on the live session
    public static void send(String path, Object body) {
        // The connection is captured now; the request runs later, on the background thread.
        ChatConnection connection = current;
        BackgroundThread.getInstance().getExecutor().execute(() -> connection.request(path, body));
    }

    // Opens the session, then asks for it again every second, which brings in the operator's replies
    @Override
    public void run() {
        // Read once, so the path and body agree. volatile because the field is written on the main
        // thread and read here.
        Session session = this.session;
        // The first runs POST to "sessions" with the open request; once open, a bodiless request
        // to "sessions/<id>" fetches the conversation.
        request(session == null ? "sessions" : "sessions/" + session.getId(),
                session == null ? openRequest : null);
    }

    // Sends a request, a POST when it has a body, and hands the session that the server answers
    // with to this connection on the main thread
    private void request(String path, Object body) {
        try {
            HttpURLConnection request = (HttpURLConnection)
                    new URL(context.getString(R.string.crisp_server_url) + path).openConnection();
            if (body != null) {
                request.setDoOutput(true);
                request.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = request.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // The "\A" delimiter makes the whole answer one token.
            try (Scanner in = new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                JSONObject answer = new JSONObject(in.next());
                // Stores, session state and views are touched only on the main thread.
                Crisp.runOnMainThread(() -> receive(answer));
            }
        } catch (IOException | JSONException e) {
            // Catching here keeps the fixed-delay schedule going; an exception escaping run would
            // stop the polling. A failed send is not retried.
            Log.w(Crisp.TAG, "Request to the chat server failed: " + path, e);
        }
    }

    private void receive(JSONObject answer) {
        // Ignores answers to a connection that was closed or replaced.
        if (current != this) {
            return;
        }
        // Each answer replaces the stored conversation as a whole.
        ConversationStore.get(context).save(answer.optJSONArray("messages"));
        // Only the first answer opens the session; later answers just refresh the conversation.
        if (session == null) {
            session = new Session(answer.optString("session"), answer.optString("website"));
            // Stored so that the next connection can resume it.
            SessionStore.get(context).save(session);
            // Marked live before the stored data is sent, since SessionRequests refuses every
            // request while no session is live.
            SessionState.getInstance().setSession(session);
            Crisp.sendStoredData();
        }
        // The answer is shown only if the last resumed screen still holds the chat fragment in its
        // placeholder.
        Activity activity = CurrentActivity.getInstance().get();
        if (activity instanceof FragmentActivity) {
            Fragment chat = ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.crisp_fragment_chat_placeholder);
            if (chat instanceof ChatFragment) {
                ((ChatFragment) chat).showConversation();
            }
        }
    }
}
