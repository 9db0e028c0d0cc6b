package im.crisp.client.internal.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The chat's background thread, where it talks to the chat server. It lives while the chat screen
 * does.
 */
public final class BackgroundThread {

    private static final BackgroundThread instance = new BackgroundThread();

    /**
     * Null until first use and after shutdown.
     */
    private ScheduledExecutorService executor;

    private BackgroundThread() {}

    public static BackgroundThread getInstance() {
        return instance;
    }

    // Ends the thread once the work already given to it is done
    public synchronized void shutdown() {
        // Tasks already queued still run; periodic tasks such as the polling are cancelled by the
        // executor's default shutdown policy.
        if (executor != null) {
            executor.shutdown();
            // Dropped, so the next getExecutor call starts a fresh thread.
            executor = null;
        }
    }

    // The thread, started again after shutdown()
    public synchronized ScheduledExecutorService getExecutor() {
        // Synchronized with shutdown, so callers never get an executor that is already shutting
        // down.
        if (executor == null) {
            // One thread, so all chat requests run one after another.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }
}
