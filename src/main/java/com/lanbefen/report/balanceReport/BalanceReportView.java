package com.lanbefen.report.balanceReport;

import com.lanbefen.model2.TransferLedger;

import java.util.ArrayList;

/**
 * Defines the Balance Report View
 * @see BalanceReportActivity
 */

public interface BalanceReportView {

    /**
     * Shows the Ledger Report
     */
    void showReport(ArrayList<TransferLedger> ledgerList);

    /**
     * Shows the Message
     */
    void showMessage(String message);

    /**
     * Shows the Progress Helper
     */
    void showProgress();

    /**
     * Hides the Progress Helper
     */
    void hideProgress();

    /**
     * Gets the Transaction Type
     */
    String getTransactionType();

    /**
     * Gets From Date
     */
    String getFromDate();

    /**
     * Gets To Date
     */
    String getToDate();

    /**
     * Shows From Date Alert Dialog
     */
    void showFromDateError();

    /**
     * Shows To Date Alert Dialog
     */
    void showToDateError();
}
