/*
 * Calls the screen makes on its presenter: load members, validate, fetch.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

public interface CashCollectionReportActions {
    void loadDownline();
    void validateAndSubmit();
    void fetchReport();
}
