/*
 * Callbacks ReportPresenter uses to read the date fields and to show progress, errors, messages
 * and report rows; BalReverseRequestReportActivity implements them.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import java.util.ArrayList;

public interface ReportView {

    void showReports(ArrayList<ReportItem> reports);

    void showError(String errorMessage);

    void showMessageDialog(String message);

    String getFromDate();

    String getToDate();

    void showFromDateError();

    void showToDateError();

    void showProgress();

    void hideProgress();
}
