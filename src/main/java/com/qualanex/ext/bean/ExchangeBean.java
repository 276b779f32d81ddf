/*
 * Holds a params object and a list of rules, built for Gson mapping: fields match JSON keys by
 * name, except one key containing a hyphen that is bound through @SerializedName. Params holds a
 * single Credit1credit3Bean of limits and text, and each rule holds a label, a value and a list of
 * key-labelled targets. All members just store and return values, with no checks on ranges such as
 * minNum against maxNum.
 */
package com.qualanex.ext.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeBean {

    private ParamsBean params;
    private List<RulesBean> rules;

    public ParamsBean getParams() {
        return params;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public static class ParamsBean {

        /**
         * The JSON key contains a hyphen, which is not legal in a Java identifier, so this
         * annotation binds it to a field without the hyphen; renaming the field is harmless but
         * changing the annotation string breaks the mapping.
         */
        @SerializedName("credit_1-credit_3")
        private Credit1credit3Bean credit_1credit_3;

        public Credit1credit3Bean getCredit_1credit_3() {
            return credit_1credit_3;
        }

        public void setCredit_1credit_3(Credit1credit3Bean credit_1credit_3) {
            this.credit_1credit_3 = credit_1credit_3;
        }

        public static class Credit1credit3Bean {
            private int baseNum;
            private int feeRate;
            /**
             * Gson reads this by the field name isEnabled; the getter isIsEnabled follows JavaBean
             * naming for a boolean field that already starts with is.
             */
            private boolean isEnabled;
            private int maxNum;
            private int minNum;
            /**
             * rate is a String here but feeRate is an int, so numeric use of rate needs parsing
             * that can fail.
             */
            private String rate;
            private String statement;
            private int dailyLimit;
            /**
             * Wildcard element type, so entries can be read only as Object and nothing here fixes
             * their type.
             */
            private List<?> period;
            /**
             * A list of strings with no length or format enforced here.
             */
            private List<String> timeRange;

            public int getBaseNum() {
                return baseNum;
            }

            public int getFeeRate() {
                return feeRate;
            }

            public int getMaxNum() {
                return maxNum;
            }

            public int getMinNum() {
                return minNum;
            }

            public String getRate() {
                return rate;
            }

            public String getStatement() {
                return statement;
            }

            public int getDailyLimit() {
                return dailyLimit;
            }

            public List<?> getPeriod() {
                return period;
            }

            public List<String> getTimeRange() {
                return timeRange;
            }

            public boolean isIsEnabled() {
                return isEnabled;
            }

            public void setBaseNum(int baseNum) {
                this.baseNum = baseNum;
            }

            public void setFeeRate(int feeRate) {
                this.feeRate = feeRate;
            }

            public void setIsEnabled(boolean isEnabled) {
                this.isEnabled = isEnabled;
            }

            public void setMaxNum(int maxNum) {
                this.maxNum = maxNum;
            }

            public void setMinNum(int minNum) {
                this.minNum = minNum;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public void setStatement(String statement) {
                this.statement = statement;
            }

            public void setDailyLimit(int dailyLimit) {
                this.dailyLimit = dailyLimit;
            }

            public void setPeriod(List<?> period) {
                this.period = period;
            }

            public void setTimeRange(List<String> timeRange) {
                this.timeRange = timeRange;
            }
        }
    }

    public static class RulesBean {

        private String label;
        private String value;
        /**
         * Each rule's targets are key, label and value strings; nothing ties a target key to the
         * credit params above.
         */
        private List<TargetsBean> targets;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public List<TargetsBean> getTargets() {
            return targets;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setTargets(List<TargetsBean> targets) {
            this.targets = targets;
        }

        public static class TargetsBean {

            private String label;
            private String key;
            private String value;

            public String getLabel() {
                return label;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
