/*
 * Holds one friend entry with a nested UserInfoBean and makes both Parcelable so they can be
 * passed through Android Parcels. Each class writes its fields to a Parcel in a fixed order and
 * reads them back in that same order in its protected Parcel constructor, which its CREATOR calls.
 * The outer writeToParcel nests the UserInfoBean through writeParcelable, and the selected flag
 * travels with the other fields.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendListBean implements Parcelable {

    private String id;
    private String userId;
    private String fromUserId;
    private String remarkName;
    private int specialFocus;
    private int auth;
    private String initial;
    /**
     * Carried through writeToParcel like the other fields, so a selection made before parceling is
     * still set after recreation.
     */
    private boolean selected;
    private UserInfoBean userInfo;

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public FriendListBean() {

    }

    public int getAuth() {
        return auth;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getId() {
        return id;
    }

    public String getInitial() {
        return initial;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getSpecialFocus() {
        return specialFocus;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpecialFocus(int specialFocus) {
        this.specialFocus = specialFocus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }


    public static class UserInfoBean implements Parcelable {

        private String id;
        private String nickname;
        private String username;
        private String avatar;
        private int gender;

        public String getAvatar() {
            return avatar;
        }


        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public UserInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.nickname);
            dest.writeString(this.username);
            dest.writeString(this.avatar);
            dest.writeInt(this.gender);
        }

        protected UserInfoBean(Parcel in) {
            this.id = in.readString();
            this.nickname = in.readString();
            this.username = in.readString();
            this.avatar = in.readString();
            this.gender = in.readInt();
        }

        /**
         * Same pattern as the outer CREATOR, building a UserInfoBean through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.fromUserId);
        dest.writeString(this.remarkName);
        dest.writeInt(this.specialFocus);
        dest.writeInt(this.auth);
        dest.writeString(this.initial);
        // The flag is written as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // writeParcelable also records the class name and accepts null, and the flags are passed
        // on to the nested bean.
        dest.writeParcelable(this.userInfo, flags);
    }

    protected FriendListBean(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.fromUserId = in.readString();
        this.remarkName = in.readString();
        this.specialFocus = in.readInt();
        this.auth = in.readInt();
        this.initial = in.readString();
        this.selected = in.readByte() != 0;
        // The class loader of UserInfoBean is used to find the class named in the Parcel; a null
        // written above reads back as null.
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR field; newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<FriendListBean> CREATOR = new Creator<FriendListBean>() {
        @Override
        public FriendListBean createFromParcel(Parcel source) {
            return new FriendListBean(source);
        }

        @Override
        public FriendListBean[] newArray(int size) {
            return new FriendListBean[size];
        }
    };
}
