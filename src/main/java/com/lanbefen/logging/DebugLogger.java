package com.lanbefen.logging;

import android.util.Log;

/**
 * Writes request and reply traces to the debug log.
 */
public class DebugLogger {
    public void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
