package im.crisp.client.internal.utils;

import im.crisp.client.R;

/**
 * The chat's look.
 */
public final class m {

    private m() {}

    // The theme of the chat screen
    public static int a() {
        return R.style.CrispTheme;
    }
}
