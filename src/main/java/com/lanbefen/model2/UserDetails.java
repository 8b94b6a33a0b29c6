package com.lanbefen.model2;

/**
 * Gson model for a user's account details and balances. Some fields have setters, so the object
 * can be built or adjusted locally as well as deserialized. User type and parent ID can only come
 * from JSON. Money fields are boxed Doubles that stay null when their key is absent, so unboxing
 * them without a check throws NullPointerException.
 */
public class UserDetails {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a number such as 42
     * becomes the Double 42.0, text becomes a String, an object becomes a Map, and null stays
     * null. Callers must check the type before casting.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MarsID")
    private Object marsId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Name")
    private String name;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserName")
    private String userName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MobileNumber")
    private String mobileNumber;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserType")
    private String userType;
    /**
     * Boxed so that a response without the key leaves it null instead of 0.0.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CurrentBalance")
    private Double currentBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DMRBalance")
    private Double dmrBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Outstanding")
    private Double outstanding;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ParentID")
    private Integer parentId;

    public Double getOutstanding() {
        return outstanding;
    }

    /**
     * Setters let a caller update balances locally, e.g. after a transaction, without fetching the
     * record again.
     */
    public void setOutstanding(Double outstanding) {
        this.outstanding = outstanding;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Name is writable here but no getter reads it back.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public void setDmrBalance(Double dmrBalance) {
        this.dmrBalance = dmrBalance;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCurrentBalance(Double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Object getMarsId() {
        return marsId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserType() {
        return userType;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    /**
     * Only deserialization sets this, since it has no setter.
     */
    public Integer getParentId() {
        return parentId;
    }
}
