/*
 * Holds one bill returned by the lookup request, filled by Gson from the keys named in
 * @SerializedName and read only through getters. Amount is a boxed Double, so a reply without it
 * leaves null, which the fragment treats as no bill found.
 */
package com.lanbefen.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetails {
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("ToDate")
    private String toDate;
    @Expose
    @SerializedName("ConsumerName")
    private String consumerName;
    @Expose
    @SerializedName("ProcessingCycle")
    private String processingCycle;
    @Expose
    @SerializedName("BillingUnit")
    private String billingUnit;

    public Double getAmount() {
        return amount;
    }

    public String getToDate() {
        return toDate;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getProcessingCycle() {
        return processingCycle;
    }

    public String getBillingUnit() {
        return billingUnit;
    }
}
