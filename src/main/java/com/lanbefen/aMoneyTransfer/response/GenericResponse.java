/*
 * Reads the Message text of a reply, while Body is mapped to a list of plain Gson values such as
 * maps, strings and numbers.
 */
package com.lanbefen.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenericResponse {

    @Expose
    @SerializedName(value = "Message")
    private String message;

    @Expose
    @SerializedName(value = "Body")
    private List<Object> body = null;

    public String getMessage() {
        return message;
    }
}
