package com.lanbefen.userContent;

/**
 * The bill number of the money transfer receipt being shown.
 */
public class ReceiptSession {
    /**
     * Static and null until set; keeps the last value until overwritten.
     */
    public static String billNumber;
}
