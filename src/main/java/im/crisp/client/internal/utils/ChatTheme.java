package im.crisp.client.internal.utils;

import im.crisp.client.R;

/**
 * The chat's look.
 */
public final class ChatTheme {

    private ChatTheme() {}

    // The theme of the chat screen
    public static int get() {
        // Every chat screen uses this one style; nothing chooses between themes.
        return R.style.CrispTheme;
    }
}
