// Stand-in for the RongCloud IMLib SDK: one conversation of the signed-in user, as the IM server reports it.
package io.rong.imlib.model;

/**
 * Holds only the type, target, title, unread count, latest message and sent time, while the SDK's
 * Conversation is Parcelable and has many more fields.
 */
public class Conversation {
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE
    }

    private ConversationType mConversationType;
    private String mTargetId;
    private String mConversationTitle;
    private int mUnreadMessageCount;
    private MessageContent mLatestMessage;
    private long mSentTime;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation conversation = new Conversation();
        conversation.mConversationType = type;
        conversation.mTargetId = targetId;
        conversation.mConversationTitle = title;
        return conversation;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getConversationTitle() {
        return mConversationTitle;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        mUnreadMessageCount = count;
    }

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public void setLatestMessage(MessageContent message) {
        mLatestMessage = message;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }
}
