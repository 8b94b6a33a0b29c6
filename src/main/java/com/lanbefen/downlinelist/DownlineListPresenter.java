/*
 * Contract for loading the downline list and reporting its result or failure back.
 */
package com.lanbefen.downlinelist;

public interface DownlineListPresenter {
    public void loadDownlines();
    public void showError(String message);
    public void onDownlinesLoaded(String response);
    public void hideProgress();
    public void onDownlinesFailed(String response);
}
