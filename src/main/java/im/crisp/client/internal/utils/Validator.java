package im.crisp.client.internal.utils;

import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks of the user data that the app sets.
 */
public final class Validator {

    private Validator() {}

    // The URL, or null when the text is not one
    public static URL parseURL(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static boolean isEmail(String email) {
        // null gives false rather than throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPhone(String phone) {
        // The platform pattern is loose: "+33 6 12 34 56 78" matches, "abc" does not.
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }
}
