/*
 * Holds one beneficiary record as Gson maps it from JSON, pairing the beneficiary's name, account
 * number, IFSC code, bank and mobile with the owning sender's ID, name, limit and code. Each field
 * binds to the PascalCase key in its @SerializedName and has only a getter, with no setters or
 * constructor, so values are set when Gson deserialises.
 */
package com.lanbefen.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {

    @Expose
    @SerializedName(value = "BeneficiaryName")
    private String beneficiaryName;
    /**
     * Boxed Boolean, so a record with no IsVerified key yields null rather than false; callers
     * unboxing it must check.
     */
    @Expose
    @SerializedName(value = "IsVerified")
    private Boolean isVerified;
    @Expose
    @SerializedName(value = "AccountNo")
    private String accountNo;
    @Expose
    @SerializedName(value = "IFSCCode")
    private String ifscCode;
    @Expose
    @SerializedName(value = "BankName")
    private String bankName;
    @Expose
    @SerializedName(value = "Mobile")
    private String mobile;
    /**
     * BeneficiaryID and SenderID are boxed Integers: an absent key gives null, and a JSON number
     * outside int range fails the parse.
     */
    @Expose
    @SerializedName(value = "BeneficiaryID")
    private Integer beneficiaryId;
    @Expose
    @SerializedName(value = "SenderID")
    private Integer senderId;
    @Expose
    @SerializedName(value = "SenderName")
    private String senderName;
    /**
     * SenderLimit is kept as a string, so any numeric use needs parsing by the caller.
     */
    @Expose
    @SerializedName(value = "SenderLimit")
    private String senderLimit;
    @Expose
    @SerializedName(value = "SenderCode")
    private String senderCode;
    @Expose
    @SerializedName(value = "BeneficiaryCode")
    private String beneficiaryCode;

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderLimit() {
        return senderLimit;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

}
