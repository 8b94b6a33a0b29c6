package com.lanbefen.userContent;

/**
 * The logged-in user, the balances and the state one screen hands to the next.
 */
public class UserSession2 {
    // Set at login.
    public static String userName, userType, parentName, emailId, token, mobileNumber, password,
            appVersion;
    /**
     * Boxed and null until login, so unboxing them earlier throws NullPointerException.
     */
    public static Integer userId, parentId;
    public static Double outstanding;
    public static String ipAddress, androidToken, deviceId;

    // Balances shown in every toolbar.
    public static Double rechargeBalance = 0.0, dmtBalance = 0.0;

    // Per-screen state.
    public static String limit, marsId, selectedType, reportFor, balanceTransferType, operatorName,
            notificationText;
    /**
     * Defaults to 0 until a screen sets it.
     */
    public static int selectedIcon;
}
