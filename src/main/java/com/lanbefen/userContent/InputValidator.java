package com.lanbefen.userContent;

/**
 * A value is valid when it holds something other than blanks.
 */
public class InputValidator {
    public boolean isValid(String value) {
        // trim strips only characters up to U+0020, so a non-breaking space counts as content.
        return value != null && !value.trim().isEmpty();
    }
}
