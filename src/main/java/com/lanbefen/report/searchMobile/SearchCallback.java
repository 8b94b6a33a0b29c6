/*
 * Lets a search request report completion, errors, and success or failure bodies.
 */
package com.lanbefen.report.searchMobile;

public interface SearchCallback {

    void onSearchFinished();
    void onError(String message);
    void onSuccess(String body);
    void onFailure(String body);
}
