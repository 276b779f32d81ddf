/*
 * Mutable data holder for one record with a credit type and name, three numeric-looking amounts
 * kept as text, a remark, ids, a type code, timestamps, an optional embedded user summary and a
 * finance type. Every field has a plain getter and setter with no checks or conversion, so the
 * object carries exactly what was last assigned. Its fields and types match ContributionDetailBean
 * and ContributionListBean, while AddUpProfitBean differs only in typing deletedAt as String.
 */
package com.qualanex.ext.bean;

public class ActiveListBean {

    /**
     * Timestamps stay raw strings with no parsing or format check here, so callers must parse them
     * themselves.
     */
    private String createdAt;
    private String creditType;
    private String creditName;
    /**
     * num, beforeNum and afterNum are Strings, not numbers, so any arithmetic or comparison
     * requires parsing, and a null value reaches the caller unchanged.
     */
    private String num;
    private String remark;
    private String beforeNum;
    private String afterNum;
    /**
     * The int fields default to 0 when never set, so an id of 0 cannot be told apart from an
     * absent one.
     */
    private int userId;
    private int adminId;
    private int id;
    private int type;
    private String updatedAt;
    /**
     * Typed as Object, so it accepts any value; getDeletedAt returns it uncast, and callers must
     * check its runtime type before use.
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
     * Static nested, so it can be built without an enclosing ActiveListBean; its id defaults to 0
     * and the name fields to null until set.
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
