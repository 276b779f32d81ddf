/*
 * Mutable holder for one record with credit fields, amounts, ids, timestamps, a finance type and
 * an embedded user summary. Unlike ActiveListBean, every scalar field here, ids and type codes
 * included, is a String, so nothing defaults to 0 and any numeric use needs parsing. Getters and
 * setters store and return values unchanged.
 */
package com.qualanex.ext.bean;

public class BalanceBean {

    /**
     * Ids are Strings that stay null when unset and must be parsed before numeric comparison;
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String adminId;
    private String afterNum;
    private String beforeNum;
    private String createdAt;
    private String creditName;
    private String creditType;
    private String deletedAt;
    /**
     * financeType and type are text codes here, so compare them with equals rather than ==, which
     * tests reference identity for strings.
     */
    private String financeType;
    private String id;
    /**
     * num, beforeNum and afterNum are unparsed strings; a value such as "12.50" needs
     * Double.parseDouble or BigDecimal before it can be added.
     */
    private String num;
    private String remark;
    private String type;
    private String updatedAt;
    private UserBean user;
    private String userId;

    public String getAdminId() {
        return adminId;
    }

    public String getAfterNum() {
        return afterNum;
    }

    public String getBeforeNum() {
        return beforeNum;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getCreditType() {
        return creditType;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getFinanceType() {
        return financeType;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setAfterNum(String afterNum) {
        this.afterNum = afterNum;
    }

    public void setBeforeNum(String beforeNum) {
        this.beforeNum = beforeNum;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setFinanceType(String financeType) {
        this.financeType = financeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static nested user summary whose id is also a String, unlike the int id in
     * ActiveListBean.UserBean, so the two cannot be copied field for field without conversion.
     */
    public static class UserBean {

        private String id;
        private String nickname;
        private String username;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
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
    }
}
