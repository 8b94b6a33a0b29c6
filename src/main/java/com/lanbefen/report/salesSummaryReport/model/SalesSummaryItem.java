/*
 * Holds one row of the sales summary response as Gson fills it, with each field bound to its JSON
 * key through SerializedName. Text fields stay strings, money fields are boxed Double and the user
 * id is a boxed Integer, so any key missing from the response leaves its field null. Only getters
 * are offered, so Gson fills each instance and the adapter reads it. @Expose matters only when
 * Gson is built with excludeFieldsWithoutExposeAnnotation; the presenter uses a plain Gson, which
 * reads every field.
 */
package com.lanbefen.report.salesSummaryReport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesSummaryItem {

    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;

    @Expose
    @SerializedName("Role")
    private String role;

    @Expose
    @SerializedName("UplineName")
    private String uplineName;

    @Expose
    @SerializedName("UplineNo")
    private String uplineNo;

    /**
     * Balances use boxed Double so that an absent value stays null; in the adapter a null turns
     * into a parse failure for all of that row's amounts.
     */
    @Expose
    @SerializedName("OpeningBal")
    private Double openingBalance;

    @Expose
    @SerializedName("ClosingBal")
    private Double closingBalance;

    @Expose
    @SerializedName("TransferAmount")
    private Double transferAmount;

    @Expose
    @SerializedName("ReverseAmount")
    private Double reverseAmount;

    @Expose
    @SerializedName("RefundAmount")
    private Double refundAmount;

    @Expose
    @SerializedName("SalesAmount")
    private Double salesAmount;

    @Expose
    @SerializedName("CommissionAmount")
    private Double commissionAmount;

    @Expose
    @SerializedName("UserID")
    private Integer userId;

    @Expose
    @SerializedName("ReceiveAmount")
    private Double receiveAmount;

    /**
     * The key is matched exactly as spelled here; changing the string would leave this field null
     * unless the response uses the new key.
     */
    @Expose
    @SerializedName("Differnce")
    private Double difference;

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRole() {
        return role;
    }

    public String getUplineName() {
        return uplineName;
    }

    public String getUplineNo() {
        return uplineNo;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public Double getTransferAmount() {
        return transferAmount;
    }

    public Double getReverseAmount() {
        return reverseAmount;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public Double getSalesAmount() {
        return salesAmount;
    }

    public Double getCommissionAmount() {
        return commissionAmount;
    }

    public Integer getUserId() {
        return userId;
    }

    public Double getReceiveAmount() {
        return receiveAmount;
    }

    public Double getDifference() {
        return difference;
    }
}
