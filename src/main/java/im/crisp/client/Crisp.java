package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.a.ConversationStore;
import im.crisp.client.internal.a.SessionStore;
import im.crisp.client.internal.d.SessionRequests;
import im.crisp.client.internal.d.SessionState;
import im.crisp.client.internal.d.a.a.Session;
import im.crisp.client.internal.utils.BackgroundThread;
import im.crisp.client.internal.utils.Validator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Crisp Chatbox Configuration and Control
 */
public final class Crisp {

    public static final String TAG = "Crisp";

    public static final boolean b_3 = false;

    public static final boolean c = false;

    public static final boolean d = false;

    // Configured website ID
    private static String websiteId;

    // Application context
    private static Context context;

    // Website ID, token ID and session reset postponed until applyPostponed() runs
    private static String postponedWebsiteId;
    private static String postponedTokenId;
    private static boolean postponedReset;

    // User data stored until it can be sent
    private static String userAvatar;
    private static Company userCompany;
    private static String userEmail;
    private static String userNickname;
    private static String userPhone;

    // Session data stored until it can be sent
    private static final HashMap<String, Boolean> sessionBools = new HashMap<>();
    private static final HashMap<String, Integer> sessionInts = new HashMap<>();
    private static final HashMap<String, String> sessionStrings = new HashMap<>();
    private static final ArrayList<SessionEvent> sessionEvents = new ArrayList<>();
    private static String sessionSegment;

    /**
     * Gets the configured website ID.
     *
     * @return Website ID.
     */
    public static String getWebsiteId() {
        return websiteId;
    }

    static void setContext(Context context) {
        Crisp.context = context;
    }

    /**
     * Posts the action to the main thread.
     */
    public static void runOnMainThread(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * Gets current application's context.
     *
     * @return Application's context.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Invokes again the setters whose values were stored for later.
     */
    public static void sendStoredData() {
        if (userAvatar != null) {
            setUserAvatar(userAvatar);
        }
        if (userCompany != null) {
            setUserCompany(userCompany);
        }
        if (userEmail != null) {
            setUserEmail(userEmail);
        }
        if (userNickname != null) {
            setUserNickname(userNickname);
        }
        if (userPhone != null) {
            setUserPhone(userPhone);
        }

        // Sent together when any of the three maps holds data. They are cleared only if the
        // request accepts them, otherwise they are kept for the next call.
        if (!(sessionBools.isEmpty() && sessionInts.isEmpty() && sessionStrings.isEmpty())) {
            sendSessionData();
        }
        if (!sessionEvents.isEmpty()) {
            sendSessionEvents();
        }
        if (sessionSegment != null) {
            setSessionSegment(sessionSegment);
        }
    }

    /**
     * Configures the Crisp ChatBox SDK.
     *
     * @param websiteId Target website ID.
     */
    public static void configure(Context context, String websiteId) {
        // While the chat is live, the website ID is only kept in postponedWebsiteId and applied
        // later by applyPostponed().
        if (SessionState.isLive()) {
            postponedWebsiteId = websiteId;
            return;
        }

        // On first use, the website ID is read back from the stored session, so that switching to
        // a different ID can be detected.
        if (Crisp.websiteId == null) {
            Session session = SessionStore.get(context).load();
            Crisp.websiteId = session != null ? session.getWebsiteId() : null;
        }

        // The ID counts as changed when none was known before or when it differs. A change resets
        // the session, which drops all stored user and session data.
        boolean dirty = Crisp.websiteId == null || !Crisp.websiteId.equals(websiteId);
        Crisp.websiteId = websiteId;
        SessionState.setWebsiteChanged(dirty);

        // A token set before any website ID existed is sent now that the website ID is set.
        if (postponedTokenId != null) {
            setTokenID(postponedTokenId);
            postponedTokenId = null;
        }

        if (dirty) {
            resetChatSession(context);
            // Cancels any reset postponed while the chat was live, since the session has just been
            // reset.
            postponedReset = false;
        }
    }

    /**
     * Applies the postponed configuration calls and clears the application's context.
     */
    static void applyPostponed() {
        // Order matters here. configure runs first so that the website ID is set before setTokenID,
        // which would otherwise postpone the token again.
        BackgroundThread.getInstance().shutdown();
        if (postponedWebsiteId != null) {
            configure(context, postponedWebsiteId);
            postponedWebsiteId = null;
        }
        if (postponedTokenId != null) {
            setTokenID(postponedTokenId);
            postponedTokenId = null;
        }
        if (postponedReset) {
            resetChatSession(context);
            postponedReset = false;
        }
        // The context is cleared last, because the postponed calls above still use it.
        setContext(null);
    }

    // Sends the stored session data and clears it once accepted
    private static void sendSessionData() {
        if (SessionRequests.getInstance().setData(sessionBools, sessionInts, sessionStrings)) {
            sessionBools.clear();
            sessionInts.clear();
            sessionStrings.clear();
        }
    }

    // Sends the stored session events
    private static void sendSessionEvents() {
        // Events are cleared whatever the request returns, so a rejected batch is not sent again.
        SessionRequests.getInstance().pushEvents(sessionEvents);
        sessionEvents.clear();
    }

    /**
     * Pushes a session event.
     *
     * @param event Event itself.
     */
    public static void pushSessionEvent(SessionEvent event) {
        if (!SessionState.isLive()) {
            sessionEvents.add(event);
        } else {
            SessionRequests.getInstance().pushEvents(new ArrayList<>(Collections.singleton(event)));
        }
    }

    /**
     * Resets the chat session and clears the stored user and session data.
     *
     * @param context Application`s context.
     */
    public static void resetChatSession(Context context) {
        // While the chat is live, the reset is only flagged and carried out later by
        // applyPostponed().
        if (SessionState.isLive()) {
            postponedReset = true;
            return;
        }

        // Clears the persisted state before the in-memory copies below.
        SessionStore.get(context).clear();
        ConversationStore.get(context).clear();

        userAvatar = null;
        userCompany = null;
        userEmail = null;
        userNickname = null;
        userPhone = null;

        sessionBools.clear();
        sessionInts.clear();
        sessionStrings.clear();
        sessionEvents.clear();
        sessionSegment = null;
    }

    /**
     * Sets ChatBox session custom user data
     *
     * @param key   Variable name
     * @param value Data value
     */
    public static void setSessionBool(String key, boolean value) {
        if (!SessionState.isLive()) {
            sessionBools.put(key, value);
        } else {
            SessionRequests.getInstance().setBool(key, value);
        }
    }

    /**
     * Sets ChatBox session custom user data
     *
     * @param key   Variable name
     * @param value Data value
     */
    public static void setSessionInt(String key, int value) {
        if (!SessionState.isLive()) {
            sessionInts.put(key, value);
        } else {
            SessionRequests.getInstance().setInt(key, value);
        }
    }

    /**
     * Sets ChatBox session segment memberships
     *
     * @param segment Segment value
     */
    public static void setSessionSegment(String segment) {
        if (!SessionState.isLive()) {
            sessionSegment = segment;
        } else {
            // The stored segment is dropped only when the request accepts it.
            if (SessionRequests.getInstance().setSegments(
                    new ArrayList<>(Collections.singleton(segment)))) {
                sessionSegment = null;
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
        if (!SessionState.isLive()) {
            sessionStrings.put(key, value);
        } else {
            SessionRequests.getInstance().setString(key, value);
        }
    }

    /**
     * Sets ChatBox `token_id`.
     *
     * @param tokenId User identifier.
     */
    public static void setTokenID(String tokenId) {
        // The token waits in postponedTokenId while the chat is live or while no website ID is
        // configured yet. configure or applyPostponed() sends it later.
        if (SessionState.isLive() || websiteId == null) {
            postponedTokenId = tokenId;
        } else {
            SessionState.getInstance().setTokenId(tokenId);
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
        URL url = Validator.parseURL(avatarURL);
        if (url == null) {
            return false;
        }

        if (SessionState.isLive()) {
            // Here a successful request clears the stored avatar. If the request does not succeed,
            // the method returns true without touching userAvatar.
            if (!SessionRequests.getInstance().setAvatar(url)) {
                return true;
            }
            avatarURL = null;
        }

        userAvatar = avatarURL;
        return true;
    }

    /**
     * Sets ChatBox user company information.
     *
     * @param company User company.
     */
    public static void setUserCompany(Company company) {
        if (!SessionState.isLive()) {
            userCompany = company;
        } else {
            // The stored company is cleared only when the request accepts it.
            if (SessionRequests.getInstance().setCompany(company)) {
                userCompany = null;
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
        if (!Validator.isEmail(email)) {
            return false;
        }
        if (SessionState.isLive()) {
            if (!SessionRequests.getInstance().setEmail(email)) {
                return true;
            }
            email = null;
        }

        userEmail = email;
        return true;
    }

    /**
     * Sets ChatBox user nickname.
     *
     * @param nickname User full name.
     */
    public static void setUserNickname(String nickname) {
        if (!SessionState.isLive()) {
            userNickname = nickname;
        } else {
            if (SessionRequests.getInstance().setNickname(nickname)) {
                userNickname = null;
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
        if (!Validator.isPhone(phone)) {
            return false;
        }
        if (SessionState.isLive()) {
            if (!SessionRequests.getInstance().setPhone(phone)) {
                return true;
            }
            phone = null;
        }

        userPhone = phone;
        return true;
    }
}
