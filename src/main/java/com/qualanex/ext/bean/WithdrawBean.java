/*
 * Holds one withdrawal record as a mutable bean with a private field and a public getter and
 * setter for each of its thirteen properties. Setters store values exactly as given, with no
 * validation, parsing or conversion. Amounts and timestamps are kept as strings, while the id,
 * status and withdrawal type are plain ints.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class WithdrawBean {
    private String account;
    /**
     * This and the other time fields are unparsed strings, so any date comparison needs the caller
     * to parse them first.
     */
    private String createdAt;
    private String creditName;
    /**
     * The fee and both money amounts are strings rather than numbers, so arithmetic on them
     * requires parsing and can fail on malformed text.
     */
    private String fee;
    private int id;
    private String money;
    /**
     * The wildcard lets the setter accept a list of any element type, but the getter's elements
     * can only be read back as Object.
     */
    private List<?> otherInfo;
    private String realMoney;
    private String reason;
    private String rejectedAt;
    private String remittedAt;
    /**
     * Both ints have no declared set of allowed values here and read as 0 until their setters run.
     */
    private int status;
    private int withdrawalType;

    public String getAccount() {
        return account;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getFee() {
        return fee;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public List<?> getOtherInfo() {
        return otherInfo;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public String getReason() {
        return reason;
    }

    public String getRejectedAt() {
        return rejectedAt;
    }

    public String getRemittedAt() {
        return remittedAt;
    }

    public int getStatus() {
        return status;
    }

    public int getWithdrawalType() {
        return withdrawalType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOtherInfo(List<?> otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRejectedAt(String rejectedAt) {
        this.rejectedAt = rejectedAt;
    }

    public void setRemittedAt(String remittedAt) {
        this.remittedAt = remittedAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWithdrawalType(int withdrawalType) {
        this.withdrawalType = withdrawalType;
    }
}
