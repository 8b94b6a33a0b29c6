/*
 * Holds one row of the cash collection report as Gson fills it from the decrypted response JSON.
 * Fields are set only by Gson through their SerializedName keys and read through the getters,
 * which the adapter uses to fill one list row.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashCollectionEntry {
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("DOC")
    private String date;
    @Expose
    @SerializedName("OpeningBalance")
    private Double openingBalance;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("ClosingBalance")
    private Double closingBalance;
    @Expose
    @SerializedName("CreditDebit")
    private String creditDebit;
    @Expose
    @SerializedName("Description")
    private String description;

    public String getUserName() {
        return userName;
    }
    public String getDate() {
        return date;
    }
    public Double getOpeningBalance() {
        return openingBalance;
    }
    public Double getAmount() {
        return amount;
    }
    public Double getClosingBalance() {
        return closingBalance;
    }
    public String getCreditDebit() {
        return creditDebit;
    }
    public String getDescription() {
        return description;
    }



}
