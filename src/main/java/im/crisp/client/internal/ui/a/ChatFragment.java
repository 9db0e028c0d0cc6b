package im.crisp.client.internal.ui.a;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.a.ConversationStore;
import im.crisp.client.internal.d.SessionRequests;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat: the conversation, with a field and a button to send a message.
 */
public final class ChatFragment extends Fragment {

    private ArrayAdapter<String> adapter;

    public ChatFragment() {
        // The layout is inflated from this resource, which holds the list, the input and the send
        // button.
        super(R.layout.crisp_fragment_chat);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set here; until then, showConversation does nothing.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.crisp_messages)).setAdapter(adapter);
        EditText input = view.findViewById(R.id.crisp_input);
        view.findViewById(R.id.crisp_send).setOnClickListener(v -> {
            // An empty message is not sent; a sent one shows once the chat server has it
            String content = input.getText().toString().trim();
            // The message is sent only if it has text left after trimming and a session is live.
            if (!content.isEmpty() && SessionRequests.getInstance().sendMessage(content)) {
                // Cleared only once the request is taken, so text typed while the chat is not live
                // stays in the field.
                input.setText(null);
            }
        });
        // Shows the stored conversation at once, before the server first answers.
        showConversation();
    }

    // Shows the conversation stored on the device
    public void showConversation() {
        if (adapter == null) {
            return;
        }
        // The whole list is rebuilt from the store each time.
        adapter.clear();
        JSONArray messages = ConversationStore.get(requireContext()).load();
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            // Any author other than "operator" shows as the user's. With the test's resources,
            // this gives "Operator: Yes!" or "You: Hello".
            adapter.add(getString("operator".equals(message.optString("from"))
                    ? R.string.crisp_message_operator : R.string.crisp_message_user, message.optString("content")));
        }
    }
}
