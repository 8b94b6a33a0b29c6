/*
 * Gson model for one row of the money transfer report, filled from the decrypted JSON list the
 * report presenter parses. Each field maps to the capitalised JSON key in its SerializedName, for
 * example "Status" to status. The Expose marks only take effect with a Gson built to require them;
 * the presenter uses a plain Gson, so every field is read. Numeric values are boxed Doubles, so a
 * key missing from the JSON leaves null rather than zero, and the getters return the fields
 * unchanged.
 */
package com.lanbefen.report.moneyTransferReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransferItem {

    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("ProviderRefNo")
    private String providerRefNo;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("SenderMobileNumber")
    private String senderMobileNumber;
    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("BeneficiaryAccountNo")
    private String beneficiaryAccountNo;
    @Expose
    @SerializedName("Charge")
    private Double charge;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("UserClosingBalance")
    private Double userClosingBalance;
    @Expose
    @SerializedName("UserOpeningBalance")
    private Double userOpeningBalance;
    @Expose
    @SerializedName("BillNumber")
    private String billNumber;

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The providerRefNo
     */
    public String getProviderRefNo() {
        return providerRefNo;
    }

    /**
     * @return The amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * @return The senderMobileNumber
     */
    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    /**
     * @return The beneficiaryName
     */
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    /**
     * @return The beneficiaryAccountNo
     */
    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    /**
     * @return The charge
     */
    public Double getCharge() {
        return charge;
    }

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @return The userClosingBalance
     */
    public Double getUserClosingBalance() {
        return userClosingBalance;
    }

    /**
     * @return The userOpeningBalance
     */
    public Double getUserOpeningBalance() {
        return userOpeningBalance;
    }

    /**
     * The bill number is what the adapter passes to the receipt screen.
     */
    public String getBillNumber() {
        return billNumber;
    }
}
