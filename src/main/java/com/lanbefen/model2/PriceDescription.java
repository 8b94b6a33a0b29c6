package com.lanbefen.model2;

/**
 * Gson model pairing a price under rs with a description under desc, like DataPack without
 * validity.
 */
public class PriceDescription {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rs")
    private String price;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
