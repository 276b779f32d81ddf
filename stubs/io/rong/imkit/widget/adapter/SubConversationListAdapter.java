// Stand-in for the RongCloud IMKit SDK: the adapter of the sub-conversation list.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;

/**
 * One two-line row a conversation: the title, and the unread count unless the row is set not to remind.
 */
public class SubConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> mItems = new ArrayList<>();

    public SubConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<UIConversation> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(parent.getContext(), position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * The SDK inflates its own conversation row with portrait, latest message and time; this stub
     * uses the platform's two-line item.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, group, false);
    }

    protected void bindView(View v, int position, UIConversation data) {
        ((TextView) v.findViewById(android.R.id.text1)).setText(data.getUIConversationTitle());
        int unread = data.getUnReadMessageCount();
        boolean remind = data.getUnReadType() != UIConversation.UnreadRemindType.NO_REMIND && unread > 0;
        ((TextView) v.findViewById(android.R.id.text2)).setText(remind ? String.valueOf(unread) : "");
    }
}
