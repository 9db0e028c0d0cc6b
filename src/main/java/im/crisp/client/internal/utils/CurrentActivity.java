package im.crisp.client.internal.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the chat screen that was last resumed, so that what arrives from the chat server can be
 * shown on it.
 */
public final class CurrentActivity {

    /**
     * Single shared holder; set replaces what it refers to.
     */
    private static final CurrentActivity instance = new CurrentActivity();

    // Weak, so that a destroyed screen is not kept
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private CurrentActivity() {}

    public static CurrentActivity getInstance() {
        return instance;
    }

    public void set(Activity activity) {
        // Replaces the screen held before; passing null forgets it.
        this.activity = new WeakReference<>(activity);
    }

    // The chat screen, or null once it is gone
    public Activity get() {
        // Null if nothing was set or the screen has been collected.
        return activity.get();
    }
}
