package com.lanbefen.model2;

/**
 * Read-only Gson model for one transaction's operator, amounts, balances, consumer number, DOC and
 * ID. Amount, balances and discount are Doubles, so fractional values such as 99.5 parse directly.
 * Any boxed field absent from the JSON is null, and unboxing it throws.
 */
public class TransactionDetail {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OperatorID")
    private Integer operatorId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OperatorName")
    private String operatorName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Double amount;
    /**
     * The opening and closing balances are separate values as sent; nothing here checks that they
     * differ by the amount.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OpeningBalance")
    private Double openingBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ClosingBalance")
    private Double closingBalance;
    /**
     * Only the exact key Status fills this, unlike BillTransaction's status, which also accepts
     * status and STATUS; a response using those spellings leaves it null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ConsumerNumber")
    private String consumerNumber;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DOC")
    private String doc;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DiscountAmount")
    private Double discountAmount;
    /**
     * Kept as text, so IDs with letters or leading zeros pass through unchanged.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("TransactionID")
    private String transactionId;

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getStatus() {
        return status;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
