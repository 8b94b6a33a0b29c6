package com.lanbefen.model;

/**
 * Reply of the sales summary call: a status and an encrypted body.
 */
public class SSumResponse {
    /**
     * Gson fills these fields from the JSON keys "status" and "body". There are no setters.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private String status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("body")
    private String body;

    public String getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }
}
