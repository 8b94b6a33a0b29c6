/*
 * Gson model for a bank entry that maps the JSON keys BankName and IFSCCode to read-only fields;
 * either field stays null when its key is missing from the reply.
 */
package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails {

    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("IFSCCode")
    @Expose
    private String ifscCode;

    /**
     * @return The bankName
     */
    public String getBankName() {
        return bankName;
    }


    /**
     * @return The ifscCode
     */
    public String getIfscCode() {
        return ifscCode;
    }

}
