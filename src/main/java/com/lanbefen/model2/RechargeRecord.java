package com.lanbefen.model2;

/**
 * Read-only Gson model for one recharge record. The ID and Amount are Integers, so a fractional
 * amount such as 49.5 fails to deserialize. Status is read only from the capitalized key Status.
 * Any field absent from the JSON stays null.
 */
public class RechargeRecord {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RechargeID")
    private Integer rechargeId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DOC")
    private String doc;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ConsumerNumber")
    private String consumerNumber;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Integer amount;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    public Integer getRechargeId() {
        return rechargeId;
    }

    public String getDoc() {
        return doc;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
