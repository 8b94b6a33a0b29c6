/*
 * Gson model for one row of the receipt reply, read only through getters. Each field is filled
 * from the JSON key in its SerializedName, for example DOC into documentDate and ShopeName into
 * shopName.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransferReceiptItem {

    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Kept as text, yet the activity still passes it through String.valueOf, which gives "null"
     * when the key is missing.
     */
    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }

    @SerializedName("PaymentType")
    @Expose
    private String paymentType;

    public String getPaymentType() {
        return paymentType;
    }

    @SerializedName("SenderMobileNumber")
    @Expose
    private String senderMobileNumber;

    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    @SerializedName("SenderUserName")
    @Expose
    private String senderUserName;

    public String getSenderUserName() {
        return senderUserName;
    }

    @SerializedName("BeneficiaryUserName")
    @Expose
    private String beneficiaryUserName;

    public String getBeneficiaryUserName() {
        return beneficiaryUserName;
    }

    @SerializedName("BeneficiaryAccountNo")
    @Expose
    private String beneficiaryAccountNo;

    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    @SerializedName("TransactionID")
    @Expose
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    @SerializedName("DOC")
    @Expose
    private String documentDate;

    public String getDocumentDate() {
        return documentDate;
    }

    @SerializedName("AmountList")
    @Expose
    private String amountList;

    public String getAmountList() {
        return amountList;
    }

    /**
     * The only non-string field: a JSON number becomes a Double, and a missing or null key leaves
     * it null.
     */
    @SerializedName("NetAmount")
    @Expose
    private Double netAmount;

    public Double getNetAmount() {
        return netAmount;
    }

    @SerializedName("ShopeName")
    @Expose
    private String shopName;

    public String getShopName() {
        return shopName;
    }
}
