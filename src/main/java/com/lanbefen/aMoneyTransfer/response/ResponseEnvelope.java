/*
 * Maps a two-level reply: an outer Status plus a Body object that carries its own Status and
 * Message, read through getBody().
 */
package com.lanbefen.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope {

    @Expose
    @SerializedName(value = "Status")
    private String status;

    @Expose
    @SerializedName(value = "Body")
    private ResponseBody body;

    public String getStatus() {
        return status;
    }

    public ResponseBody getBody() {
        return body;
    }

    /**
     * This inner Status is a separate field from the outer one, so the two may differ and callers
     * must pick the level they test.
     */
    public class ResponseBody {

        @Expose
        @SerializedName("Status")
        private String status;
        @Expose
        @SerializedName(value = "Message")
        private String message;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }
    }
}
