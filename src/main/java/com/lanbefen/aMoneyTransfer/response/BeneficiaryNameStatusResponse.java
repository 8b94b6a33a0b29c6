/*
 * Maps a flat reply carrying a BeneficiaryName alongside Status and Message, all read as strings
 * through getters only; a missing key leaves its getter returning null.
 */
package com.lanbefen.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryNameStatusResponse {
    @Expose
    @SerializedName(value = "BeneficiaryName")
    private String beneficiaryName;

    @Expose
    @SerializedName(value = "Status")
    private String status;

    @Expose
    @SerializedName(value = "Message")
    private String message;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
