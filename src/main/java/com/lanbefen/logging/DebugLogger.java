package com.lanbefen.logging;

import android.util.Log;

/**
 * Writes debug lines to the system log.
 */
public class DebugLogger {
    public void log(String tag, String message) {
        // String.valueOf logs a null message as the text "null" instead of passing null on.
        Log.d(tag, String.valueOf(message));
    }
}
