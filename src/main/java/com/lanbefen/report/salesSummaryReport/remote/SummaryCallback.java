/*
 * Lets the summary requester report a success body, a failure body or a message.
 */
package com.lanbefen.report.salesSummaryReport.remote;

public interface SummaryCallback {
    void showError(String message);

    void onSuccess(String body);

    void onFailure(String body);
}
