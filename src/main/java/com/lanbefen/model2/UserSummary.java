package com.lanbefen.model2;

import java.util.Comparator;

/**
 * Gson model for a user row in a list, with ID, name, mobile number and three balances. It also
 * supplies three static comparators that sort rows by one balance each. The comparators are
 * stateless, so one shared instance can serve any number of sorts.
 */
public class UserSummary {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserID")
    private Integer userId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("UserName")
    private String userName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("MobileNumber")
    private String mobileNumber;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("CurrentBalance")
    private Double currentBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("DMRBalance")
    private Double dmrBalance;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("Outstanding")
    private Double outstanding;

    public Double getOutstanding() {
        return outstanding;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    /**
     * Sorts in descending order by swapping the operands: outstanding values 500.0 and 200.0 put
     * the 500.0 row first. Both rows must have a non-null value, or compare throws
     * NullPointerException.
     */
    public static final Comparator<UserSummary> byOutstanding = new Comparator<UserSummary>() {
        @Override
        public int compare(UserSummary s1, UserSummary s2) {
            return s2.outstanding.compareTo(s1.outstanding);
        }
    };

    /**
     * Same descending order as byOutstanding, applied to the DMR balance, with the same non-null
     * requirement.
     */
    public static final Comparator<UserSummary> byDmrBalance = new Comparator<UserSummary>() {
        @Override
        public int compare(UserSummary s1, UserSummary s2) {
            return s2.dmrBalance.compareTo(s1.dmrBalance);
        }
    };

    public static final Comparator<UserSummary> byCurrentBalance = new Comparator<UserSummary>() {
        @Override
        public int compare(UserSummary s1, UserSummary s2) {
            // Double.compareTo orders NaN above every number, so a NaN balance sorts first in this
            // descending order.
            return s2.currentBalance.compareTo(s1.currentBalance);
        }
    };
}
