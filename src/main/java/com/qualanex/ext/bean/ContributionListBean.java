/*
 * Mutable holder for one record with a credit type and name, amount strings, a remark, ids, a type
 * code, timestamps, a nested user summary and a finance type; each accessor only stores or returns
 * its field. Its layout matches ContributionDetailBean field for field, but the classes share no
 * supertype, so code handling both must be written for each.
 */
package com.qualanex.ext.bean;

public class ContributionListBean {

    /**
     * The three timestamp fields are raw strings with no format enforced here.
     */
    private String createdAt;
    private String creditType;
    private String creditName;
    /**
     * num, beforeNum and afterNum hold numbers as text; compared as strings, "10" sorts before
     * "5", so parse them before comparing.
     */
    private String num;
    private String remark;
    private String beforeNum;
    private String afterNum;
    /**
     * int ids read as 0 when missing, and there is no separate unset marker.
     */
    private int userId;
    private int adminId;
    private int id;
    private int type;
    private String updatedAt;
    /**
     * deletedAt is an Object, so it can hold null, a String or any other type; check with
     * instanceof before casting.
     */
    private Object deletedAt;
    private UserBean user;
    private int financeType;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getBeforeNum() {
        return beforeNum;
    }

    public String getAfterNum() {
        return afterNum;
    }

    public int getUserId() {
        return userId;
    }

    public int getAdminId() {
        return adminId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public int getFinanceType() {
        return financeType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBeforeNum(String beforeNum) {
        this.beforeNum = beforeNum;
    }

    public void setAfterNum(String afterNum) {
        this.afterNum = afterNum;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }

    /**
     * Static nested user summary, distinct from ContributionDetailBean.UserBean even with matching
     * fields, so values must be copied member by member between them.
     */
    public static class UserBean {

        private int id;
        private String nickname;
        private String username;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
