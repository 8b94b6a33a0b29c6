/*
 * Contract a recharge screen implements for its presenter. Getters supply the user's input: mobile
 * number, amount, operator position, index, code and name, and service type. Callbacks report
 * field errors, progress, confirm, success and failure dialogs, offers, plans, details and recent
 * transactions, and signal when payment or recharge finishes or fails.
 */
package com.lanbefen.recharge;

import com.lanbefen.model2.BillTransaction;

import java.util.ArrayList;

public interface RechargeView {
    String getMobileNumber();
    void showTransactions(ArrayList<BillTransaction> resultArray);
    void showMessage(String message);
    String getAmount();
    void storePlans(ArrayList<Object> plans);
    void showSuccessDialog(String message);
    void showMobileError();
    void showFailure(String message);
    void showAmountError();
    void showOffers(String balances);
    Integer getOperatorPosition();
    void showDetails(String details);
    void showOperatorError();
    void showConfirmDialog();
    String getOperatorCode();
    void showProgress();
    void hideProgress();
    void showOperatorSelectError();
    Integer getOperatorIndex();
    void onPaymentDone();
    void onRechargeDone();
    void onRechargeFailed();
    String getServiceType();
    String getOperatorName();
}
