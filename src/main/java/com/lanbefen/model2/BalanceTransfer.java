package com.lanbefen.model2;

/**
 * Read-only Gson model for one balance transfer between a sender and a receiver, holding names
 * next to IDs. Amount is an Integer, while the opening and closing balances are Strings. Callers
 * must parse the balances themselves, and a fractional amount such as 100.5 in the JSON fails to
 * deserialize.
 */
public class BalanceTransfer {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BalanceTransferID")
    private Integer transferId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SenderID")
    private Integer senderId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ReceiverID")
    private Integer receiverId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DOC")
    private String doc;
    /**
     * String fields also take JSON numbers; a value of 1500.75 arrives as the text "1500.75", so
     * arithmetic needs parsing first.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OpeningBalance")
    private String openingBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ClosingBalance")
    private String closingBalance;
    /**
     * A whole number like 100 or 100.0 parses, but any fraction makes Gson throw while reading the
     * record.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Integer amount;
    /**
     * Names come from the response as given and are not checked against senderId or receiverId.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SenderName")
    private String senderName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ReceiverName")
    private String receiverName;

    public Integer getAmount() {
        return amount;
    }

    public String getSenderName() {
        return senderName;
    }

    public Integer getTransferId() {
        return transferId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getDoc() {
        return doc;
    }


    public String getClosingBalance() {
        return closingBalance;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }
}
