/*
 * Gson model of a reply with a top-level Status, Message and nested Body object. Body carries its
 * own Status and Message, and all of these fields have getters but no setters.
 */
package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    /**
     * The alternate names let Gson fill this field from a "Status", "status" or "STATUS" key. The
     * nested body's status field accepts only "Status".
     */
    @Expose
    @SerializedName(value = "Status", alternate = {"status", "STATUS"})
    private String status;
    @Expose
    @SerializedName("Body")
    private ResponseBody body;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * Inner (non-static) class, so Gson builds it without an outer instance.
     */
    public class ResponseBody {
        @Expose
        @SerializedName("Status")
        private String status;
        @Expose
        @SerializedName("Message")
        private String message;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }
    }
    public String getStatus() {
        return status;
    }

    public ResponseBody getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }
}
