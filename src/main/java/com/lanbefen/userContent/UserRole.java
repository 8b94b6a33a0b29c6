package com.lanbefen.userContent;

/**
 * The user types the server gives at login, named by what each check does with them.
 */
public class UserRole {
    public static final String RETAILER = "Retailer";
    public static final String retailer = RETAILER;
    public static final String distributor = "Distributor";

    /** Refused at login. */
    public static final String restrictedRole = "Admin";
    /**
     * Its own literal; nothing ties it to restrictedRole.
     */
    public static final String disallowedRole = "API User";

    /** Retailers have no downline: no balance reverse, only received balance, own reports. */
    public static final String noReverseRole = RETAILER;
    public static final String receiverRole = RETAILER;
    public static final String receiveOnlyRole = RETAILER;
    public static final String noDownlineRole = RETAILER;
    public static final String selfReportRole = RETAILER;
    /** The top of the chain has nobody to request balance from. */
    public static final String noRequestRole = "SuperDistributor";
    public static final String noDetailsRole = "SuperDistributor";
}
