package im.crisp.client.internal.utils;

import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks of the user data that the app sets.
 */
public final class l {

    private l() {}

    // The URL, or null when the text is not one
    public static URL c(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static boolean e(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean f(String phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }
}
