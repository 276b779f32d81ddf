/*
 * Holds nine Boolean flags as plain fields with getters and setters and no logic.
 */
package com.qualanex.ext.bean;

public class SwitchBean {

    /**
     * These are boxed Booleans rather than primitives, so each is null until set. Unboxing an
     * unset one, as in if (bean.getIsMall()), throws NullPointerException, while
     * Boolean.TRUE.equals(bean.getIsMall()) treats null as false.
     */
    private Boolean isCalculator;
    private Boolean isMall;
    private Boolean isAlliance;
    private Boolean isOrder;
    private Boolean isSchool;
    private Boolean isCollection;
    private Boolean isRanking;
    private Boolean isGive;
    private Boolean isVideo;

    public Boolean getIsCalculator() {
        return isCalculator;
    }

    public void setIsCalculator(Boolean isCalculator) {
        this.isCalculator = isCalculator;
    }

    public Boolean getIsMall() {
        return isMall;
    }

    public void setIsMall(Boolean isMall) {
        this.isMall = isMall;
    }

    public Boolean getIsAlliance() {
        return isAlliance;
    }

    public void setIsAlliance(Boolean isAlliance) {
        this.isAlliance = isAlliance;
    }

    public Boolean getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(Boolean isOrder) {
        this.isOrder = isOrder;
    }

    public Boolean getIsSchool() {
        return isSchool;
    }

    public void setIsSchool(Boolean isSchool) {
        this.isSchool = isSchool;
    }

    public Boolean getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Boolean isCollection) {
        this.isCollection = isCollection;
    }

    public Boolean getIsRanking() {
        return isRanking;
    }

    public void setIsRanking(Boolean isRanking) {
        this.isRanking = isRanking;
    }

    /**
     * Unlike the seven getIsX pairs above, the accessors for isGive and isVideo drop the Is, as in
     * getGive and setVideo. Code that looks up accessors by name must use these forms.
     */
    public Boolean getGive() {
        return isGive;
    }

    public void setGive(Boolean give) {
        isGive = give;
    }

    public Boolean getVideo() {
        return isVideo;
    }

    public void setVideo(Boolean video) {
        isVideo = video;
    }
}
