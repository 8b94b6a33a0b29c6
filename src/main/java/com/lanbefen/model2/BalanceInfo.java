/*
 * Gson model for the CurrentBalance and DMRBalance values in a response; the boxed Doubles stay
 * null when a key is absent from the JSON.
 */
package com.lanbefen.model2;

public class BalanceInfo {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CurrentBalance")
    private Double currentBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DMRBalance")
    private Double dmrBalance;

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }
}
