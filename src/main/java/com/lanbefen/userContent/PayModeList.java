package com.lanbefen.userContent;

/**
 * Spinner entries whose text is also the value sent to the server.
 */
public class PayModeList {
    /**
     * The references are final but the elements are not; reassigning one changes every user of
     * that array.
     */
    public static final String[] modes = {"Debit", "Credit"};
    public static final String[] reportTypes = {"Transfer", "Receive", "Wallet Report"};
    public static final String[] retailerReportTypes = {"Transfer", "Receive"};
    public static final String[] complaintStatuses = {"Pending", "Resolved", "Rejected"};
    public static final String[] items = {"Pending", "Accepted", "Rejected"};
}
