/*
 * Collects operator names as uppercase strings in public static fields. The fields are not final,
 * so any code can reassign them. Some values contain spaces, such as "BSNL STV", and comparing
 * against them with String.equals is case-sensitive.
 */
package com.lanbefen.recharge;

public class RechargeOperators {

    public static String tataSky = "TATASKY";
    public static String jio = "JIO";
    public static String airtel = "AIRTEL";
    public static String bsnlStv = "BSNL STV";
    public static String docomoStv = "DOCOMO STV";
    public static String telenorTopup = "TELENOR TOPUP";
    public static String telenorSpecial = "TELENOR SPECIAL";
    public static String tataIndicom = "TATA INDICOM";
    public static String airtelDth = "AIRTEL DTH";
    public static String dishTv = "DISH TV";
    public static String videocon = "VIDEOCON";
    public static String sunDirect = "SUN DIRECT";
    public static String bigTv = "BIG TV";
    public static String idea = "IDEA";
    public static String vodafone = "VODAFONE";
    public static String docomo = "DOCOMO";
    public static String bsnl = "BSNL";
    public static String aircel = "AIRCEL";
}
