/*
 * Screen-side contract the presenter calls to show a message or a transaction list.
 */
package com.lanbefen.report.lasttransaction;

import com.lanbefen.model2.BillTransaction;

import java.util.ArrayList;

public interface LastTransactionView {
    void showMessage(String message);
    void showTransactions(ArrayList<BillTransaction> transactions);
}
