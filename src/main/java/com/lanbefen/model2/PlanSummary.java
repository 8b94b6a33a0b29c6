package com.lanbefen.model2;

/**
 * Gson model for one add-on pack. Here rs must be a JSON object such as {"1 MONTHS": ...} read
 * into OneMonthPack, unlike the plain rs string in DataPack, so a string value there fails to
 * parse.
 */
public class PlanSummary {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("plan_name")
    private String planName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rs")
    private OneMonthPack priceDetail;


    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }

    public OneMonthPack getPriceDetail() {
        return priceDetail;
    }
}
