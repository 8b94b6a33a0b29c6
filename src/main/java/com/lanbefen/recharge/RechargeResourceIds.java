/*
 * Groups three public, non-final static int values in one holder class.
 */
package com.lanbefen.recharge;

public class RechargeResourceIds {
    public static int prepaidIcon = 2131230857;
    public static int  dthIcon = 2131230858;
    public static int  postpaidIcon = 2131230980;
}
