/*
 * Holds one row of the commission table as Gson reads it from the decrypted reply, with each JSON
 * key mapped to a field by @SerializedName.
 */
package com.lanbefen.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionItem {
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Commission values stay as the server's strings and are not parsed into numbers here.
     */
    @SerializedName("DistCommission")
    @Expose
    private String distributorCommission;
    @SerializedName("RetailerCommission")
    @Expose
    private String retailerCommission;

public CommissionItem(){
}

    public String getRetailerCommission() {
        return retailerCommission;
    }

    public String getDistributorCommission() {
        return distributorCommission;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
