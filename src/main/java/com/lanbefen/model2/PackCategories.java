package com.lanbefen.model2;

import java.util.List;

/**
 * Gson model grouping pack lists by category, each list bound to one JSON key. The keys are
 * matched exactly, including spaces, slashes and capitals such as "3G/4G" and "RATE CUTTER". Every
 * list starts null and stays null when its category is absent. A response listing only TOPUP
 * leaves the other eight getters returning null, so each getter needs a null check before
 * iterating. Every entry is a DataPack with price, description and validity.
 */
public class PackCategories {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FULLTT")
    private List<DataPack> fullTalktime = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("TOPUP")
    private List<DataPack> topup = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("3G/4G")
    private List<DataPack> threeGAndFourG = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RATE CUTTER")
    private List<DataPack> rateCutter = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("2G")
    private List<DataPack> twoG = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("SMS")
    private List<DataPack> sms = null;
    /**
     * Filled only from the key spelled exactly Romaing; any other spelling in the response leaves
     * this null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Romaing")
    private List<DataPack> roaming = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("COMBO")
    private List<DataPack> combo = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("FRC")
    private List<DataPack> frc = null;

    public List<DataPack> getFullTalktime() {
        return fullTalktime;
    }

    public List<DataPack> getTopup() {
        return topup;
    }

    public List<DataPack> getThreeGAndFourG() {
        return threeGAndFourG;
    }

    public List<DataPack> getRateCutter() {
        return rateCutter;
    }

    public List<DataPack> getTwoG() {
        return twoG;
    }

    public List<DataPack> getSms() {
        return sms;
    }

    public List<DataPack> getRoaming() {
        return roaming;
    }

    public List<DataPack> getCombo() {
        return combo;
    }

    public List<DataPack> getFrc() {
        return frc;
    }
}
