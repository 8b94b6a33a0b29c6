package com.lanbefen.model2;

/**
 * Read-only Gson model for the signed-in user's profile, including contact details, balances,
 * parent details and a session token. Unlike UserDetails, it has no Name field but adds EmailID,
 * ParentName and Token. Balances are boxed Doubles that are null when absent, and the user and
 * parent IDs are Integers, so a fractional ID fails to parse.
 */
public class UserProfile2 {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserName")
    private String userName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;
    /**
     * A user without a parent in the response has null here, not 0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ParentID")
    private Integer parentId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MobileNumber")
    private String mobileNumber;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("EmailID")
    private String emailId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CurrentBalance")
    private Double currentBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Outstanding")
    private Double outstanding;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DMRBalance")
    private Double dmrBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserType")
    private String userType;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ParentName")
    private String parentName;
    /**
     * Token is held as sent; this model neither checks nor refreshes it.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Token")
    private String token;

    public String getUserName() {
        return userName;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getOutstanding() {
        return outstanding;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public String getUserType() {
        return userType;
    }

    public String getParentName() {
        return parentName;
    }

    public String getToken() {
        return token;
    }
}
