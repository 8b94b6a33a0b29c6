package com.lanbefen.cashCollection.cashCollection;

public class CashCollectionResponse {
    /**
     * Maps the JSON keys "Message" and "Status" onto these fields.
     */
    @com.google.a.a.a_2
    @com.google.a.a.c_2(a="Message")
    private String message;
    @com.google.a.a.a_2
    @com.google.a.a.c_2(a="Status")
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
