/*
 * Holds one transfer record between two users as plain mutable state: sender and receiver ids,
 * amounts, a status code, timestamps and credit labels, plus a nested FromUserBean with the
 * sender's account, nickname and avatar. Every method reads or writes one field directly, with no
 * validation, conversion or derived value, so a getter returns exactly what its setter last
 * stored. Unset int fields read 0 and unset references read null until a setter runs.
 */
package com.qualanex.ext.bean;

public class GiveShellBean {

    /**
     * id, fromUserId, toUserId and adminId are ints, so an id that was never set reads 0 and
     * cannot be told apart from an explicit 0.
     */
    private int id;
    private int fromUserId;
    private int toUserId;
    private String reason;
    /**
     * realMoney, money and fee are kept as text, so any sum or comparison needs parsing first, and
     * nothing here keeps the three consistent with one another.
     */
    private String realMoney;
    private String money;
    private String fee;
    /**
     * status is a bare int with no range check or named values, so any code a caller sets is kept
     * as given.
     */
    private int status;
    private String orderNo;
    private String remark;
    /**
     * All timestamps are stored as strings with no format check; rejectedAt, acceptedAt and
     * deletedAt read null until a setter stores a value.
     */
    private String rejectedAt;
    private String acceptedAt;
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    private String creditType;
    private String creditName;
    private int adminId;
    /**
     * fromUser is independent of fromUserId: setting either leaves the other untouched, so the
     * nested user's id and fromUserId can disagree.
     */
    private FromUserBean fromUser;

    public int getId() {
        return id;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getReason() {
        return reason;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public String getMoney() {
        return money;
    }

    public String getFee() {
        return fee;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getRejectedAt() {
        return rejectedAt;
    }

    public String getAcceptedAt() {
        return acceptedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getCreditName() {
        return creditName;
    }

    public int getAdminId() {
        return adminId;
    }

    public FromUserBean getFromUser() {
        return fromUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRejectedAt(String rejectedAt) {
        this.rejectedAt = rejectedAt;
    }

    public void setAcceptedAt(String acceptedAt) {
        this.acceptedAt = acceptedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    /**
     * Keeps the given reference itself, null included, so changes later made to that FromUserBean
     * show through getFromUser.
     */
    public void setFromUser(FromUserBean fromUser) {
        this.fromUser = fromUser;
    }

    /**
     * Static nested class, so its instances can be built and used without an enclosing
     * GiveShellBean; its id is an int like fromUserId.
     */
    public static class FromUserBean {

        private int id;
        private String account;
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }


}
