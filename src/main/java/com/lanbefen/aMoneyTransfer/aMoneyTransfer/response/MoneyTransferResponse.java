/*
 * Gson fills the two strings from the JSON keys "status" and "body"; either stays null when its
 * key is absent.
 */
package com.lanbefen.aMoneyTransfer.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransferResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("body")
    @Expose
    private String body;

    public String getStatus() {

        return status;
    }

    public String getBody() {

        return body;
    }
}
