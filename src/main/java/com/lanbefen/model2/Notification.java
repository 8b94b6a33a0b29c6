package com.lanbefen.model2;

/**
 * Gson model holding one notification's text from the NotificationText key.
 */
public class Notification {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("NotificationText")
    private String text;

    public String getText() {
        return text;
    }
}
