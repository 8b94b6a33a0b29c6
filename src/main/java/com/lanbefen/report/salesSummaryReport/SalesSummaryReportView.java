/*
 * Contract this screen offers its presenter: read the date range and selected type, then show
 * loading, rows, field errors or failures.
 */
package com.lanbefen.report.salesSummaryReport;

import com.lanbefen.report.salesSummaryReport.model.SalesSummaryItem;

import java.util.ArrayList;

public interface SalesSummaryReportView {
    String getFromDate();
    void showSummary(ArrayList<SalesSummaryItem> report);
    void showError(String message);
    String getToDate();
    void showFailure(String error);
    void showFromDateError();
    void showToDateError();
    void showLoading();

    String getSelectedType();
}
