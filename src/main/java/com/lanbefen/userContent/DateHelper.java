/*
 * Converts a date string from one pattern to another and formats today's date in the screen
 * pattern and in the request pattern. Each call builds a new SimpleDateFormat with English month
 * names.
 */
package com.lanbefen.userContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them ("dd MMMM yyyy") and as requests send them ("dd/MM/yyyy").
 */
public class DateHelper {

    public static String convertDateFormat(String input, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(input);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            // An input that does not match fromPattern comes back unchanged, so callers get the
            // raw text instead of an exception.
            return input;
        }
    }

    public static String getDisplayDate() {
        return new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(new Date());
    }

    public static String getApiDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }
}
