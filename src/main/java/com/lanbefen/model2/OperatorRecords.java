package com.lanbefen.model2;

import java.util.List;

/**
 * Gson model for an operator lookup response: the operator name, a numeric status and a list of
 * per-customer records. Each record is a nested RecordItem whose fields are all kept as text. The
 * list starts null and stays null when the response has no records key. The top-level status is an
 * Integer, while each record's status is a String, so the two cannot be compared directly.
 */
public class OperatorRecords {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("operator")
    private String operator;    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("records")
    private List<RecordItem> records = null;
    /**
     * Numeric at this level; a quoted number such as "1" still parses, but non-numeric text makes
     * Gson throw.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Integer status;


    public String getOperator() {
        return operator;
    }

    /**
     * Returns null rather than an empty list when records is absent, so check it before iterating.
     */
    public List<RecordItem> getRecords() {
        return records;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * One customer's row; balance, monthly recharge and next recharge date are all raw strings, so
     * callers parse them before use.
     */
    public class RecordItem {
        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("MonthlyRecharge")
        private String monthlyRecharge;    @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("Balance")
        private String balance;    @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("customerName")
        private String customerName;    @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("status")
        private String status;    @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("NextRechargeDate")
        private String nextRechargeDate;    @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("planname")
        private String plan;

        public String getMonthlyRecharge() {
            return monthlyRecharge;
        }

        public String getBalance() {
            return balance;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getStatus() {
            return status;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }

        public String getPlan() {
            return plan;
        }
    }
}
