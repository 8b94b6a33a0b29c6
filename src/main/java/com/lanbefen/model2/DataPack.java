package com.lanbefen.model2;

/**
 * Gson model for one pack entry, mapping the short keys rs, desc and validity; the price stays
 * text, so "199" must be parsed before any arithmetic.
 */
public class DataPack {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("rs")
    private String price;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("desc")
    private String description;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("validity")
    private String validity;

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getValidity() {
        return validity;
    }
}
