/*
 * Holds one row of the reverse request report. Gson decodes it from the decrypted JSON array in
 * ReportPresenter, filling each field from the key named in its SerializedName annotation.
 * ReportAdapter only reads the fields, through the getters.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportItem {
    @Expose
    @SerializedName("RequestID")
    private Integer requestId;

    @Expose
    @SerializedName("UserID")
    private Integer userId;

    @Expose
    @SerializedName("BalanceType")
    private String balanceType;

    @Expose
    @SerializedName("Amount")
    private Double amount;

    @Expose
    @SerializedName("PayMode")
    private String payMode;

    @Expose
    @SerializedName("STATUS")
    private String status;

    @Expose
    @SerializedName("RequestFrom")
    private String requestFrom;

    /**
     * Kept as text: ReportAdapter compares it with the session user id as a string and parses it
     * to an int for the accept call.
     */
    @Expose
    @SerializedName("RequestTo")
    private String requestTo;

    @Expose
    @SerializedName("ParentName")
    private String parentName;

    /**
     * Shown in the row exactly as received; the date is never parsed.
     */
    @Expose
    @SerializedName("DOC")
    private String date;

    /**
     * The sender's opening balance sent with an accept: this value for Recharge, DMRBalance
     * otherwise.
     */
    @Expose
    @SerializedName("CurrentBalance")
    private Double currentBalance;

    @Expose
    @SerializedName("DMRBalance")
    private Double dmrBalance;

    @Expose
    @SerializedName("Remark")
    private String remark;

    public Integer getRequestId() {
        return requestId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public Double getAmount() {
        return amount;
    }

    public String getPayMode() {
        return payMode;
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

    public String getDate() {
        return date;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public String getRemark() {
        return remark;
    }
}
