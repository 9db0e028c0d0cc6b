/*
 * Robolectric tests of the public chat API against the local chat server. A typical test
 * configures a website ID, sets data, opens ChatActivity and waits until SessionState reports a
 * live session. It then reads back what the server keeps for that website. The server and the
 * library's static state persist across tests, so each test uses its own website ID to keep the
 * sessions apart. close tears down the open activity after every test.
 */
package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.a.ConversationStore;
import im.crisp.client.internal.a.SessionStore;
import im.crisp.client.internal.d.SessionState;
import im.crisp.client.internal.d.a.a.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class CrispTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Only the first test actually starts the server; later calls return at once.
        ChatServer.start(context);
    }

    // The open chat screen, closed after each test
    private ActivityController<ChatActivity> chat;

    private ChatActivity open() throws Exception {
        chat = Robolectric.buildActivity(ChatActivity.class).setup();
        // The session turns live when the first answer from the server arrives, so opening waits
        // for that.
        ChatServer.await(SessionState::isLive);
        return chat.get();
    }

    @After
    public void close() {
        if (chat != null) {
            // The last test calls this directly and expects the configure and reset it made while
            // the chat was open to take effect here.
            chat.pause().stop().destroy();
            chat = null;
        }
    }

    // Waits until the server keeps the website's session as expected
    private static JSONObject session(String websiteId, Predicate<JSONObject> expected) throws Exception {
        // A one-element array lets the lambda keep the session it found, since a lambda can only
        // capture effectively final locals.
        JSONObject[] session = new JSONObject[1];
        // Retries until the server has the session and it passes the expected check, because data
        // reaches the server asynchronously after the session goes live.
        ChatServer.await(() -> (session[0] = ChatServer.session(websiteId)) != null && expected.test(session[0]));
        return session[0];
    }

    // Opens the chat with a segment kept last, and checks that the server gets it and no user data
    private void assertNoUserDataIsSent(String websiteId) throws Exception {
        // The segment gives a point to wait for before the user object is checked for being empty.
        Crisp.setSessionSegment("last");
        open();
        assertEquals(0, session(websiteId, s -> s.optJSONArray("segments").length() == 1).getJSONObject("user").length());
    }

    @Test
    public void configureKeepsTheWebsiteAndAnotherOneResetsTheStoredSession() throws Exception {
        Crisp.configure(context, "site-1");
        assertEquals("site-1", Crisp.getWebsiteId());
        // This nickname is set under site-1, and configuring site-2 must drop it, as the last
        // check below shows.
        Crisp.setUserNickname("Jo");
        // A stored session and conversation for site-1, which configuring another website must
        // clear.
        SessionStore.get(context).save(new Session("old", "site-1"));
        ConversationStore.get(context).save(new JSONArray("[{\"content\":\"Hi\"}]"));

        Crisp.configure(context, "site-2");

        assertEquals("site-2", Crisp.getWebsiteId());
        assertNull(SessionStore.get(context).load());
        assertEquals(0, ConversationStore.get(context).load().length());
        assertNoUserDataIsSent("site-2");
    }

    @Test
    public void invalidUserDataIsRefusedAndNotKept() throws Exception {
        Crisp.configure(context, "site-3");
        // Each setter rejects invalid input by returning false, and the value must not be kept for
        // the session either.
        assertFalse(Crisp.setUserEmail("not an email"));
        assertFalse(Crisp.setUserPhone("abc"));
        assertFalse(Crisp.setUserAvatar("no url"));
        assertNoUserDataIsSent("site-3");
    }

    @Test
    public void keptDataIsSentWhenTheChatIsLiveAndLaterDataAtOnce() throws Exception {
        Crisp.configure(context, "site-4");
        assertTrue(Crisp.setUserEmail("jo@example.com"));
        assertTrue(Crisp.setUserPhone("+33 6 12 34 56 78"));
        assertTrue(Crisp.setUserAvatar("https://example.com/jo.png"));
        Crisp.setUserNickname("Jo");
        Crisp.setUserCompany(new Company("Acme", new URL("https://acme.example"), null));
        Crisp.setSessionBool("vip", true);
        Crisp.setSessionInt("visits", 2);
        Crisp.setSessionString("plan", "free");
        Crisp.pushSessionEvent(new SessionEvent("signup", SessionEvent.Color.GREEN));
        // The segment is set last, so waiting for one segment on the server comes after the
        // earlier values.
        Crisp.setSessionSegment("customer");

        open();
        JSONObject session = session("site-4", s -> s.optJSONArray("segments").length() == 1);
        JSONObject user = session.getJSONObject("user");
        assertEquals("jo@example.com", user.getString("email"));
        assertEquals("+33 6 12 34 56 78", user.getString("phone"));
        assertEquals("https://example.com/jo.png", user.getString("avatar"));
        assertEquals("Jo", user.getString("nickname"));
        assertEquals("Acme", user.getJSONObject("company").getString("name"));
        JSONObject data = session.getJSONObject("data");
        assertTrue(data.getBoolean("vip"));
        assertEquals(2, data.getInt("visits"));
        assertEquals("free", data.getString("plan"));
        assertEquals("green", session.getJSONArray("events").getJSONObject(0).getString("color"));
        assertEquals("customer", session.getJSONArray("segments").getString(0));

        // These are set while the session is live, so they go out at once through SessionRequests
        // rather than being kept.
        Crisp.setSessionInt("visits", 3);
        Crisp.setUserNickname("Jo B");
        Crisp.pushSessionEvent(new SessionEvent("upgrade", SessionEvent.Color.BLUE));
        // Waits for the second event, the last of the three updates.
        session = session("site-4", s -> s.optJSONArray("events").length() == 2);
        assertEquals(3, session.getJSONObject("data").getInt("visits"));
        assertEquals("Jo B", session.getJSONObject("user").getString("nickname"));
    }

    @Test
    public void aTokenSetBeforeConfigureGoesWithTheNextSession() throws Exception {
        // A token set before configure must survive configure and reach the server in the open
        // request built by SessionState.getOpenRequest.
        Crisp.setTokenID("token-5");
        Crisp.configure(context, "site-5");

        open();
        assertEquals("token-5", session("site-5", s -> true).getString("token"));
    }

    @Test
    public void theChatFailsFastBeforeConfigure() throws Exception {
        // Clears the static websiteId by reflection, since earlier tests leave it set.
        Field websiteId = Crisp.class.getDeclaredField("websiteId");
        websiteId.setAccessible(true);
        websiteId.set(null, null);

        AssertionError error = assertThrows(AssertionError.class,
                () -> Robolectric.buildActivity(ChatActivity.class).create());
        assertTrue(error.getMessage().contains("has not been configured"));
    }

    @Test
    public void theChatShowsOneFragmentAndOpensTheSession() throws Exception {
        Crisp.configure(context, "site-6");
        Crisp.setUserEmail("jo@example.com");

        open();
        // The session ID stored by the first opening.
        String sessionId = SessionStore.get(context).load().getId();
        assertEquals(1, chat.get().getSupportFragmentManager().getFragments().size());
        // Recreating the activity must not add a second fragment, and it must resume the stored
        // session so the ID stays the same.
        chat.recreate();
        assertEquals(1, chat.get().getSupportFragmentManager().getFragments().size());
        ChatServer.await(SessionState::isLive);
        assertEquals(sessionId, SessionStore.get(context).load().getId());
        // The email set before opening must reach the server with the resumed session too.
        assertEquals("jo@example.com",
                session("site-6", s -> s.optJSONObject("user").has("email")).getJSONObject("user").getString("email"));
    }

    @Test
    public void theChatSendsMessagesAndShowsTheOperatorsReply() throws Exception {
        Crisp.configure(context, "site-7");
        ChatActivity chat = open();
        TextView input = chat.findViewById(R.id.crisp_input);
        ListAdapter shown = ((ListView) chat.findViewById(R.id.crisp_messages)).getAdapter();
        // " " trims to empty and is not sent, so only the other two messages should show.
        for (String message : new String[] {" ", "Hello", "Are you there?"}) {
            input.setText(message);
            chat.findViewById(R.id.crisp_send).performClick();
        }
        // Messages show only after the server's answer is saved to the conversation store and
        // shown, hence the wait.
        ChatServer.await(() -> shown.getCount() == 2);
        assertEquals("You: Are you there?", shown.getItem(1));
        JSONObject session = session("site-7", s -> true);
        assertEquals(2, session.getJSONArray("messages").length());

        // Posts an operator reply straight to the server for this session. The connection's
        // once-a-second poll brings it into the list.
        ChatServer.request("sessions/" + session.getString("session") + "/reply", "{\"content\":\"Yes!\"}");
        ChatServer.await(() -> shown.getCount() == 3);
        assertEquals("Operator: Yes!", shown.getItem(2));
    }

    @Test
    public void configureAndResetWaitWhileTheChatIsLive() throws Exception {
        Crisp.configure(context, "site-8");
        open();
        // Reset and configure made while the chat is live are expected to wait: the website stays
        // site-8 and the stored session stays.
        Crisp.resetChatSession(context);
        Crisp.configure(context, "site-9");
        assertEquals("site-8", Crisp.getWebsiteId());
        assertNotNull(SessionStore.get(context).load());

        // Closing the chat applies both: the website becomes site-9 and the stored session is
        // gone.
        close();
        assertEquals("site-9", Crisp.getWebsiteId());
        assertNull(SessionStore.get(context).load());
    }
}
