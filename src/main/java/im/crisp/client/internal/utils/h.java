package im.crisp.client.internal.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the chat screen that was last resumed, so that what arrives from the chat server can be
 * shown on it.
 */
public final class h {

    private static final h a = new h();

    // Weak, so that a destroyed screen is not kept
    private WeakReference<Activity> b = new WeakReference<>(null);

    private h() {}

    public static h a() {
        return a;
    }

    public void a(Activity activity) {
        b = new WeakReference<>(activity);
    }

    // The chat screen, or null once it is gone
    public Activity b() {
        return b.get();
    }
}
