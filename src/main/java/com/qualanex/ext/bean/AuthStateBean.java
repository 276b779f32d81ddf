/*
 * Holder for money and gold strings, a real name, an ID card number and a status code, with plain
 * accessors.
 */
package com.qualanex.ext.bean;

public class AuthStateBean {

    private String money;
    private String gold;
    private String realName;
    private String idCardNumber;
      /**
       * status is a boxed Integer, so it is null until set, and unboxing it without a check throws
       * NullPointerException.
       */
      private Integer status;

    public String getMoney() {
        return money;
    }

    public String getGold() {
        return gold;
    }


    public String getRealName() {
        return realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
