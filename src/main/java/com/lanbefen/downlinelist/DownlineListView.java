/*
 * Callbacks the downline presenter uses to show the list, errors and loading state.
 */
package com.lanbefen.downlinelist;

import com.lanbefen.model2.UserSummary;

import java.util.ArrayList;

public interface DownlineListView {
    public void showError(String message);
    public void showDownlines(ArrayList<UserSummary> downlines);
    public void showProgress();
    public void hideProgress();
}
