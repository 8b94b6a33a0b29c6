/*
 * Maps a reply holding a Status and a Message as plain strings.
 */
package com.lanbefen.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessageResponse {

    /**
     * Gson accepts the key as Status, status or STATUS, so any of the three spellings fills this
     * field; if several appear, the last one read wins.
     */
    @Expose
    @SerializedName(value = "Status", alternate = {"status", "STATUS"})
    private String status;

    @Expose
    @SerializedName(value = "Message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
