// Stand-in for the RongCloud push SDK: a push notification's title, text and the sender's extra data.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the title, content and extra, with a getter only for the extra, while the SDK's push
 * message also has a push id, target and conversation type.
 */
public class PushNotificationMessage implements Parcelable {
    private String mPushTitle;
    private String mPushContent;
    private String mExtra;

    public PushNotificationMessage(String pushTitle, String pushContent, String extra) {
        mPushTitle = pushTitle;
        mPushContent = pushContent;
        mExtra = extra;
    }

    public String getExtra() {
        return mExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPushTitle);
        dest.writeString(mPushContent);
        dest.writeString(mExtra);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in.readString(), in.readString(), in.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
