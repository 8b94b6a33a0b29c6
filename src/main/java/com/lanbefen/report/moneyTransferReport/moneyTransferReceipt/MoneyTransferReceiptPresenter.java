/*
 * Validation runs first; the view's showLoading then triggers fetchReceipt.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

public interface MoneyTransferReceiptPresenter {
    void validateAndLoad();
    void fetchReceipt();
}
