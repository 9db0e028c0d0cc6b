package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.d.a.a.m;
import im.crisp.client.internal.d.a_2;
import im.crisp.client.internal.d.b_2;
import im.crisp.client.internal.utils.b;
import im.crisp.client.internal.utils.l;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Crisp Chatbox Configuration and Control
 */
public final class Crisp {

    public static final String a_3 = "Crisp";

    public static final boolean b_3 = false;

    public static final boolean c = false;

    public static final boolean d = false;

    // Configured website ID
    private static String e;

    // Application context
    private static Context f;

    // Website ID, token ID and session reset postponed until d() runs
    private static String g;
    private static String h;
    private static boolean i;

    // User data stored until it can be sent
    private static String j;
    private static Company k;
    private static String l_2;
    private static String m;
    private static String n;

    // Session data stored until it can be sent
    private static final HashMap<String, Boolean> o = new HashMap<>();
    private static final HashMap<String, Integer> p = new HashMap<>();
    private static final HashMap<String, String> q = new HashMap<>();
    private static final ArrayList<SessionEvent> r = new ArrayList<>();
    private static String s;

    /**
     * Gets the configured website ID.
     *
     * @return Website ID.
     */
    public static String a() {
        return e;
    }

    static void a(Context context) {
        f = context;
    }

    /**
     * Posts the action to the main thread.
     */
    public static void a(Runnable action) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(action);
    }

    /**
     * Gets current application's context.
     *
     * @return Application's context.
     */
    public static Context b() {
        return f;
    }

    /**
     * Invokes again the setters whose values were stored for later.
     */
    public static void c() {
        if (j != null) {
            setUserAvatar(j);
        }
        if (k != null) {
            setUserCompany(k);
        }
        if (l_2 != null) {
            setUserEmail(l_2);
        }
        if (m != null) {
            setUserNickname(m);
        }
        if (n != null) {
            setUserPhone(n);
        }

        // Sent together when any of the three maps holds data. They are cleared only if the
        // request accepts them, otherwise they are kept for the next call.
        if (!(o.isEmpty() && p.isEmpty() && q.isEmpty())) {
            e();
        }
        if (!r.isEmpty()) {
            f();
        }
        if (s != null) {
            setSessionSegment(s);
        }
    }

    /**
     * Configures the Crisp ChatBox SDK.
     *
     * @param websiteId Target website ID.
     */
    public static void configure(Context context, String websiteId) {
        // While a_2.b() holds, the website ID is only kept in g and applied later by d().
        if (a_2.b()) {
            g = websiteId;
            return;
        }

        // On first use, the website ID is read back from the stored session, so that switching to
        // a different ID can be detected.
        if (e == null) {
            m session = im.crisp.client.internal.a.a.a(context).b();
            e = session != null ? session.e() : null;
        }

        // The ID counts as changed when none was known before or when it differs. A change resets
        // the session, which drops all stored user and session data.
        boolean dirty = e == null || !e.equals(websiteId);
        e = websiteId;
        a_2.a(dirty);

        // A token set before any website ID existed is sent now that e is set.
        if (h != null) {
            setTokenID(h);
            h = null;
        }

        if (dirty) {
            resetChatSession(context);
            // Cancels any reset postponed while a_2.b() held, since the session has just been
            // reset.
            i = false;
        }
    }

    /**
     * Applies the postponed configuration calls and clears the application's context.
     */
    static void d() {
        // Order matters here. configure runs first so that e is set before setTokenID, which would
        // otherwise store the token in h again.
        b.a().b();
        if (g != null) {
            configure(f, g);
            g = null;
        }
        if (h != null) {
            setTokenID(h);
            h = null;
        }
        if (i) {
            resetChatSession(f);
            i = false;
        }
        // The context is cleared last, because the postponed calls above still use f.
        a((Context) null);
    }

    // Sends the stored session data and clears it once accepted
    private static void e() {
        b_2 sessionRequest = b_2.c();
        if (sessionRequest.a(o, p, q)) {
            o.clear();
            p.clear();
            q.clear();
        }
    }

    // Sends the stored session events
    private static void f() {
        b_2 sessionRequest = b_2.c();
        // Events are cleared whatever the request returns, so a rejected batch is not sent again.
        sessionRequest.b(r);
        r.clear();
    }

    /**
     * Pushes a session event.
     *
     * @param event Event itself.
     */
    public static void pushSessionEvent(SessionEvent event) {
        if (!a_2.b()) {
            r.add(event);
        } else {
            b_2 sessionRequest = b_2.c();
            sessionRequest.b(new ArrayList<>(Collections.singleton(event)));
        }
    }

    /**
     * Resets the chat session and clears the stored user and session data.
     *
     * @param context Application`s context.
     */
    public static void resetChatSession(Context context) {
        // While a_2.b() holds, the reset is only flagged and carried out later by d().
        if (a_2.b()) {
            i = true;
            return;
        }

        // Clears the persisted state before the in-memory copies below.
        im.crisp.client.internal.a.a.a(context).d();
        im.crisp.client.internal.a.b.a(context).c();

        j = null;
        k = null;
        l_2 = null;
        m = null;
        n = null;

        o.clear();
        p.clear();
        q.clear();
        r.clear();
        s = null;
    }

    /**
     * Sets ChatBox session custom user data
     *
     * @param key   Variable name
     * @param value Data value
     */
    public static void setSessionBool(String key, boolean value) {
        if (!a_2.b()) {
            o.put(key, value);
        } else {
            b_2 sessionRequest = b_2.c();
            sessionRequest.b(key, value);
        }
    }

    /**
     * Sets ChatBox session custom user data
     *
     * @param key   Variable name
     * @param value Data value
     */
    public static void setSessionInt(String key, int value) {
        if (!a_2.b()) {
            p.put(key, value);
        } else {
            b_2 sessionRequest = b_2.c();
            sessionRequest.a(key, value);
        }
    }

    /**
     * Sets ChatBox session segment memberships
     *
     * @param segment Segment value
     */
    public static void setSessionSegment(String segment) {
        if (!a_2.b()) {
            s = segment;
        } else {
            b_2 sessionRequest = b_2.c();
            ArrayList<String> segments = new ArrayList<>(Collections.singleton(segment));
            // The stored segment is dropped only when the request accepts it.
            if (sessionRequest.a(segments)) {
                s = null;
            }
        }
    }

    /**
     * Sets ChatBox session custom user data
     *
     * @param key   Variable name
     * @param value Data value
     */
    public static void setSessionString(String key, String value) {
        if (!a_2.b()) {
            q.put(key, value);
        } else {
            b_2 sessionRequest = b_2.c();
            sessionRequest.a(key, value);
        }
    }

    /**
     * Sets ChatBox `token_id`.
     *
     * @param tokenId User identifier.
     */
    public static void setTokenID(String tokenId) {
        // The token waits in h while a_2.b() holds or while no website ID is configured yet.
        // configure or d() sends it later.
        if (a_2.b() || e == null) {
            h = tokenId;
        } else {
            a_2.a().a(tokenId);
        }
    }

    /**
     * Sets ChatBox user avatar URL.
     *
     * @param avatarURL User avatar URL.
     */
    public static boolean setUserAvatar(String avatarURL) {
        // An avatar that does not parse as a URL returns false and leaves the stored value
        // unchanged.
        URL url = l.c(avatarURL);
        if (url == null) {
            return false;
        }

        if (a_2.b()) {
            // Here a successful request clears the stored avatar. If the request does not succeed,
            // the method returns true without touching j.
            if (!b_2.c().a(url)) {
                return true;
            }
            avatarURL = null;
        }

        j = avatarURL;
        return true;
    }

    /**
     * Sets ChatBox user company information.
     *
     * @param company User company.
     */
    public static void setUserCompany(Company company) {
        if (!a_2.b()) {
            k = company;
        } else {
            b_2 userRequest = b_2.c();
            // The stored company is cleared only when the request accepts it.
            if (userRequest.a(company)) {
                k = null;
            }
        }
    }

    /**
     * Sets ChatBox user email.
     *
     * @param email User email.
     */
    public static boolean setUserEmail(String email) {
        // An email that fails validation returns false, and nothing is stored or sent.
        if (!l.e(email)) {
            return false;
        }
        if (a_2.b()) {
            if (!b_2.c().a(email)) {
                return true;
            }
            email = null;
        }

        l_2 = email;
        return true;
    }

    /**
     * Sets ChatBox user nickname.
     *
     * @param nickname User full name.
     */
    public static void setUserNickname(String nickname) {
        if (!a_2.b()) {
            m = nickname;
        } else {
            b_2 userRequest = b_2.c();
            if (userRequest.b(nickname)) {
                m = null;
            }
        }
    }

    /**
     * Sets ChatBox user phone number.
     *
     * @param phone User phone number.
     */
    public static boolean setUserPhone(String phone) {
        // A phone number that fails validation returns false, and nothing is stored or sent.
        if (!l.f(phone)) {
            return false;
        }
        if (a_2.b()) {
            if (!b_2.c().c(phone)) {
                return true;
            }
            phone = null;
        }

        n = phone;
        return true;
    }
}
