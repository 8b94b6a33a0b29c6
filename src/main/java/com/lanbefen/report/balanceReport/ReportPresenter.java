package com.lanbefen.report.balanceReport;

/**
 * Defines the Balance Report Presenter
 *
 */

public interface ReportPresenter {

    /**
     * Shows Error Message
     */
    void showError(String error);

    /**
     * Hides Progress Helper
     */
    void hideProgress();

    /**
     * Validates the dates and requests the selected report
     */
    void fetchReport();

    /**
     * Decrypts the body and shows it as a list of ledger entries.
     */
    void parseReportBody(String body);

    /**
     * Decrypts the body and shows it as a message.
     */
    void handleResponse(String response);
}
