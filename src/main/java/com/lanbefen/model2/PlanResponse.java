package com.lanbefen.model2;

import java.util.List;

/**
 * Gson model for a plan lookup that splits results into add-on packs under the key "Add-On Pack"
 * and full plans under "Plan", plus a message. Both lists are null when their key is absent.
 */
public class PlanResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Add-On Pack")
    private List<PlanSummary> addOnPacks = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Plan")
    private List<Plan> plans = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("message")
    private String message;

    public List<PlanSummary> getAddOnPacks() {
        return addOnPacks;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public String getMessage() {
        return message;
    }
}
