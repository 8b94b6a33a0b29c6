/*
 * Wraps a beneficiary list reply: a Status string, a Message, and a Body array that Gson turns
 * into BeneficiaryDetails objects.
 */
package com.lanbefen.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeneficiaryListResponse {

    @Expose
    @SerializedName(value = "Status")
    private String status;

    @Expose
    @SerializedName(value = "Body")
    private List<BeneficiaryDetails> body;

    @Expose
    @SerializedName(value = "Message")
    private String message;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply has no Body key.
     */
    public List<BeneficiaryDetails> getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }
}
