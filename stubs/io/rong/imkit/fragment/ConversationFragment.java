// Stand-in for the RongCloud IMKit SDK: the conversation UI, its messages and a box that sends text.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * The conversation that the host activity's link names (rong://<package>/conversation/<type>?targetId=...):
 * one line a message, "name: text", oldest first; showing it reads it, and a message received for it while it
 * shows joins it. A tap on a picture opens the picture pager.
 */
public class ConversationFragment extends Fragment implements RongIMClient.OnReceiveMessageListener {
    private ArrayAdapter<String> mAdapter;
    private Conversation.ConversationType mType;
    private String mTargetId;
    private List<Message> mMessages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        mType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = data.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mMessages.get(position).getContent() instanceof ImageMessage) {
                    ImageMessage image = (ImageMessage) mMessages.get(position).getContent();
                    startActivity(new Intent("io.rong.imkit.intent.action.picturepagerview", image.getLocalUri())
                            .setPackage(getActivity().getPackageName()));
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        input.setId(android.R.id.edit);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, TextMessage.obtain(text)), text, null, null);
                    input.setText("");
                    refresh();
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        RongIMClient.addOnReceiveMessageListener(this);
    }

    @Override
    public void onPause() {
        RongIMClient.removeOnReceiveMessageListener(this);
        super.onPause();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (message.getConversationType() == mType && message.getTargetId().equals(mTargetId)) {
            refresh();
        }
        return false;
    }

    private void refresh() {
        mAdapter.clear();
        mMessages = RongIMClient.getInstance().getHistoryMessages(mType, mTargetId);
        for (Message message : mMessages) {
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            mAdapter.add((sender == null ? message.getSenderUserId() : sender.getName()) + ": "
                    + (message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "[图片]"));
        }
        RongIM.getInstance().clearMessagesUnreadStatus(mType, mTargetId, null);
    }
}
