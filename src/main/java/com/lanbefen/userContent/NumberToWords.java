/*
 * Works recursively. toWords handles zero and the sign, then spell splits off the crore, lakh,
 * thousand and hundred groups by division and remainder before it looks up the last two digits in
 * the two tables.
 */
package com.lanbefen.userContent;

/**
 * Spells a rupee amount in the Indian system (thousand, lakh, crore), e.g. 125000 gives
 * "One Lakh Twenty Five Thousand".
 */
public class NumberToWords {
    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six",
            "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen",
            "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};

    public static String toWords(int number) {
        if (number == 0) {
            return "Zero";
        }
        if (number < 0) {
            return "Minus " + toWords(-number);
        }
        // trim removes the space left when a remainder spells as empty; for example 100000 becomes
        // "One Lakh " before trimming.
        return spell(number).trim();
    }

    private static String spell(int n) {
        if (n >= 10000000) return spell(n / 10000000) + " Crore " + spell(n % 10000000);
        if (n >= 100000) return spell(n / 100000) + " Lakh " + spell(n % 100000);
        if (n >= 1000) return spell(n / 1000) + " Thousand " + spell(n % 1000);
        if (n >= 100) return spell(n / 100) + " Hundred " + spell(n % 100);
        // Values from 20 to 99 pair a TENS word with a UNITS word; for a round ten UNITS[0] is
        // empty, so 40 gives "Forty".
        if (n >= 20) return (TENS[n / 10] + " " + UNITS[n % 10]).trim();
        return UNITS[n];
    }
}
