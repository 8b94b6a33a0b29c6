/*
 * Presenter contract: fetchReport starts a request; the other methods receive its outcomes.
 */
package com.lanbefen.purchaseReport;

public interface PurchaseReportPresenter {
    void showError(String error);
    void hideLoader();
    void onResponse(String response);
    void onBodyResponse(String response);
    void fetchReport();

}
