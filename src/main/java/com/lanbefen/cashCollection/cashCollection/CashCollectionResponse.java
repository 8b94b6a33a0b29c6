/*
 * Gson target for the decrypted cash collection reply, mapping its Message and Status keys; the
 * presenter treats Status SUCCESS, in any case, as success.
 */
package com.lanbefen.cashCollection.cashCollection;

public class CashCollectionResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Message")
    private String message;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
