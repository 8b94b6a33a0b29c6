/*
 * Holds one transaction row from the number search response. Gson fills it through the
 * SerializedName keys, and other code reads it only through getters. Money fields are boxed Double
 * and the operator id is a boxed Integer, so any missing key leaves its field null. The "DOC"
 * value is kept as the string from the response, with no date parsing.
 */
package com.lanbefen.report.searchMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResultItem {

    @Expose
    @SerializedName("TransactionID")
    private String transactionId;

    @Expose
    @SerializedName("ConsumerNumber")
    private String consumerNumber;

    @Expose
    @SerializedName("OpeningBalance")
    private Double openingBalance;

    @Expose
    @SerializedName("ClosingBalance")
    private Double closingBalance;

    @Expose
    @SerializedName("Amount")
    private Double amount;

    @Expose
    @SerializedName("DiscountAmount")
    private Double discountAmount;

    @Expose
    @SerializedName("DOC")
    private String docDate;

    @Expose
    @SerializedName("OperatorID")
    private Integer operatorId;

    @Expose
    @SerializedName("OperatorName")
    private String operatorName;

    /**
     * The key is the upper-case "STATUS"; Gson matches names exactly, so a "Status" key would
     * leave this field null.
     */
    @Expose
    @SerializedName("STATUS")
    private String status;

    public String getTransactionId() {
        return transactionId;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getDocDate() {
        return docDate;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getStatus() {
        return status;
    }

}
