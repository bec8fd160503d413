// Stand-in for RongCloud IMKit's conversation screen (io.rong.imkit.conversation.RongConversationActivity), built in
// code: the connected user's stored messages of one conversation (portrait, sender, text), a text box and a send
// button that sends a text message through the IM core. While shown, the conversation is marked read.
package io.rong.imkit.conversation;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCloudService;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongConversationActivity extends AppCompatActivity {
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable changed = () -> handler.post(this::refresh);
    private Conversation.ConversationType type;
    private String targetId;
    private boolean resumed;
    private TextView title;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = Conversation.ConversationType.valueOf(getIntent().getStringExtra(RouteUtils.CONVERSATION_TYPE));
        targetId = getIntent().getStringExtra(RouteUtils.TARGET_ID);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setPadding(24, 24, 24, 24);
        title.setTypeface(null, Typeface.BOLD);
        root.addView(title);
        ListView list = new ListView(this);
        list.setAdapter(adapter = new MessageAdapter());
        list.setOnItemClickListener((parent, view, position, id) -> {
            ConversationClickListener listener = IMCenter.getConversationClickListener();
            if (listener != null) {
                listener.onMessageClick(this, view, messages.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ConversationClickListener listener = IMCenter.getConversationClickListener();
            return listener != null && listener.onMessageLongClick(this, view, messages.get(position));
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        EditText input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send(input));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        RongCloudService.changeListeners.add(changed);
        RongUserInfoManager.getInstance().addObserver(changed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        refresh();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        RongCloudService.changeListeners.remove(changed);
        RongUserInfoManager.getInstance().removeObserver(changed);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void refresh() {
        if (resumed) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        }
        UserInfo target = type == Conversation.ConversationType.PRIVATE ? RongUserInfoManager.getInstance().getUserInfo(targetId) : null;
        title.setText(target == null ? targetId : target.getName());
        messages.clear();
        // Every stored message of the conversation is reloaded on each change, whereas IMKit's
        // conversation screen loads its history in pages as the user scrolls back.
        messages.addAll(RongCloudService.messages(RongCloudService.currentUserId(), type, targetId));
        adapter.notifyDataSetChanged();
    }

    private void send(EditText input) {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Message message = Message.obtain(targetId, type, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText("");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(RongConversationActivity.this, errorCode.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A content as one line: a text message's text, else its type name in brackets. */
    public static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        // A content that is not text shows only its tag value or class name in brackets, whereas
        // IMKit asks each message type's provider for its own summary text.
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return "[" + (tag == null ? content.getClass().getSimpleName() : tag.value()) + "]";
    }

    /** A list row of the kit: the portrait, then the name over the text. */
    public static LinearLayout row(Context context, ImageView portrait, CharSequence name, CharSequence text) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 16, 24, 16);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        row.addView(portrait, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(24, 0, 24, 0);
        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTypeface(null, Typeface.BOLD);
        texts.addView(nameView);
        TextView textView = new TextView(context);
        textView.setText(text);
        texts.addView(textView);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private class MessageAdapter extends ArrayAdapter<Message> {
        MessageAdapter() {
            super(RongConversationActivity.this, 0, messages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            String senderId = message.getSenderUserId();
            UserInfo known = RongUserInfoManager.getInstance().getUserInfo(senderId);
            UserInfo sender = known != null ? known : new UserInfo(senderId, senderId, null);
            ImageView portrait = new ImageView(RongConversationActivity.this);
            String url = sender.getPortraitUri() == null ? null : sender.getPortraitUri().toString();
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(RongConversationActivity.this, url, portrait, message);
            portrait.setOnClickListener(v -> {
                ConversationClickListener listener = IMCenter.getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(RongConversationActivity.this, type, sender, targetId);
                }
            });
            portrait.setOnLongClickListener(v -> {
                ConversationClickListener listener = IMCenter.getConversationClickListener();
                return listener != null && listener.onUserPortraitLongClick(RongConversationActivity.this, type, sender, targetId);
            });
            return row(RongConversationActivity.this, portrait, sender.getName(), summary(message.getContent()));
        }
    }
}
