/*
 * Holds a reply parsed by Gson, mapping the JSON keys Message, SenderID and BeneficiaryID onto
 * private fields that have getters but no setters.
 */
package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSenderResult {

    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Integer rather than int, so a reply without SenderID leaves this null instead of zero.
     */
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;
    @SerializedName("BeneficiaryID")
    @Expose
    private Integer beneficiaryId;

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }


    /**
     * @return The senderId
     */
    public Integer getSenderId() {
        return senderId;
    }


    /**
     * @return The beneficiaryId
     */
    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

}
