/*
 * Contract of the report screen: getters supply the chosen dates and type; callbacks show errors,
 * the loader and results.
 */
package com.lanbefen.purchaseReport;

import com.lanbefen.model2.BalanceTransfer;

import java.util.ArrayList;

public interface PurchaseReportView {
    void showMessage(String error);
    void showReport(ArrayList<BalanceTransfer> data);
    void hideLoader();
    String getType();
    String getFromDate();
    void showFromDateError();
    void showLoader();
    String getToDate();
    void showToDateError();

}
