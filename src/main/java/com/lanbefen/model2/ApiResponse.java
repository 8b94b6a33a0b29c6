/*
 * Gson model for a response envelope with a status string and a body string, both read-only once
 * deserialized.
 */
package com.lanbefen.model2;

public class ApiResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private String status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }


}
