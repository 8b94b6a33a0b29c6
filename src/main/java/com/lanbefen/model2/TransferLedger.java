package com.lanbefen.model2;

/**
 * Read-only Gson model for a ledger entry of a balance transfer, with sender and receiver IDs and
 * names and the balance type. Names come from the keys Sender and Receiver rather than SenderName
 * and ReceiverName, and there is no transfer ID. Amount is an Integer, so a fractional amount
 * fails to parse, while both balances are Strings that callers must parse.
 */
public class TransferLedger {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Amount")
    private Integer amount;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SenderID")
    private Integer senderId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ReceiverID")
    private Integer receiverId;
    /**
     * Free text as sent by the server; nothing here restricts it to a fixed set of values.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BalanceType")
    private String balanceType;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DOC")
    private String doc;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Sender")
    private String sender;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Receiver")
    private String receiver;
    /**
     * A JSON number such as 2000.5 arrives as the string "2000.5".
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ClosingBalance")
    private String closingBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("OpeningBalance")
    private String openingBalance;

    public String getBalanceType() {
        return balanceType;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getDoc() {
        return doc;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }
}
