package com.lanbefen.model2;

/**
 * Wraps the single key "1 MONTHS", spaces included; getPrice returns its value as text.
 */
public class OneMonthPack {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("1 MONTHS")
    private String oneMonth;

    public String getPrice() {
        return oneMonth;
    }
}
