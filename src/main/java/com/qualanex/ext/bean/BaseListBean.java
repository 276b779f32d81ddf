/*
 * Generic page wrapper holding paging metadata as strings, an int page size, a list of items of
 * type T and a detail object from TopicVideoDetail2Bean. It implements Parcelable, and
 * writeToParcel and the Parcel constructor carry lastId, total, perPage, currentPage and lastPage
 * in that order. list and detail are not written, so after a parcel round trip they are null.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaseListBean<T> implements Parcelable {
    private TopicVideoDetail2Bean.DetailBean detail;

    public TopicVideoDetail2Bean.DetailBean getDetail() {
        return detail;
    }

    public void setDetail(TopicVideoDetail2Bean.DetailBean detail) {
        this.detail = detail;
    }

    private String lastId;
    private String currentPage;
    private String lastPage;
    private String total;
    private int perPage;
    private List<T> list;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getLastPage() {
        return lastPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor; it uses the raw type,
     * so the element type T is not carried through.
     */
    public static final Creator<BaseListBean> CREATOR = new Creator<BaseListBean>() {

        @Override
        public BaseListBean createFromParcel(Parcel in) {
            return new BaseListBean(in);
        }

        @Override
        public BaseListBean[] newArray(int size) {
            return new BaseListBean[size];
        }
    };

    public BaseListBean() {

    }

    @Override
    public int describeContents() {
        // 0 means the written contents hold no file descriptors or other special objects.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, because
        // Parcel values carry no names; reordering one side without the other breaks unparceling.
        dest.writeString(lastId);
        dest.writeString(total);
        dest.writeInt(perPage);
        dest.writeString(currentPage);
        dest.writeString(lastPage);
    }

    protected BaseListBean(Parcel in) {
        lastId = in.readString();
        total = in.readString();
        perPage = in.readInt();
        currentPage = in.readString();
        lastPage = in.readString();
    }
}
