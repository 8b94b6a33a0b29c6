/*
 * Defines the complaint report presenter calls: validating dates, requesting, and handling
 * encrypted replies.
 */
package com.lanbefen.report.complaintReport;

public interface ComplaintPresenter {
    void hideProgress();
    void validateAndRequest(String type);

    void showMessage(String msg);

    void parseReports(String reports);
    void showServerMessage(String errorMessage);
}
