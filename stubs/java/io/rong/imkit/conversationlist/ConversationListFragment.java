// Stand-in for RongCloud IMKit's conversation list (io.rong.imkit.conversationlist.ConversationListFragment): the
// connected user's stored conversations of the data processor's types, as its filter returns them, one row each
// (the other side's name and portrait, the latest message, the unread count); a tap opens the conversation.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.RongConversationActivity;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable changed = () -> handler.post(this::refresh);
    private ArrayAdapter<Conversation> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter = new ArrayAdapter<Conversation>(inflater.getContext(), 0, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent.getContext(), conversations.get(position));
            }
        });
        // Only a tap is handled here; IMKit's conversation list also opens a menu on a long press,
        // with actions such as pinning or removing the conversation.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = conversations.get(position);
            RouteUtils.routeToConversationActivity(requireActivity(), conversation.getConversationType(), conversation.getTargetId(), false);
        });
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongCloudService.changeListeners.add(changed);
        RongUserInfoManager.getInstance().addObserver(changed);
        refresh();
    }

    @Override
    public void onStop() {
        RongCloudService.changeListeners.remove(changed);
        RongUserInfoManager.getInstance().removeObserver(changed);
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void refresh() {
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        List<Conversation> stored = RongCloudService.conversations(RongCloudService.currentUserId(), processor.supportedTypes());
        conversations.clear();
        conversations.addAll(processor.filtered(stored));
        adapter.notifyDataSetChanged();
    }

    private static View row(Context context, Conversation conversation) {
        boolean isPrivate = conversation.getConversationType() == Conversation.ConversationType.PRIVATE;
        UserInfo user = isPrivate ? RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()) : null;
        ImageView portrait = new ImageView(context);
        String url = user == null || user.getPortraitUri() == null ? null : user.getPortraitUri().toString();
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(context, url, portrait, conversation);
        String name = user == null ? conversation.getTargetId() : user.getName();
        LinearLayout row = RongConversationActivity.row(context, portrait, name, RongConversationActivity.summary(conversation.getLatestMessage()));
        int count = conversation.getUnreadMessageCount();
        TextView unread = new TextView(context);
        unread.setText(String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        row.addView(unread);
        return row;
    }
}
