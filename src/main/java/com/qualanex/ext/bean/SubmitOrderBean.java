/*
 * Holds six values as Strings with plain getters and setters and no logic, so each one is null
 * until set.
 */
package com.qualanex.ext.bean;

public class SubmitOrderBean {

    /**
     * Every field here, including price and id, is text. Arithmetic or numeric comparison needs a
     * parse first, and a null value makes Integer.parseInt or new BigDecimal throw.
     */
    private String shellFee;
    private String credits;
    private String orderNo;
    private String price;
    private String id;
    private String shellPrice;

    public String getShellFee() {
        return shellFee;
    }

    public String getCredits() {
        return credits;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public String getShellPrice() {
        return shellPrice;
    }

    public void setShellFee(String shellFee) {
        this.shellFee = shellFee;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShellPrice(String shellPrice) {
        this.shellPrice = shellPrice;
    }
}
