/*
 * Contract for fetching the last transactions and turning encrypted replies or failures into view
 * updates.
 */
package com.lanbefen.report.lasttransaction;

public interface LastTransactionPresenter {
    void fetchTransactions();
    void showMessage(String message);
    void hideProgress();
    void parseTransactions(String transactionData);
    void handleFailure(String message);
}
