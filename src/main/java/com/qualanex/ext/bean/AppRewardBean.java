/*
 * Mutable holder for reward figures kept as strings, a level name, a numeric completion value and
 * a list of task strings, with plain accessors that store and return fields unchanged.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class AppRewardBean {

    /**
     * These counters are Strings, so parse them before any arithmetic; each is null until set.
     */
    private String contributionValue;
    private String shell;
    private String todayRewardShell;
    private String active;
    private String additionActive;
    private String levelName;
    /**
     * completion is the only numeric field and defaults to 0.0; nothing here limits its range, so
     * callers must not assume a scale.
     */
    private double completion;
    /**
     * getTask returns the stored list itself, not a copy, so changes made through it alter this
     * bean; it is null until setTask is called.
     */
    private List<String> task;

    public String getContributionValue() {
        return contributionValue;
    }

    public String getShell() {
        return shell;
    }

    public String getTodayRewardShell() {
        return todayRewardShell;
    }

    public String getActive() {
        return active;
    }

    public String getAdditionActive() {
        return additionActive;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getCompletion() {
        return completion;
    }

    public List<String> getTask() {
        return task;
    }

    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
    }

    public void setShell(String shell) {
        this.shell = shell;
    }

    public void setTodayRewardShell(String todayRewardShell) {
        this.todayRewardShell = todayRewardShell;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAdditionActive(String additionActive) {
        this.additionActive = additionActive;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setCompletion(double completion) {
        this.completion = completion;
    }

    public void setTask(List<String> task) {
        this.task = task;
    }
}
