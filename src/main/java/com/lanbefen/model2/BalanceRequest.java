/*
 * Gson model for a balance request that moves both ways. The setters fill the fields a caller
 * sends, while payment mode, status, sender, parent name and DOC are filled only by deserializing
 * a response. With Gson's default settings, null fields are left out of the serialized JSON. A
 * request built with only setAmount and setUserId therefore carries just the Amount and UserID
 * keys.
 */
package com.lanbefen.model2;

public class BalanceRequest {

    /**
     * Boxed so that an unset ID stays null and is left out of output; a fractional JSON number
     * such as 3.5 cannot be parsed into it.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RequestID")
    private Integer requestId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BalanceType")
    private String balanceType;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;
    /**
     * Amount is boxed and may be absent; 250 set through setAmount serializes as 250.0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Double amount;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("PayMode")
    private String payMode;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Remark")
    private String remark;
    /**
     * Bound to the upper-case key STATUS, unlike the mixed-case keys around it; Gson matches names
     * case-sensitively, so a response sending Status leaves this null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("STATUS")
    private String status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RequestFrom")
    private String requestFrom;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RequestTo")
    private String requestTo;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ParentName")
    private String parentName;
    /**
     * Kept as raw text with no parsing, so any format checks fall to the caller.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DOC")
    private String doc;


    public Integer getRequestId() {
        return requestId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setRequestTo(String requestTo) {
        this.requestTo = requestTo;
    }

    public Double getAmount() {
        return amount;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getParentName() {
        return parentName;
    }

    public String getDoc() {
        return doc;
    }


}
