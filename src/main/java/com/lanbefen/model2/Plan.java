package com.lanbefen.model2;

/**
 * Gson model for one plan with its prices for four durations. The JSON keys start with digits,
 * such as "1Month", which cannot be Java identifiers, so each field needs its SerializedName.
 * Prices stay text. A plan offered for only some durations returns null from the getters for the
 * rest.
 */
public class Plan {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("plan_name")
    private String planName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("1Month")
    private String oneMonth;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("3Month")
    private String threeMonths;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("6Month")
    private String sixMonths;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("1Year")
    private String oneYear;


    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }

    public String getOneMonth() {
        return oneMonth;
    }

    public String getThreeMonths() {
        return threeMonths;
    }

    public String getSixMonths() {
        return sixMonths;
    }

    public String getOneYear() {
        return oneYear;
    }
}
