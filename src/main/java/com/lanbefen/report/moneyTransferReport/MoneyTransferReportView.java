/*
 * Calls the presenter makes into the report screen: reading both date texts, reporting invalid
 * dates, starting the request, and showing results or errors.
 */
package com.lanbefen.report.moneyTransferReport;

import java.util.ArrayList;

public interface MoneyTransferReportView {
    void onFromDateInvalid();

    void showMessage(String message);

    void showReport(ArrayList<MoneyTransferItem> report);

    void onToDateInvalid();

    void showFetchError(String which);

    String getFromDate();

    String getToDate();

    void startReportRequest();
}
