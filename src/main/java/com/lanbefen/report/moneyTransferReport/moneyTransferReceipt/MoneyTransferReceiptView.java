/*
 * Screen side of the receipt flow: getBillNumber supplies the presenter's input, and each show
 * method renders one outcome.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import java.util.ArrayList;

public interface MoneyTransferReceiptView {
    void showFetchError(String message);
    void showReceipt(ArrayList<MoneyTransferReceiptItem> report);
    void showLoading();
    void showFailure(String error);
    void showNoData(String data);

    String getBillNumber();
}
