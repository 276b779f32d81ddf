/*
 * Holds one member's level summary together with a List of ListBean rows that each carry a level
 * number. Contribution totals and rate are kept as String, while the progress and difference
 * values are doubles. No method computes one value from another; the class only stores what is set
 * through its setters.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class VipLevelBean {

    /**
     * id and level are primitive ints, so an unset value reads as 0, the same as a level
     * explicitly set to 0.
     */
    private int id;
    private int level;
    private String account;
    private String nickname;
    private String avatar;
    /**
     * contribution, topContribution and totalContribution are String, so adding or comparing them
     * means parsing them first.
     */
    private String contribution;
    private String topContribution;
    private String totalContribution;
    private String rate;
    /**
     * getList returns the stored reference, so edits through it change this bean; it is null until
     * set.
     */
    private List<ListBean> list;
    /**
     * nextLevelProgressRate and diffContribution arrive here already computed; nothing here checks
     * that the rate stays within any range.
     */
    private double nextLevelProgressRate;
    private double diffContribution;

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContribution() {
        return contribution;
    }

    public double getDiffContribution() {
        return diffContribution;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public List<ListBean> getList() {
        return list;
    }

    public double getNextLevelProgressRate() {
        return nextLevelProgressRate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRate() {
        return rate;
    }

    public String getTopContribution() {
        return topContribution;
    }

    public String getTotalContribution() {
        return totalContribution;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public void setDiffContribution(double diffContribution) {
        this.diffContribution = diffContribution;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNextLevelProgressRate(double nextLevelProgressRate) {
        this.nextLevelProgressRate = nextLevelProgressRate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTopContribution(String topContribution) {
        this.topContribution = topContribution;
    }

    public void setTotalContribution(String totalContribution) {
        this.totalContribution = totalContribution;
    }

    public static class ListBean {

        /**
         * level and upgrade are ints that default to 0; nothing ties a row's level to the outer
         * bean's level.
         */
        private int level;
        private int upgrade;
        /**
         * conch is a double while lendConch is a String, so the two cannot be compared or added
         * without converting lendConch first.
         */
        private double conch;
        private String line;
        private String lendConch;

        public double getConch() {
            return conch;
        }

        public String getLendConch() {
            return lendConch;
        }

        public int getLevel() {
            return level;
        }

        public String getLine() {
            return line;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public void setConch(double conch) {
            this.conch = conch;
        }

        public void setLendConch(String lendConch) {
            this.lendConch = lendConch;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }
    }
}
