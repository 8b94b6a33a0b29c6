/*
 * Implemented by the activity. The presenter reads the date range and status through it and sends
 * lists, errors, messages and progress changes back through it.
 */
package com.lanbefen.balanceRequest.balanceRequestReport;

import com.lanbefen.model2.BalanceRequest;

import java.util.ArrayList;

public interface BalanceRequestReportView {
    void showRequests(ArrayList<BalanceRequest> balanceRequests);
    void showError(String error);
    void showFetchError(String data);
    void showMessageDialog(String message);
    void showProgress();
    void hideProgress();
    String getStatus();
    String getFromDate();
    String getToDate();

}
