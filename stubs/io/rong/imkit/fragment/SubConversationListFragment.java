// Stand-in for the RongCloud IMKit SDK: the list of conversations of one type.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Lists the conversations of the type that the host activity's link names
 * (rong://<package>/subconversationlist?type=...), newest first, again after every change the kit hears of;
 * a tap opens the conversation.
 */
public class SubConversationListFragment extends Fragment implements AdapterView.OnItemClickListener,
        IUnReadMessageObserver {
    private SubConversationListAdapter mAdapter;

    public void setAdapter(SubConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mAdapter == null) {
            mAdapter = new SubConversationListAdapter(getActivity());
        }
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this);
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onCountChanged(0);
    }

    @Override
    public void onCountChanged(int count) {
        Conversation.ConversationType type = getConversationType();
        List<Conversation> conversations = type == null ? RongIMClient.getInstance().getConversationList()
                : RongIMClient.getInstance().getConversationList(type);
        List<UIConversation> items = new ArrayList<>();
        for (Conversation conversation : conversations) {
            items.add(UIConversation.obtain(getActivity(), conversation, false));
        }
        mAdapter.setItems(items);
    }

    /** The type named by the activity's link, or null for every type. */
    private Conversation.ConversationType getConversationType() {
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        String type = data == null ? null : data.getQueryParameter("type");
        for (Conversation.ConversationType value : Conversation.ConversationType.values()) {
            if (value.name().toLowerCase(Locale.US).equals(type == null ? null : type.toLowerCase(Locale.US))) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation item = mAdapter.getItem(position);
        RongIM.getInstance().startConversation(getActivity(), item.getConversationType(),
                item.getConversationTargetId(), item.getUIConversationTitle());
    }
}
