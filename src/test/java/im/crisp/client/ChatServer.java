/*
 * Runs stubs/chat_server.py with python3 as a local chat server on the port of the
 * crisp_server_url setting, once per JVM, and gives tests plain HTTP access to it. start launches
 * the process, destroys it when the JVM exits and waits until its port accepts connections.
 * request and session read the server's state. await polls a condition while draining the
 * Robolectric main looper, so work posted from the background thread gets to run.
 */
package im.crisp.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

// Starts the chat server replacement of stubs/ where the crisp_server_url setting points, once
final class ChatServer {

    private static URL url;

    static void start(Context context) throws Exception {
        // The URL is static, so later tests reuse the running server instead of starting a second
        // one on the same port.
        if (url != null) {
            return;
        }
        url = new URL(context.getString(R.string.crisp_server_url));
        Process server = new ProcessBuilder("python3", "stubs/chat_server.py", String.valueOf(url.getPort()))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        await(() -> {
            try (Socket socket = new Socket(url.getHost(), url.getPort())) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    // The session that the server keeps for the website, or null
    static JSONObject session(String websiteId) throws Exception {
        JSONArray sessions = new JSONObject(request("sessions", null)).getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            if (sessions.getJSONObject(i).getString("website").equals(websiteId)) {
                return sessions.getJSONObject(i);
            }
        }
        return null;
    }

    static String request(String path, String body) throws IOException {
        // The path is resolved against the base URL, so it is appended only when the base ends
        // with a slash; otherwise it replaces the base's last segment.
        HttpURLConnection request = (HttpURLConnection) new URL(url, path).openConnection();
        if (body != null) {
            request.setDoOutput(true);
            try (OutputStream out = request.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    // Runs the main thread until the condition holds
    static void await(Callable<Boolean> condition) throws Exception {
        // Checks every 50 ms for up to 10 seconds. Each failed check idles the main looper so that
        // main-thread work, such as ChatConnection.receive, can run.
        for (long end = System.currentTimeMillis() + 10_000; !condition.call(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
