/*
 * Holds one record of strings, int codes and a nested user as plain mutable fields. No method
 * computes, checks or relates any of them, so setting beforeNum, num or afterNum never updates the
 * others.
 */
package com.qualanex.ext.bean;

public class ShellListBean {

    private int adminId;
    /**
     * afterNum, beforeNum and num are Strings, so arithmetic on them needs a parse first. For
     * example, new BigDecimal("10.50") turns the text into an exact decimal, and a null or
     * malformed value makes that constructor throw.
     */
    private String afterNum;
    private String beforeNum;
    /**
     * createdAt and updatedAt are kept as raw Strings, and nothing here parses them into date
     * types.
     */
    private String createdAt;
    private String creditName;
    private String creditType;
    /**
     * This is typed as Object, so a caller must test its runtime type with instanceof before
     * casting. It is null when unset.
     */
    private Object deletedAt;
    /**
     * financeType and type are plain int codes with no range check, and they default to 0 when
     * never set.
     */
    private int financeType;
    private int id;
    private String num;
    private String remark;
    private int type;
    private String updatedAt;
    private UserBean user;
    private int userId;

    public int getAdminId() {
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

    public Object getDeletedAt() {
        return deletedAt;
    }

    public int getFinanceType() {
        return financeType;
    }

    public int getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setAdminId(int adminId) {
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

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * This differs from the UserBean classes nested in the other beans: it has nickname and
     * username and no avatar, so instances are not interchangeable.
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
