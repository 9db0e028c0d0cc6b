/*
 * Hosts the chat screen. On create it requires a configured website ID, stores the application
 * context, applies the chat theme and layout, and adds the chat fragment on first creation only.
 * The connection opens in onStart and closes in onStop. onDestroy applies calls postponed while
 * the chat was live, then clears the context.
 */
package im.crisp.client;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import im.crisp.client.internal.d.b.ChatConnection;
import im.crisp.client.internal.ui.a.ChatFragment;
import im.crisp.client.internal.utils.ChatTheme;
import im.crisp.client.internal.utils.CurrentActivity;

import org.junit.Assert;

public final class ChatActivity extends AppCompatActivity {

    // Adds the chat fragment to its placeholder
    private void addChatFragment() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.crisp_fragment_chat_placeholder, new ChatFragment())
                .commit();
    }

    // Lays the content out behind the system bars
    private void layOutBehindSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws an AssertionError with this message when getWebsiteId() returns null, so
        // configure must run before this activity starts.
        Assert.assertNotNull("Crisp ChatBox SDK has not been configured yet." +
                " Please make sure to call Crisp.configure(String websiteID) first!",
                Crisp.getWebsiteId());

        // This context is held only until onDestroy, where Crisp.applyPostponed() clears it again.
        Crisp.setContext(getApplicationContext());
        // The theme is set before setContentView so the inflated views use it.
        setTheme(ChatTheme.get());

        setContentView(R.layout.crisp_activity_chat);

        FrameLayout container = findViewById(R.id.crisp_content_chat);
        // The container pads itself by the left, right and bottom insets. It passes on only the
        // top inset, so its children handle the top bar.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, windowInsets) -> {
            v.setPadding(windowInsets.getSystemWindowInsetLeft(), 0,
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
            return windowInsets.replaceSystemWindowInsets(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        });

        // A recreated activity gets the fragment back from its saved state, so it is added only on
        // a fresh start.
        if (savedInstanceState == null) {
            addChatFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the background thread and runs the postponed website ID, token and reset
        // calls. It then clears the context set in onCreate.
        Crisp.applyPostponed();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        CurrentActivity.getInstance().set(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        layOutBehindSystemBars();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChatConnection.connect(getApplicationContext());
    }

    @Override
    protected void onStop() {
        // Disconnects before super.onStop(), the reverse of connecting after super.onStart().
        ChatConnection.disconnect(getApplicationContext());
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        layOutBehindSystemBars();
    }
}
