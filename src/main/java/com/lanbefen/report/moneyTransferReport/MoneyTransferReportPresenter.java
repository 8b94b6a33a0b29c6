package com.lanbefen.report.moneyTransferReport;

/**
 * Report actions: validateAndFetch checks both dates and asks the view to start; requestReport
 * sends the request.
 */
public interface MoneyTransferReportPresenter {
    /**
     * Call before requestReport; the view is asked to start only after both dates pass.
     */
    void validateAndFetch();

    void requestReport();
}
