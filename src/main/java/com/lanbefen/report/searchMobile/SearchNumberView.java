/*
 * Lets the search presenter read the typed number and drive the results, messages and loader on
 * screen.
 */
package com.lanbefen.report.searchMobile;

import java.util.ArrayList;

public interface SearchNumberView {

    String getNumber();
    void showResults(ArrayList<SearchResultItem> results);
    void showMessage(String message);
    void showInvalidNumber();
    void showLoader();
    void hideLoader();

}
