/*
 * Holder for a prize string and a status flag; status defaults to false and readPrize to null.
 */
package com.qualanex.ext.bean;

public class AnswerDayQuestionBean {

    private String readPrize;
    private boolean status;

    public String getReadPrize() {
        return readPrize;
    }

    public boolean isStatus() {
        return status;
    }


    public void setReadPrize(String readPrize) {
        this.readPrize = readPrize;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


}
