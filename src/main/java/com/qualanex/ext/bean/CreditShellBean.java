/*
 * Holds one set of borrow-related values as plain fields, read and written only through matching
 * getters and setters with no checks or conversion; nothing is computed here, so any field left
 * unset stays null, 0 or 0.0.
 */
package com.qualanex.ext.bean;

public class CreditShellBean {

    private String borrowMsg;
    private String borrowBeNumber;
    /**
     * The only fractional number here; rate and feeRate are whole ints and the credit and shell
     * values are Strings, so callers do any parsing or formatting themselves.
     */
    private double borrowNumber;
    private String userCredit;
    private String userShell;
    private int rate;
    private String rateTxt;
    private int feeRate;

    public String getBorrowBeNumber() {
        return borrowBeNumber;
    }

    public String getBorrowMsg() {
        return borrowMsg;
    }

    public double getBorrowNumber() {
        return borrowNumber;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public int getRate() {
        return rate;
    }

    public String getRateTxt() {
        return rateTxt;
    }

    public String getUserCredit() {
        return userCredit;
    }

    public String getUserShell() {
        return userShell;
    }

    public void setBorrowBeNumber(String borrowBeNumber) {
        this.borrowBeNumber = borrowBeNumber;
    }

    public void setBorrowMsg(String borrowMsg) {
        this.borrowMsg = borrowMsg;
    }

    public void setBorrowNumber(double borrowNumber) {
        this.borrowNumber = borrowNumber;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRateTxt(String rateTxt) {
        this.rateTxt = rateTxt;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    public void setUserShell(String userShell) {
        this.userShell = userShell;
    }
}
