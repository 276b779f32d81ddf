/*
 * Holds one balance-change entry for a user: the credit kind, a change amount with the balance
 * before and after, a remark and timestamps, plus a nested UserBean with the user's name fields.
 * Each method only reads or writes one field, so nothing links num to beforeNum and afterNum, or
 * userId to user.id.
 */
package com.qualanex.ext.bean;

public class GoldPeaBean {

    /**
     * Every field, ids included, is a String, so numeric work needs parsing: to see that beforeNum
     * "10" and afterNum "15" differ by 5, both must be converted, and this class converts nothing.
     */
    private String id;
    private String userId;
    private String creditType;
    private String creditName;
    private String type;
    private String num;
    private String beforeNum;
    private String afterNum;
    private String remark;
    private String financeType;
    private String adminId;
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreditType() {
        return creditType;
    }


    public String getCreditName() {
        return creditName;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public String getBeforeNum() {
        return beforeNum;
    }

    public String getAfterNum() {
        return afterNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getFinanceType() {
        return financeType;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setBeforeNum(String beforeNum) {
        this.beforeNum = beforeNum;
    }

    public void setAfterNum(String afterNum) {
        this.afterNum = afterNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setFinanceType(String financeType) {
        this.financeType = financeType;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
    /**
     * These timestamp accessors sit apart from the others but behave the same way: plain reads and
     * writes with no format check.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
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

    /**
     * Keeps the given UserBean reference, null included; its id is never compared with userId.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }


    /**
     * Static nested holder for the user's id, username and nickname, all strings, usable without
     * an enclosing GoldPeaBean.
     */
    public static class UserBean {

        private String id;
        private String username;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

}
