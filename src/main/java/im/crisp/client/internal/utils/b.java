package im.crisp.client.internal.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The chat's background thread, where it talks to the chat server. It lives while the chat screen
 * does.
 */
public final class b {

    private static final b a = new b();

    private ScheduledExecutorService b;

    private b() {}

    public static b a() {
        return a;
    }

    // Ends the thread once the work already given to it is done
    public synchronized void b() {
        if (b != null) {
            b.shutdown();
            b = null;
        }
    }

    // The thread, started again after b()
    public synchronized ScheduledExecutorService c() {
        if (b == null) {
            b = Executors.newSingleThreadScheduledExecutor();
        }
        return b;
    }
}
